/*
 * Holds the address of the platform a game runs on, passed between Android components as a
 * Parcelable with one string field.
 */
package com.zalrezo.sszs.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 游戏所在平台
 */
public class PlatformInfo implements Parcelable {

    public String PlatformUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.PlatformUrl);
    }

    public PlatformInfo() {
    }

    protected PlatformInfo(Parcel in) {
        // Reads back the single string that writeToParcel wrote; a null address comes back as
        // null.
        this.PlatformUrl = in.readString();
    }

    public static final Parcelable.Creator<PlatformInfo> CREATOR = new Parcelable.Creator<PlatformInfo>() {
        @Override
        public PlatformInfo createFromParcel(Parcel source) {
            return new PlatformInfo(source);
        }

        @Override
        public PlatformInfo[] newArray(int size) {
            return new PlatformInfo[size];
        }
    };
}
