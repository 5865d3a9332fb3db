/*
 * Request to register a chat user: the base fields plus ClientType and Token, parcelled after the
 * base fields as an int and then a string.
 */
package com.zalrezo.sszs.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 注册环信用户的请求
 */
public class GetHuanxinConfigRequstInfo extends BaseRequestValueInfo implements Parcelable {

    public int ClientType;
    public String Token;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // ClientType is written before Token, and the Parcel constructor reads them in that order.
        // Swapping either side alone would read Token's bytes as an int.
        dest.writeInt(this.ClientType);
        dest.writeString(this.Token);
    }

    public GetHuanxinConfigRequstInfo() {
    }

    protected GetHuanxinConfigRequstInfo(Parcel in) {
        super(in);
        // Reads follow the write order: base fields through super(in), then ClientType, then
        // Token.
        this.ClientType = in.readInt();
        this.Token = in.readString();
    }

    public static final Parcelable.Creator<GetHuanxinConfigRequstInfo> CREATOR = new Parcelable.Creator<GetHuanxinConfigRequstInfo>() {
        @Override
        public GetHuanxinConfigRequstInfo createFromParcel(Parcel source) {
            return new GetHuanxinConfigRequstInfo(source);
        }

        @Override
        public GetHuanxinConfigRequstInfo[] newArray(int size) {
            return new GetHuanxinConfigRequstInfo[size];
        }
    };
}
