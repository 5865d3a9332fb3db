/*
 * Holds the string parameters for a connection and parcels them as six strings in declaration
 * order. It also offers two helpers that build strings for sending. toJson turns this object into
 * a string with JsonUtil and passes it through SignUtil.des. getSign builds a string from a member
 * number and an index through the EncryptJni bridge and does not read or change any field.
 */
package com.zalrezo.sszs.tools.websocket.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.cjencrypt.CJEncrypt;
import com.zalrezo.cjencrypt.EncryptJni;
import com.zalrezo.core.utils.jsons.JsonUtil;
import com.zalrezo.sszs.application.BaseApplication;
import com.zalrezo.sszs.tools.util.SignUtil;
import com.zalrezo.util.StringUtil;

/**
 * 链接到游戏盒子的参数
 */
public class ConnectRequestInfo implements Parcelable {

    public String token;
    public String requestexpiretimets;
    public String clientip;
    public String clienttype;
    public String sourcedevice;
    public String sourcedeviceidentity;

    public ConnectRequestInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        dest.writeString(this.requestexpiretimets);
        dest.writeString(this.clientip);
        dest.writeString(this.clienttype);
        dest.writeString(this.sourcedevice);
        dest.writeString(this.sourcedeviceidentity);
    }

    protected ConnectRequestInfo(Parcel in) {
        this.token = in.readString();
        this.requestexpiretimets = in.readString();
        this.clientip = in.readString();
        this.clienttype = in.readString();
        this.sourcedevice = in.readString();
        this.sourcedeviceidentity = in.readString();
    }

    public static final Creator<ConnectRequestInfo> CREATOR = new Creator<ConnectRequestInfo>() {
        @Override
        public ConnectRequestInfo createFromParcel(Parcel source) {
            return new ConnectRequestInfo(source);
        }

        @Override
        public ConnectRequestInfo[] newArray(int size) {
            return new ConnectRequestInfo[size];
        }
    };


    /**
     * When JsonUtil yields an empty result, an empty string is returned and SignUtil.des is
     * skipped; exceptions from either call reach the caller.
     */
    public String toJson() throws Exception {
        String signSource = JsonUtil.objectToString(this);
        if (StringUtil.isEmpty(signSource)) {
            return "";
        } else {
            return SignUtil.des(signSource);
        }
    }

    /**
     * Example: MemberNo "A12" with No 7 gives source "A127" and index 7 before the EncryptJni
     * call. A result that StringUtil.isEmpty reports as empty comes back as an empty string
     * instead.
     */
    public String getSign(String MemberNo, int No) throws Exception {
        CJEncrypt cjEncrypt = new CJEncrypt();
        String source = MemberNo + No;
        cjEncrypt.setSource(source);
        cjEncrypt.setIndex(No);
        cjEncrypt.setCryptType(6);
        String retStr = EncryptJni.getInstance().Encrypt(cjEncrypt, BaseApplication.getInstance());
        if (StringUtil.isEmpty(retStr)) {
            retStr = "";
        }
        return retStr;
    }
}
