/*
 * Result record with its own Success, ErrorCode and timestamp fields rather than inheriting
 * BaseWSSReqInfo, plus a nested WSSDataBeanResultInfo; it makes a round trip through Parcel in one
 * fixed field order.
 */
package com.zalrezo.sszs.tools.websocket.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WSSResultInfo implements Parcelable {
    /**
     * 用户ID
     */
    public String SourceAccId;
    /**
     * 是否成功
     */
    public boolean Success;
    /**
     * 返回码
     */
    public int ErrorCode;
    /**
     * 错误信息
     */
    public String ErrorMessage;
    /**
     * 接收到数据的实体类
     */
    public WSSDataBeanResultInfo ResultData;
    /**
     * ID
     */
    public String MessageId;
    /**
     * 时间戳
     */
    public int MsgTimestamp;
    /**
     * 命令类型
     */
    public int CommandType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.SourceAccId);
        // Success is stored as a single byte, 1 for true and 0 for false; the constructor treats
        // any nonzero byte as true.
        dest.writeByte(this.Success ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ErrorCode);
        dest.writeString(this.ErrorMessage);
        // writeParcelable records the class name ahead of the object and also accepts a null
        // ResultData; the reader passes WSSDataBeanResultInfo's class loader so that name can be
        // resolved.
        dest.writeParcelable(this.ResultData, flags);
        dest.writeString(this.MessageId);
        // MsgTimestamp is an int here, while BaseWSSReqInfo uses a long, so it goes through
        // writeInt and readInt.
        dest.writeInt(this.MsgTimestamp);
        dest.writeInt(this.CommandType);
    }

    public WSSResultInfo() {
    }

    protected WSSResultInfo(Parcel in) {
        this.SourceAccId = in.readString();
        this.Success = in.readByte() != 0;
        this.ErrorCode = in.readInt();
        this.ErrorMessage = in.readString();
        this.ResultData = in.readParcelable(WSSDataBeanResultInfo.class.getClassLoader());
        this.MessageId = in.readString();
        this.MsgTimestamp = in.readInt();
        this.CommandType = in.readInt();
    }

    public static final Parcelable.Creator<WSSResultInfo> CREATOR = new Parcelable.Creator<WSSResultInfo>() {
        @Override
        public WSSResultInfo createFromParcel(Parcel source) {
            return new WSSResultInfo(source);
        }

        @Override
        public WSSResultInfo[] newArray(int size) {
            return new WSSResultInfo[size];
        }
    };
}
