/*
 * Request payload carrying a ToolId that moves between Android components as a Parcelable.
 * writeToParcel appends ToolId and four inherited request fields after whatever
 * BaseRequestValueInfo writes. The Parcel constructor, reached through CREATOR, reads them back in
 * the same order.
 */
package com.zalrezo.sszs.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ModolListRequestInfo extends BaseRequestValueInfo implements android.os.Parcelable {
    public int ToolId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The Parcel constructor reads values by position, so this int, int, String, String, long
        // sequence must stay identical there. A new field has to be appended at the same point on
        // both sides.
        dest.writeInt(this.ToolId);
        dest.writeInt(this.SourceDevice);
        dest.writeString(this.SourceDeviceIdentity);
        dest.writeString(this.ClientIP);
        dest.writeLong(this.RequestExpireTimeTS);
    }

    public ModolListRequestInfo() {
    }

    protected ModolListRequestInfo(Parcel in) {
        super(in);
        this.ToolId = in.readInt();
        this.SourceDevice = in.readInt();
        this.SourceDeviceIdentity = in.readString();
        this.ClientIP = in.readString();
        this.RequestExpireTimeTS = in.readLong();
    }

    public static final Parcelable.Creator<ModolListRequestInfo> CREATOR = new Parcelable.Creator<ModolListRequestInfo>() {
        @Override
        public ModolListRequestInfo createFromParcel(Parcel source) {
            return new ModolListRequestInfo(source);
        }

        @Override
        public ModolListRequestInfo[] newArray(int size) {
            return new ModolListRequestInfo[size];
        }
    };
}
