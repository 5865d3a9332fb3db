/*
 * Request for a game's tool list: the base fields plus GameSign, which is sent as a JSON key of
 * the same name and parcelled after the base fields.
 */
package com.zalrezo.sszs.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取游戏工具列表的请求
 */
public class GameToolListRequestInfo extends BaseRequestValueInfo implements Parcelable {

    public String GameSign;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super writes the four base fields first, and the Parcel constructor reads them through
        // super(in) before GameSign, so both orders stay aligned.
        super.writeToParcel(dest, flags);
        dest.writeString(this.GameSign);
    }

    public GameToolListRequestInfo() {
    }

    protected GameToolListRequestInfo(Parcel in) {
        // Must come before the GameSign read, matching the write order.
        super(in);
        this.GameSign = in.readString();
    }

    public static final Parcelable.Creator<GameToolListRequestInfo> CREATOR = new Parcelable.Creator<GameToolListRequestInfo>() {
        @Override
        public GameToolListRequestInfo createFromParcel(Parcel source) {
            return new GameToolListRequestInfo(source);
        }

        @Override
        public GameToolListRequestInfo[] newArray(int size) {
            return new GameToolListRequestInfo[size];
        }
    };
}
