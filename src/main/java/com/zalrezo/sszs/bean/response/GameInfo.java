/*
 * One game account entry that combines strings, an int tabId and three nested Parcelables:
 * PlatformInfo, GameDetailInfo and ToolInfo. GroupItemInfo holds lists of these, so a GameBoxInfo
 * parcel descends through its groups to each GameInfo and then into these nested objects.
 */
package com.zalrezo.sszs.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class GameInfo implements Parcelable
{
	public String			GameName;
	public PlatformInfo		Platform;
	public String			UserAccount;
	public String			UserPwd;
	public String			Id;
	public String			Description;
	public GameDetailInfo	Game;
	public ToolInfo			Tool;
	public int				tabId;

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.GameName);
		dest.writeParcelable(Platform, flags);
		dest.writeString(this.UserAccount);
		dest.writeString(this.UserPwd);
		dest.writeString(this.Id);
		dest.writeParcelable(Game, flags);
		dest.writeParcelable(Tool, flags);
		// tabId and Description are written after the nested objects, not in declaration order.
		// The Parcel constructor reads them in this same order, so both methods must change
		// together.
		dest.writeInt(tabId);
		dest.writeString(this.Description);
	}

	public GameInfo()
	{
	}

	protected GameInfo(Parcel in)
	{
		this.GameName = in.readString();
		// Passing each nested class's own class loader lets readParcelable resolve its CREATOR. A
		// field that was null when written by writeParcelable comes back as null.
		this.Platform = in.readParcelable(PlatformInfo.class.getClassLoader());
		this.UserAccount = in.readString();
		this.UserPwd = in.readString();
		this.Id = in.readString();
		this.Game = in.readParcelable(GameDetailInfo.class.getClassLoader());
		this.Tool = in.readParcelable(ToolInfo.class.getClassLoader());
		this.tabId = in.readInt();
		this.Description = in.readString();
	}

	public static final Parcelable.Creator<GameInfo> CREATOR = new Parcelable.Creator<GameInfo>()
	{
		@Override
		public GameInfo createFromParcel(Parcel source)
		{
			return new GameInfo(source);
		}

		@Override
		public GameInfo[] newArray(int size)
		{
			return new GameInfo[size];
		}
	};
}
