/*
 * Request for version information: the base fields plus DeviceType, sent as a JSON key of the same
 * name and parcelled as an int after the base fields.
 */
package com.zalrezo.sszs.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取版本信息的请求
 */
public class GetVersionInfo extends BaseRequestValueInfo implements Parcelable {

    public int DeviceType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields are written first so that super(in) reads them back before DeviceType.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.DeviceType);
    }

    public GetVersionInfo() {
    }

    protected GetVersionInfo(Parcel in) {
        super(in);
        // Read last, matching its place after the four base fields in writeToParcel.
        this.DeviceType = in.readInt();
    }

    public static final Parcelable.Creator<GetVersionInfo> CREATOR = new Parcelable.Creator<GetVersionInfo>() {
        @Override
        public GetVersionInfo createFromParcel(Parcel source) {
            return new GetVersionInfo(source);
        }

        @Override
        public GetVersionInfo[] newArray(int size) {
            return new GetVersionInfo[size];
        }
    };
}
