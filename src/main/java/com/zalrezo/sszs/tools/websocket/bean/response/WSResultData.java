/*
 * Holds one reply payload (sender id and name, message, receiving box id and timestamp) and
 * parcels it as four strings followed by a long.
 */
package com.zalrezo.sszs.tools.websocket.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class WSResultData implements Parcelable {
    /**
     * 回复ID
     */
    public String SendAccId;
    /**
     * 回复名称
     */
    public String SendClientName;
    /**
     * 回复消息
     */
    public String SendMsg;
    /**
     * 回复接收盒子ID
     */
    public String ReceiveId;
    /**
     * 回复时间戳
     */
    public long SendTimestamp;

    public WSResultData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The constructor reads the fields in this same order. Because this class is Parcelable, it
     * can be stored as the payload in WSResponseInfo's Bundle.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.SendAccId);
        dest.writeString(this.SendClientName);
        dest.writeString(this.SendMsg);
        dest.writeString(this.ReceiveId);
        dest.writeLong(this.SendTimestamp);
    }

    protected WSResultData(Parcel in) {
        this.SendAccId = in.readString();
        this.SendClientName = in.readString();
        this.SendMsg = in.readString();
        this.ReceiveId = in.readString();
        this.SendTimestamp = in.readLong();
    }

    /**
     * Android rebuilds instances through this static field; newArray sizes typed arrays for Parcel
     * array reads.
     */
    public static final Creator<WSResultData> CREATOR = new Creator<WSResultData>() {
        @Override
        public WSResultData createFromParcel(Parcel source) {
            return new WSResultData(source);
        }

        @Override
        public WSResultData[] newArray(int size) {
            return new WSResultData[size];
        }
    };
}
