/*
 * Base for request parameter objects: four public fields that JsonUtil serialises under their
 * exact names, plus Parcelable support. Subclasses restore these fields through the protected
 * Parcel constructor, which reads them in the same order writeToParcel writes them.
 */
package com.zalrezo.sszs.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 请求参数父类：请求来源设备、设备标识、客户端IP和请求时间戳(秒)
 */
public class BaseRequestValueInfo implements Parcelable {

    public int SourceDevice;
    public String SourceDeviceIdentity;
    public String ClientIP;
    public long RequestExpireTimeTS;

    public BaseRequestValueInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Subclasses call this first and then write their own fields, so the four base fields always
     * lead the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.SourceDevice);
        dest.writeString(this.SourceDeviceIdentity);
        dest.writeString(this.ClientIP);
        dest.writeLong(this.RequestExpireTimeTS);
    }

    protected BaseRequestValueInfo(Parcel in) {
        // A Parcel stores no field names, so the read order must match writeToParcel exactly.
        // Swapping two reads would give wrong values without any error.
        this.SourceDevice = in.readInt();
        this.SourceDeviceIdentity = in.readString();
        this.ClientIP = in.readString();
        this.RequestExpireTimeTS = in.readLong();
    }

    public static final Parcelable.Creator<BaseRequestValueInfo> CREATOR = new Parcelable.Creator<BaseRequestValueInfo>() {
        @Override
        public BaseRequestValueInfo createFromParcel(Parcel source) {
            // This creator builds only the base type; each subclass declares its own CREATOR so
            // its extra fields are restored too.
            return new BaseRequestValueInfo(source);
        }

        @Override
        public BaseRequestValueInfo[] newArray(int size) {
            return new BaseRequestValueInfo[size];
        }
    };
}
