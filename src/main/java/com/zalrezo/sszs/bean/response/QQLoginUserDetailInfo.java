/*
 * Holds the profile fields of a signed-in QQ user, mostly strings plus two int fields, and makes
 * them Parcelable. Every value is copied as-is with no parsing, so the VIP flags and levels stay
 * strings exactly as they arrived. writeToParcel and the Parcel constructor walk the seventeen
 * fields in one shared order.
 */
package com.zalrezo.sszs.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class QQLoginUserDetailInfo implements Parcelable {

    public String province;
    public String city;
    public int is_lost;
    public int ret;
    public String msg;
    public String nickname;
    public String figureurl;
    public String figureurl_1;
    public String figureurl_2;
    public String figureurl_qq_1;
    public String figureurl_qq_2;
    public String gender;
    public String is_yellow_vip;
    public String vip;
    public String yellow_vip_level;
    public String level;
    public String is_yellow_year_vip;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.province);
        dest.writeString(this.city);
        // The two int fields sit between city and msg in the stream. They must be read with
        // readInt at the same spot, as the constructor does, or every later string shifts.
        dest.writeInt(this.is_lost);
        dest.writeInt(this.ret);
        dest.writeString(this.msg);
        dest.writeString(this.nickname);
        dest.writeString(this.figureurl);
        dest.writeString(this.figureurl_1);
        dest.writeString(this.figureurl_2);
        dest.writeString(this.figureurl_qq_1);
        dest.writeString(this.figureurl_qq_2);
        dest.writeString(this.gender);
        dest.writeString(this.is_yellow_vip);
        dest.writeString(this.vip);
        dest.writeString(this.yellow_vip_level);
        dest.writeString(this.level);
        dest.writeString(this.is_yellow_year_vip);
    }

    public QQLoginUserDetailInfo() {
    }

    /**
     * Mirrors writeToParcel field for field, so a new field has to be added at the same position
     * in both methods.
     */
    protected QQLoginUserDetailInfo(Parcel in) {
        this.province = in.readString();
        this.city = in.readString();
        this.is_lost = in.readInt();
        this.ret = in.readInt();
        this.msg = in.readString();
        this.nickname = in.readString();
        this.figureurl = in.readString();
        this.figureurl_1 = in.readString();
        this.figureurl_2 = in.readString();
        this.figureurl_qq_1 = in.readString();
        this.figureurl_qq_2 = in.readString();
        this.gender = in.readString();
        this.is_yellow_vip = in.readString();
        this.vip = in.readString();
        this.yellow_vip_level = in.readString();
        this.level = in.readString();
        this.is_yellow_year_vip = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild the object, and arrays of it, when the Parcel is
     * unmarshalled.
     */
    public static final Creator<QQLoginUserDetailInfo> CREATOR = new Creator<QQLoginUserDetailInfo>() {
        @Override
        public QQLoginUserDetailInfo createFromParcel(Parcel source) {
            return new QQLoginUserDetailInfo(source);
        }

        @Override
        public QQLoginUserDetailInfo[] newArray(int size) {
            return new QQLoginUserDetailInfo[size];
        }
    };
}
