/*
 * Login message: the BaseWSSReqInfo envelope plus a LoginAccId, which also appears as loginaccid
 * in toPrames output through the inherited reflection.
 */
package com.zalrezo.sszs.tools.websocket.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WSSLoginInfo extends BaseWSSReqInfo {
    /**
     * 用户ID
     */
    public String LoginAccId;

    public WSSLoginInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Appended after the base fields; the Parcel constructor reads it after super(in), in the
        // same position.
        dest.writeString(this.LoginAccId);
    }

    protected WSSLoginInfo(Parcel in) {
        super(in);
        this.LoginAccId = in.readString();
    }

    public static final Parcelable.Creator<WSSLoginInfo> CREATOR = new Parcelable.Creator<WSSLoginInfo>() {
        @Override
        public WSSLoginInfo createFromParcel(Parcel source) {
            return new WSSLoginInfo(source);
        }

        @Override
        public WSSLoginInfo[] newArray(int size) {
            return new WSSLoginInfo[size];
        }
    };
}
