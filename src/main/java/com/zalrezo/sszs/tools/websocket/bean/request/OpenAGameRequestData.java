/*
 * Adds one game identifier string, accboxid, to the shared request header and parcels it after the
 * header fields.
 */
package com.zalrezo.sszs.tools.websocket.bean.request;

import android.os.Parcel;

/**
 * 打开一个游戏参数
 */
public class OpenAGameRequestData extends BaseRequestData {
    //游戏编号
    public String accboxid;

    public OpenAGameRequestData() {
        super();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The header is written first and the constructor reads it first through super(in);
        // swapping either side would shift every field that follows.
        super.writeToParcel(dest, flags);
        dest.writeString(this.accboxid);
    }

    protected OpenAGameRequestData(Parcel in) {
        super(in);
        this.accboxid = in.readString();
    }

    public static final Creator<OpenAGameRequestData> CREATOR = new Creator<OpenAGameRequestData>() {
        @Override
        public OpenAGameRequestData createFromParcel(Parcel source) {
            return new OpenAGameRequestData(source);
        }

        @Override
        public OpenAGameRequestData[] newArray(int size) {
            return new OpenAGameRequestData[size];
        }
    };
}
