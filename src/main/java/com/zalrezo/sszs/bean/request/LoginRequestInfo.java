/*
 * Account-and-password login request: the base fields plus UserName and UserPassword, sent under
 * those JSON keys and parcelled after the base fields in that order.
 */
package com.zalrezo.sszs.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 账号密码登录的请求
 */
public class LoginRequestInfo extends BaseRequestValueInfo implements Parcelable {

    public String UserName;
    public String UserPassword;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // UserName is written before UserPassword; the Parcel constructor reads them in the same
        // order, and both are strings, so a swap would go unnoticed.
        dest.writeString(this.UserName);
        dest.writeString(this.UserPassword);
    }

    public LoginRequestInfo() {
    }

    protected LoginRequestInfo(Parcel in) {
        // The base fields come first through super(in), then the two strings in write order.
        super(in);
        this.UserName = in.readString();
        this.UserPassword = in.readString();
    }

    public static final Parcelable.Creator<LoginRequestInfo> CREATOR = new Parcelable.Creator<LoginRequestInfo>() {
        @Override
        public LoginRequestInfo createFromParcel(Parcel source) {
            return new LoginRequestInfo(source);
        }

        @Override
        public LoginRequestInfo[] newArray(int size) {
            return new LoginRequestInfo[size];
        }
    };
}
