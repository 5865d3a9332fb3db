/*
 * Generic response envelope: the BaseWSSReqInfo fields plus a Data payload, sent through Parcel
 * the same way as MessgeContentResponseInfo.
 */
package com.zalrezo.sszs.tools.websocket.bean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class WSResponseInfo<T> extends BaseWSSReqInfo {
    /**
     * 需要解析数据的T
     */
    public T Data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        Bundle bundle = new Bundle();
        // Wrapping Data in a Bundle under one fixed key lets the reader recover it without knowing
        // T; Data must be Parcelable for the cast to succeed.
        bundle.putParcelable("P_VAYLE", (Parcelable) this.Data);
        dest.writeBundle(bundle);
    }

    public WSResponseInfo() {
        super();
    }

    protected WSResponseInfo(Parcel in) {
        super(in);
        // Reads the bundle only after super(in) has used up the base fields, matching the write
        // order above.
        this.Data = in.readBundle(getClass().getClassLoader()).getParcelable("P_VAYLE");
    }

    public static final Parcelable.Creator<WSResponseInfo> CREATOR = new Parcelable.Creator<WSResponseInfo>() {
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
