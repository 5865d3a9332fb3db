/*
 * Request pairing a mobile phone number with its verification code, parceled after the
 * BaseRequestValueInfo fields. Both strings follow the parent data in the order phone then code,
 * in writeToParcel and in the Parcel constructor alike. The pair matches the first two string
 * fields of RegisterRequestInfo, but the two are separate types with separate CREATORs.
 */
package com.zalrezo.sszs.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

public class VerifySNSVerifyCodeRequestInfo extends BaseRequestValueInfo implements Parcelable {

    public String MobilePhone;
    public String MobilePhoneSMSVerifyCode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.MobilePhone);
        dest.writeString(this.MobilePhoneSMSVerifyCode);
    }

    public VerifySNSVerifyCodeRequestInfo() {
    }

    protected VerifySNSVerifyCodeRequestInfo(Parcel in) {
        super(in);
        this.MobilePhone = in.readString();
        this.MobilePhoneSMSVerifyCode = in.readString();
    }

    public static final Creator<VerifySNSVerifyCodeRequestInfo> CREATOR = new Creator<VerifySNSVerifyCodeRequestInfo>() {
        @Override
        public VerifySNSVerifyCodeRequestInfo createFromParcel(Parcel source) {
            return new VerifySNSVerifyCodeRequestInfo(source);
        }

        @Override
        public VerifySNSVerifyCodeRequestInfo[] newArray(int size) {
            return new VerifySNSVerifyCodeRequestInfo[size];
        }
    };
}
