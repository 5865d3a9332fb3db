/*
 * Extends the shared request header with two strings, iniurl and macroinfo, and parcels them after
 * the header in that order.
 */
package com.zalrezo.sszs.tools.websocket.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 启动工具参数body
 */
public class StartToolRequestData extends BaseRequestData implements Parcelable {
    public String iniurl;
    public String macroinfo;

    public StartToolRequestData() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in the same order: header, then iniurl, then macroinfo. Any
        // new field must be added at the same position in both methods.
        super.writeToParcel(dest, flags);
        dest.writeString(this.iniurl);
        dest.writeString(this.macroinfo);
    }

    protected StartToolRequestData(Parcel in) {
        super(in);
        this.iniurl = in.readString();
        this.macroinfo = in.readString();
    }

    public static final Creator<StartToolRequestData> CREATOR = new Creator<StartToolRequestData>() {
        @Override
        public StartToolRequestData createFromParcel(Parcel source) {
            return new StartToolRequestData(source);
        }

        @Override
        public StartToolRequestData[] newArray(int size) {
            return new StartToolRequestData[size];
        }
    };
}
