/*
 * Parcelable request that adds a Token and a TidMD5 string to the BaseRequestValueInfo fields. The
 * superclass writes and reads its part first, then the two strings follow in a fixed order, so
 * writeToParcel and the Parcel constructor must list them identically.
 */
package com.zalrezo.sszs.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ModolListRequestInfo2 extends BaseRequestValueInfo implements Parcelable {
    public String Token;
    public String TidMD5;

    public ModolListRequestInfo2(){
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.Token);
        dest.writeString(this.TidMD5);
    }

    protected ModolListRequestInfo2(Parcel in) {
        super(in);
        this.Token = in.readString();
        this.TidMD5 = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor; newArray returns a null-filled
     * array of the requested size for the platform to fill.
     */
    public static final Creator<ModolListRequestInfo2> CREATOR = new Creator<ModolListRequestInfo2>() {
        @Override
        public ModolListRequestInfo2 createFromParcel(Parcel source) {
            return new ModolListRequestInfo2(source);
        }

        @Override
        public ModolListRequestInfo2[] newArray(int size) {
            return new ModolListRequestInfo2[size];
        }
    };
}
