/*
 * Holds the three id strings shown in the comment below (client id, openid and unionid) and makes
 * them Parcelable in that fixed order.
 */
package com.zalrezo.sszs.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class QQUnionIdInfo implements Parcelable {
    /**
     * {
     "client_id":YOUR_APPID,
     "openid":YOUR_OPENID,
     "unionid":YOUR_UNIONID
     }

     */

    public String client_id;
    public String openid;
    public String unionid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.client_id);
        dest.writeString(this.openid);
        dest.writeString(this.unionid);
    }

    public QQUnionIdInfo() {
    }

    /**
     * Reads the three strings in the order writeToParcel wrote them. A null field survives the
     * round trip as null.
     */
    protected QQUnionIdInfo(Parcel in) {
        this.client_id = in.readString();
        this.openid = in.readString();
        this.unionid = in.readString();
    }

    public static final Parcelable.Creator<QQUnionIdInfo> CREATOR = new Parcelable.Creator<QQUnionIdInfo>() {
        @Override
        public QQUnionIdInfo createFromParcel(Parcel source) {
            return new QQUnionIdInfo(source);
        }

        @Override
        public QQUnionIdInfo[] newArray(int size) {
            return new QQUnionIdInfo[size];
        }
    };
}
