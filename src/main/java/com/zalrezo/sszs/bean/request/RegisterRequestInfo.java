/*
 * Registration request with a mobile number, the SMS code for it and a password, parceled after
 * the BaseRequestValueInfo fields. writeToParcel and the Parcel constructor share one positional
 * layout of three strings in the order phone, code, password, and a null string round-trips as
 * null through writeString and readString.
 */
package com.zalrezo.sszs.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisterRequestInfo extends BaseRequestValueInfo implements Parcelable {

    public String MobilePhone;
    public String MobilePhoneSMSVerifyCode;
    public String Password;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.MobilePhone);
        dest.writeString(this.MobilePhoneSMSVerifyCode);
        dest.writeString(this.Password);
    }

    public RegisterRequestInfo() {
    }

    /**
     * super(in) must run first because the parent's values come before these three strings in the
     * parcel.
     */
    protected RegisterRequestInfo(Parcel in) {
        super(in);
        this.MobilePhone = in.readString();
        this.MobilePhoneSMSVerifyCode = in.readString();
        this.Password = in.readString();
    }

    public static final Parcelable.Creator<RegisterRequestInfo> CREATOR = new Parcelable.Creator<RegisterRequestInfo>() {
        @Override
        public RegisterRequestInfo createFromParcel(Parcel source) {
            return new RegisterRequestInfo(source);
        }

        @Override
        public RegisterRequestInfo[] newArray(int size) {
            return new RegisterRequestInfo[size];
        }
    };
}
