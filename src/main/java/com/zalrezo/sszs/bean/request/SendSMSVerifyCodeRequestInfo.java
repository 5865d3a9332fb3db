/*
 * Request holding a single MobilePhone string beyond the BaseRequestValueInfo fields, moved across
 * components as a Parcelable. The parent's data is written and read first, then the phone string,
 * so both directions must stay in step. CREATOR rebuilds instances through the protected Parcel
 * constructor.
 */
package com.zalrezo.sszs.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

public class SendSMSVerifyCodeRequestInfo extends BaseRequestValueInfo implements Parcelable {


    public String MobilePhone;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.MobilePhone);
    }

    public SendSMSVerifyCodeRequestInfo() {
    }

    protected SendSMSVerifyCodeRequestInfo(Parcel in) {
        super(in);
        this.MobilePhone = in.readString();
    }

    public static final Parcelable.Creator<SendSMSVerifyCodeRequestInfo> CREATOR = new Parcelable.Creator<SendSMSVerifyCodeRequestInfo>() {
        @Override
        public SendSMSVerifyCodeRequestInfo createFromParcel(Parcel source) {
            return new SendSMSVerifyCodeRequestInfo(source);
        }

        @Override
        public SendSMSVerifyCodeRequestInfo[] newArray(int size) {
            return new SendSMSVerifyCodeRequestInfo[size];
        }
    };
}
