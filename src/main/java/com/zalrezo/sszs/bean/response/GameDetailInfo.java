/*
 * Basic game record of two URL strings, an int id and three name strings, nested inside GameInfo
 * as its Game field. GameInfo writes it with writeParcelable, which records the class name before
 * calling writeToParcel here, and reads it back through this class's CREATOR. The field order here
 * must match the Parcel constructor exactly.
 */
package com.zalrezo.sszs.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

// 游戏基本信息
public class GameDetailInfo implements Parcelable
{
	public String	GameDetailUrl;
	public String	GameIconUrl;
	public int		GameId;
	public String	GameName;
	public String	GameNameFirst;
	public String	GameSign;

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.GameDetailUrl);
		dest.writeString(this.GameIconUrl);
		dest.writeInt(this.GameId);
		dest.writeString(this.GameName);
		dest.writeString(this.GameNameFirst);
		dest.writeString(this.GameSign);
	}

	public GameDetailInfo()
	{
	}

	protected GameDetailInfo(Parcel in)
	{
		this.GameDetailUrl = in.readString();
		this.GameIconUrl = in.readString();
		this.GameId = in.readInt();
		this.GameName = in.readString();
		this.GameNameFirst = in.readString();
		this.GameSign = in.readString();
	}

	public static final Parcelable.Creator<GameDetailInfo> CREATOR = new Parcelable.Creator<GameDetailInfo>()
			{
				@Override
				public GameDetailInfo createFromParcel(Parcel source)
				{
					return new GameDetailInfo(source);
				}

				@Override
				public GameDetailInfo[] newArray(int size)
				{
					return new GameDetailInfo[size];
				}
			};
}
