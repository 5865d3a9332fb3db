/*
 * Minimal Parcelable request that adds one name string to BaseRequestValueInfo. writeToParcel lets
 * the parent write first and then appends name, and the Parcel constructor mirrors that order
 * through super(in). CREATOR is the entry point the platform uses to rebuild an instance.
 */
package com.zalrezo.sszs.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

public class TestRequestInfo extends BaseRequestValueInfo implements Parcelable {

    public String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
    }

    public TestRequestInfo() {
    }

    protected TestRequestInfo(Parcel in) {
        super(in);
        this.name = in.readString();
    }

    public static final Parcelable.Creator<TestRequestInfo> CREATOR = new Parcelable.Creator<TestRequestInfo>() {
        @Override
        public TestRequestInfo createFromParcel(Parcel source) {
            return new TestRequestInfo(source);
        }

        @Override
        public TestRequestInfo[] newArray(int size) {
            return new TestRequestInfo[size];
        }
    };
}
