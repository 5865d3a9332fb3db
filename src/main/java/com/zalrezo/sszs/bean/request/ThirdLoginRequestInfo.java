/*
 * Parcelable request with two int codes and two string identifiers layered on
 * BaseRequestValueInfo. The parcel layout is parent data, then int ConnectType, String
 * ConnectOpenId, String ConnectUID and int ClientType. The constructor reads exactly that
 * sequence, so reordering or retyping a field on one side only would misalign every value after
 * it.
 */
package com.zalrezo.sszs.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ThirdLoginRequestInfo extends BaseRequestValueInfo implements Parcelable {

    /**
     * This class attaches no meaning to ConnectType or ClientType; both are copied as raw ints.
     */
    public int ConnectType;
    public String ConnectOpenId;
    public String ConnectUID;
    public int ClientType;

    public ThirdLoginRequestInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.ConnectType);
        dest.writeString(this.ConnectOpenId);
        dest.writeString(this.ConnectUID);
        dest.writeInt(this.ClientType);
    }

    protected ThirdLoginRequestInfo(Parcel in) {
        super(in);
        this.ConnectType = in.readInt();
        this.ConnectOpenId = in.readString();
        this.ConnectUID = in.readString();
        this.ClientType = in.readInt();
    }

    public static final Creator<ThirdLoginRequestInfo> CREATOR = new Creator<ThirdLoginRequestInfo>() {
        @Override
        public ThirdLoginRequestInfo createFromParcel(Parcel source) {
            return new ThirdLoginRequestInfo(source);
        }

        @Override
        public ThirdLoginRequestInfo[] newArray(int size) {
            return new ThirdLoginRequestInfo[size];
        }
    };
}
