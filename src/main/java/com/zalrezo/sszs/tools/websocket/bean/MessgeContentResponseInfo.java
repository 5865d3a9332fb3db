/*
 * Envelope with a generic Data payload that travels through Parcel as a Bundle, placed after the
 * inherited BaseWSSReqInfo fields.
 */
package com.zalrezo.sszs.tools.websocket.bean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class MessgeContentResponseInfo<T> extends BaseWSSReqInfo {


    public T Data;



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        Bundle bundle = new Bundle();
        // Data must implement Parcelable or this cast throws ClassCastException; a null Data is
        // stored as null in the bundle.
        bundle.putParcelable("P_VAYLE", (Parcelable) this.Data);
        dest.writeBundle(bundle);
    }

    public MessgeContentResponseInfo() {
        super();
    }

    protected MessgeContentResponseInfo(Parcel in) {
        super(in);
        // The bundle is read with this class's loader and the same key used on write, so the
        // payload class must be loadable from that loader.
        this.Data = in.readBundle(getClass().getClassLoader()).getParcelable("P_VAYLE");
    }

    public static final Parcelable.Creator<MessgeContentResponseInfo> CREATOR = new Parcelable.Creator<MessgeContentResponseInfo>() {
        @Override
        public MessgeContentResponseInfo createFromParcel(Parcel source) {
            return new MessgeContentResponseInfo(source);
        }

        @Override
        public MessgeContentResponseInfo[] newArray(int size) {
            return new MessgeContentResponseInfo[size];
        }
    };
}
