/*
 * Parcelable request bundling a token, two int flags and a set of group, game-account and platform
 * strings on top of BaseRequestValueInfo. writeToParcel emits the parent data, then Token,
 * isNewGroup and isDefault, then the nine remaining strings in declaration order. The Parcel
 * constructor reads the same sequence back, and CREATOR wraps that constructor for the platform.
 */
package com.zalrezo.sszs.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadGameRequestInfo extends BaseRequestValueInfo implements Parcelable
{
	public String	Token;
	/**
	 * isNewGroup and isDefault travel as plain ints, not booleans. Whatever callers store here,
	 * including values other than 0 and 1, is carried through unchanged.
	 */
	public int		isNewGroup;
	public int		isDefault;
	public String GroupId;
	public String	GroupName;
	public String	GameName;
	public String	UserAccount;
	public String	UserPwd;
	public String	PlatformName;
	public String	PlatformUrl;
	public String	Description;
	public String	ID;

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Writes follow field declaration order so this method and the Parcel constructor can be
		// compared line by line. Any new field must be added at the same position on both sides.
		super.writeToParcel(dest, flags);
		dest.writeString(this.Token);
		dest.writeInt(this.isNewGroup);
		dest.writeInt(this.isDefault);
		dest.writeString(this.GroupId);
		dest.writeString(this.GroupName);
		dest.writeString(this.GameName);
		dest.writeString(this.UserAccount);
		dest.writeString(this.UserPwd);
		dest.writeString(this.PlatformName);
		dest.writeString(this.PlatformUrl);
		dest.writeString(this.Description);
		dest.writeString(this.ID);
	}

	public UploadGameRequestInfo()
	{
	}

	protected UploadGameRequestInfo(Parcel in)
	{
		super(in);
		this.Token = in.readString();
		this.isNewGroup = in.readInt();
		this.isDefault = in.readInt();
		this.GroupId = in.readString();
		this.GroupName = in.readString();
		this.GameName = in.readString();
		this.UserAccount = in.readString();
		this.UserPwd = in.readString();
		this.PlatformName = in.readString();
		this.PlatformUrl = in.readString();
		this.Description = in.readString();
		this.ID = in.readString();
	}

	public static final Parcelable.Creator<UploadGameRequestInfo> CREATOR = new Parcelable.Creator<UploadGameRequestInfo>()
			{
				@Override
				public UploadGameRequestInfo createFromParcel(Parcel source)
				{
					return new UploadGameRequestInfo(source);
				}

				@Override
				public UploadGameRequestInfo[] newArray(int size)
				{
					return new UploadGameRequestInfo[size];
				}
			};
}
