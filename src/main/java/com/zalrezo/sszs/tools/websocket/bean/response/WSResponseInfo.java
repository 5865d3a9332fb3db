/*
 * Wraps a socket reply: source id, success flag, error code and message, message id, timestamp and
 * command type, plus a generic payload. Parceling writes the scalar fields first and then the
 * payload inside a Bundle under one fixed key. The Parcel constructor reads them back in that same
 * order.
 */
package com.zalrezo.sszs.tools.websocket.bean.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * socket回复总的
 */
public class WSResponseInfo<T> implements Parcelable {
    /**
     * 消息来源
     */
    public String SourceAccId;
    /**
     * 是否成功
     */
    public boolean Success;
    /**
     * 错误码
     */
    public int ErrorCode;
    /**
     * 消息
     */
    public String ErrorMessage;
    /**
     * 消息的唯一标识
     */
    public String MessageId;
    /**
     * 消息的时间戳
     */
    public int MsgTimestamp;
    /**
     * 指令消息类型
     */
    public int CommandType;
    /**
     * 回复数据
     */
    public T ResultData;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.SourceAccId);
        // The flag is stored as byte 1 or 0, and the constructor treats any nonzero byte as true.
        dest.writeByte(this.Success ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ErrorCode);
        dest.writeString(this.ErrorMessage);
        dest.writeString(this.MessageId);
        dest.writeInt(this.MsgTimestamp);
        dest.writeInt(this.CommandType);
        Bundle mBundle = new Bundle();
        // ResultData must be null or implement Parcelable; any other type throws
        // ClassCastException at this cast.
        mBundle.putParcelable("P_VAYLE", (Parcelable) this.ResultData);
        dest.writeBundle(mBundle);
    }

    public WSResponseInfo() {
    }

    protected WSResponseInfo(Parcel in) {
        this.SourceAccId = in.readString();
        this.Success = in.readByte() != 0;
        this.ErrorCode = in.readInt();
        this.ErrorMessage = in.readString();
        this.MessageId = in.readString();
        this.MsgTimestamp = in.readInt();
        this.CommandType = in.readInt();
        // the app's class loader is needed to unparcel the result data
        Bundle mBundle = in.readBundle(getClass().getClassLoader());
        // The key must match the one used in writeToParcel. The assignment to T is unchecked, so a
        // payload of an unexpected class only fails later, where it is used as T.
        this.ResultData  = mBundle.getParcelable("P_VAYLE");
    }

    /**
     * The Creator uses the raw type, so the payload's class comes from what the Bundle holds, not
     * from T.
     */
    public static final Creator<WSResponseInfo> CREATOR = new Creator<WSResponseInfo>() {
        @Override
        public WSResponseInfo createFromParcel(Parcel source) {
            return new WSResponseInfo(source);
        }

        @Override
        public WSResponseInfo[] newArray(int size) {
            return new WSResponseInfo[size];
        }
    };
}
