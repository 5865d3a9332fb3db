/*
 * Holds one outgoing socket message (token, receiver id, text, message id, timestamp and command
 * type) and parcels it as four strings, a long and an int.
 */
package com.zalrezo.sszs.tools.websocket.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

public class WSMsgContent implements Parcelable {

    public WSMsgContent() {
    }

    /**
     * token
     */
    public String AccToken;
    /**
     * 需要接收信息的boxid
     */
    public String ReceiveId;
    /**
     * 发送的信息
     */
    public String SendMsg;
    /**
     * 消息的唯一标识
     */
    public String MessageId;
    /**
     * 消息的时间戳
     */
    public long MsgTimestamp;
    /**
     *  指令消息类型
     */
    public int CommandType;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is fixed because the Parcel constructor reads back exactly this sequence. A
     * reordered write would, for example, put the receiver id into AccToken; reading the long
     * timestamp with anything other than readLong would misalign the int that follows.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.AccToken);
        dest.writeString(this.ReceiveId);
        dest.writeString(this.SendMsg);
        dest.writeString(this.MessageId);
        dest.writeLong(this.MsgTimestamp);
        dest.writeInt(this.CommandType);
    }

    protected WSMsgContent(Parcel in) {
        this.AccToken = in.readString();
        this.ReceiveId = in.readString();
        this.SendMsg = in.readString();
        this.MessageId = in.readString();
        this.MsgTimestamp = in.readLong();
        this.CommandType = in.readInt();
    }

    public static final Creator<WSMsgContent> CREATOR = new Creator<WSMsgContent>() {
        @Override
        public WSMsgContent createFromParcel(Parcel source) {
            return new WSMsgContent(source);
        }

        @Override
        public WSMsgContent[] newArray(int size) {
            return new WSMsgContent[size];
        }
    };
}
