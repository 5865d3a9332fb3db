/*
 * Holds one sent message (sender ID, client name, text and timestamp) and copies it through
 * Parcel; WSSResultInfo nests it as ResultData.
 */
package com.zalrezo.sszs.tools.websocket.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WSSDataBeanResultInfo implements Parcelable {

    /**
     * 发送人的ID
     */
    public String SendAccId;

    /**
     * 发送客户端名称
     */
    public String SendClientName;
    /**
     * 发送消息
     */
    public String SendMsg;
    /**
     * 发送消息的时间戳
     */
    public int SendTimestamp;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the parcel layout and must match the constructor's reads;
        // SendTimestamp is a 32-bit int, so it goes through writeInt.
        dest.writeString(this.SendAccId);
        dest.writeString(this.SendClientName);
        dest.writeString(this.SendMsg);
        dest.writeInt(this.SendTimestamp);
    }

    public WSSDataBeanResultInfo() {
    }

    protected WSSDataBeanResultInfo(Parcel in) {
        this.SendAccId = in.readString();
        this.SendClientName = in.readString();
        this.SendMsg = in.readString();
        this.SendTimestamp = in.readInt();
    }

    /**
     * WSSResultInfo's readParcelable looks up this CREATOR by reflection, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<WSSDataBeanResultInfo> CREATOR = new Parcelable.Creator<WSSDataBeanResultInfo>() {
        @Override
        public WSSDataBeanResultInfo createFromParcel(Parcel source) {
            return new WSSDataBeanResultInfo(source);
        }

        @Override
        public WSSDataBeanResultInfo[] newArray(int size) {
            return new WSSDataBeanResultInfo[size];
        }
    };
}
