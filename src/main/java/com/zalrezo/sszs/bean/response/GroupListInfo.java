/*
 * Wrapper whose only content is a list of GroupItemInfo, so its parcel is just that typed list: a
 * length followed by each group, or -1 for a null list, which createTypedArrayList turns back into
 * null. Unlike GameBoxInfo, it carries no id strings around the list.
 */
package com.zalrezo.sszs.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GroupListInfo implements Parcelable
{
	public List<GroupItemInfo>	Group;

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeTypedList(this.Group);
	}

	public GroupListInfo()
	{
	}

	protected GroupListInfo(Parcel in)
	{
		this.Group = in.createTypedArrayList(GroupItemInfo.CREATOR);
	}

	public static final Creator<GroupListInfo>	CREATOR	= new Creator<GroupListInfo>()
																{
																	@Override
																	public GroupListInfo createFromParcel(Parcel source)
																	{
																		return new GroupListInfo(source);
																	}

																	@Override
																	public GroupListInfo[] newArray(int size)
																	{
																		return new GroupListInfo[size];
																	}
																};
}
