/*
 * Carries the token, lifetime and user id returned after QQ authorization, and can be passed
 * between Android components as a Parcelable.
 */
package com.zalrezo.sszs.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * QQ授权成功返回的登录信息
 */
public class QQLoginBaseInfo implements Parcelable {

    public String access_token;
    /**
     * 有效期(秒)
     */
    public long expires_in;
    public String openid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The long sits between the two strings, so the constructor must read string, long, string
        // in exactly this order, or it misreads the bytes.
        dest.writeString(this.access_token);
        dest.writeLong(this.expires_in);
        dest.writeString(this.openid);
    }

    public QQLoginBaseInfo() {
    }

    protected QQLoginBaseInfo(Parcel in) {
        this.access_token = in.readString();
        this.expires_in = in.readLong();
        this.openid = in.readString();
    }

    public static final Parcelable.Creator<QQLoginBaseInfo> CREATOR = new Parcelable.Creator<QQLoginBaseInfo>() {
        @Override
        public QQLoginBaseInfo createFromParcel(Parcel source) {
            return new QQLoginBaseInfo(source);
        }

        @Override
        public QQLoginBaseInfo[] newArray(int size) {
            return new QQLoginBaseInfo[size];
        }
    };
}
