/*
 * Logged-in user record that is both an ORMLite row and a Parcelable. Only UserName, password and
 * Token carry DatabaseField annotations, so the account list, the two easemob accounts and Config
 * live in memory and in parceled copies, not in the table. writeToParcel and the Parcel
 * constructor handle all seven fields in the same order.
 */
package com.zalrezo.sszs.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zalrezo.sszs.bean.BaseUserInfo;

import java.util.List;

/**
 * 登录用户：后台登录接口返回的用户，LoginMagaer 以JSON存到SharedPreferences，
 * 同时按 UserName 存一行到数据库作为已保存的账号(切换账号页面)。
 * 数据库只存账号、密码和Token；环信账号和配置不是数据库字段，只在JSON里保存，切换账号时重新登录获取。
 */
@DatabaseTable
public class UserInfo extends BaseUserInfo implements Parcelable {

    /**
     * UserName is the primary key, so the table holds one row per account name.
     */
    @DatabaseField(id = true)
    public String UserName;
    /**
     * MD5后的登录密码，切换账号时用来重新登录
     */
    @DatabaseField
    public String password;
    @DatabaseField
    public String Token;
    /**
     * 后台返回的环信账号列表
     */
    public List<EasemobUserInfo> EAccountList;
    /**
     * 本机(Android)的环信账号
     */
    public EasemobUserInfo easemobUserInfo;
    /**
     * PC端的环信账号
     */
    public EasemobUserInfo pcEasemobUserInfo;
    public HuanxinConfigInfo Config;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.UserName);
        dest.writeString(this.password);
        dest.writeString(this.Token);
        // writeTypedList pairs with createTypedArrayList below; a null list is written as a marker
        // and read back as null.
        dest.writeTypedList(this.EAccountList);
        // The three nested objects go in the order phone account, PC account, config; the
        // constructor reads them in that order, each with its own class loader.
        dest.writeParcelable(this.easemobUserInfo, flags);
        dest.writeParcelable(this.pcEasemobUserInfo, flags);
        dest.writeParcelable(this.Config, flags);
    }

    public UserInfo() {
    }

    protected UserInfo(Parcel in) {
        this.UserName = in.readString();
        this.password = in.readString();
        this.Token = in.readString();
        this.EAccountList = in.createTypedArrayList(EasemobUserInfo.CREATOR);
        this.easemobUserInfo = in.readParcelable(EasemobUserInfo.class.getClassLoader());
        this.pcEasemobUserInfo = in.readParcelable(EasemobUserInfo.class.getClassLoader());
        this.Config = in.readParcelable(HuanxinConfigInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
