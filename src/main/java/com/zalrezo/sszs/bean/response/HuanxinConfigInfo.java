/*
 * Service configuration of six strings that is both an ORMLite table and a Parcelable. Five fields
 * carry @DatabaseField and are stored as columns keyed by AppKey. The Parcel constructor and
 * writeToParcel copy all six fields in declaration order, and HuanxinInfo nests one instance as
 * its config.
 */
package com.zalrezo.sszs.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class HuanxinConfigInfo implements Parcelable {

    @DatabaseField(id = true)
    public String AppKey;
    @DatabaseField
    public String ClientID;
    @DatabaseField
    public String ClientSecret;
    @DatabaseField
    public String ApiUrl;
    @DatabaseField
    public String XmppURL;
    public String WebSocketApiUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.AppKey);
        dest.writeString(this.ClientID);
        dest.writeString(this.ClientSecret);
        dest.writeString(this.ApiUrl);
        dest.writeString(this.XmppURL);
        dest.writeString(this.WebSocketApiUrl);
    }

    public HuanxinConfigInfo() {
    }

    protected HuanxinConfigInfo(Parcel in) {
        this.AppKey = in.readString();
        this.ClientID = in.readString();
        this.ClientSecret = in.readString();
        this.ApiUrl = in.readString();
        this.XmppURL = in.readString();
        this.WebSocketApiUrl = in.readString();
    }

    public static final Parcelable.Creator<HuanxinConfigInfo> CREATOR = new Parcelable.Creator<HuanxinConfigInfo>() {
        @Override
        public HuanxinConfigInfo createFromParcel(Parcel source) {
            return new HuanxinConfigInfo(source);
        }

        @Override
        public HuanxinConfigInfo[] newArray(int size) {
            return new HuanxinConfigInfo[size];
        }
    };
}
