/*
 * One group of games with an id string, a name, an int isDefault flag and a list of GameInfo,
 * sitting between GameBoxInfo or GroupListInfo above and GameInfo below. writeToParcel writes the
 * three scalars, then the list through writeTypedList, which calls GameInfo.writeToParcel for each
 * element. The Parcel constructor reads them back in that order.
 */
package com.zalrezo.sszs.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 游戏的分组信息封装
 */
public class GroupItemInfo implements Parcelable
{
    public String       groupid;
    public String       name;
    public int          isDefault;
    public List<GameInfo>   value;

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.groupid);
        dest.writeString(this.name);
        dest.writeInt(this.isDefault);
        dest.writeTypedList(value);
    }

    public GroupItemInfo()
    {
    }

    protected GroupItemInfo(Parcel in)
    {
        this.groupid = in.readString();
        this.name = in.readString();
        this.isDefault = in.readInt();
        this.value = in.createTypedArrayList(GameInfo.CREATOR);
    }

    public static final Creator<GroupItemInfo> CREATOR = new Creator<GroupItemInfo>()
    {
        @Override
        public GroupItemInfo createFromParcel(Parcel source)
        {
            return new GroupItemInfo(source);
        }

        @Override
        public GroupItemInfo[] newArray(int size)
        {
            return new GroupItemInfo[size];
        }
    };
}
