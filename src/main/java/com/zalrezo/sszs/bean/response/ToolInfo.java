/*
 * Describes one tool with an id hash string, a numeric id, a name and a VIP flag, and makes it
 * Parcelable so it can be passed between screens or kept in a parcelled list.
 */
package com.zalrezo.sszs.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ToolInfo implements Parcelable {

    public String TIDMd5; //": "9E880E16AF8CA59E3AEA715791E4E1ED",
    public int ToolId;
    public String ToolName; //": "工具1",
    public boolean IsVIP;

    public ToolInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.TIDMd5);
        dest.writeInt(this.ToolId);
        dest.writeString(this.ToolName);
        // IsVIP goes out as one byte, 1 or 0, and the constructor reads any nonzero byte back as
        // true.
        dest.writeByte(this.IsVIP ? (byte) 1 : (byte) 0);
    }

    protected ToolInfo(Parcel in) {
        this.TIDMd5 = in.readString();
        this.ToolId = in.readInt();
        this.ToolName = in.readString();
        this.IsVIP = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ToolInfo> CREATOR = new Parcelable.Creator<ToolInfo>() {
        @Override
        public ToolInfo createFromParcel(Parcel source) {
            return new ToolInfo(source);
        }

        @Override
        public ToolInfo[] newArray(int size) {
            return new ToolInfo[size];
        }
    };
}
