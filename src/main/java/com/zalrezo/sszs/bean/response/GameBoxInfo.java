/*
 * Top-level container holding two id strings and a list of GroupItemInfo groups, each of which
 * holds GameInfo entries. Parceling recurses: writeTypedList writes the list size and then each
 * group through GroupItemInfo.writeToParcel, and createTypedArrayList rebuilds the groups with
 * GroupItemInfo.CREATOR.
 */
package com.zalrezo.sszs.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 游戏的信息封装
 */
public class GameBoxInfo implements Parcelable {

    public String UserID;
    public List<GroupItemInfo> group;
    public String uid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.UserID);
        // A null group list is written as length -1 and is read back as null, not as an empty
        // list.
        dest.writeTypedList(group);
        dest.writeString(this.uid);
    }

    public GameBoxInfo() {
    }

    protected GameBoxInfo(Parcel in) {
        this.UserID = in.readString();
        this.group = in.createTypedArrayList(GroupItemInfo.CREATOR);
        this.uid = in.readString();
    }

    public static final Parcelable.Creator<GameBoxInfo> CREATOR = new Parcelable.Creator<GameBoxInfo>() {
        @Override
        public GameBoxInfo createFromParcel(Parcel source) {
            return new GameBoxInfo(source);
        }

        @Override
        public GameBoxInfo[] newArray(int size) {
            return new GameBoxInfo[size];
        }
    };
}
