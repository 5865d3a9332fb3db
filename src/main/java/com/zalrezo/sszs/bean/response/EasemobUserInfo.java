/*
 * Per-user record of an id, a UUID, a user name, a password and an int client type that is both an
 * ORMLite table and a Parcelable. ORMLite maps each @DatabaseField to a column and builds rows
 * through the public no-argument constructor. The Parcel constructor and writeToParcel copy the
 * same five fields in one fixed order, and HuanxinInfo carries a list of these records.
 */
package com.zalrezo.sszs.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class EasemobUserInfo implements Parcelable {

    /**
     * id = true makes UCID the primary key, so each UCID value identifies at most one row, and
     * ORMLite's id-based lookups use it.
     */
    @DatabaseField(id = true)
    public String UCID;
    @DatabaseField
    public String EasemobUUID;
    @DatabaseField
    public String EasemobUserName;
    @DatabaseField
    public String EasemobUserPassword;
    @DatabaseField
    public int ClientType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.UCID);
        dest.writeString(this.EasemobUUID);
        dest.writeString(this.EasemobUserName);
        dest.writeString(this.EasemobUserPassword);
        dest.writeInt(this.ClientType);
    }

    public EasemobUserInfo() {
    }

    protected EasemobUserInfo(Parcel in) {
        this.UCID = in.readString();
        this.EasemobUUID = in.readString();
        this.EasemobUserName = in.readString();
        this.EasemobUserPassword = in.readString();
        this.ClientType = in.readInt();
    }

    public static final Parcelable.Creator<EasemobUserInfo> CREATOR = new Parcelable.Creator<EasemobUserInfo>() {
        @Override
        public EasemobUserInfo createFromParcel(Parcel source) {
            return new EasemobUserInfo(source);
        }

        @Override
        public EasemobUserInfo[] newArray(int size) {
            return new EasemobUserInfo[size];
        }
    };
}
