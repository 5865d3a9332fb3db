/*
 * Adds an access token and an account ID to BaseRequestValueInfo and carries them through Parcel
 * after the parent's data.
 */
package com.zalrezo.sszs.tools.websocket.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.sszs.bean.request.BaseRequestValueInfo;

/**
 * description：请求WSS的地址父类
 */
public class BaseWSSUrlReqInfo extends BaseRequestValueInfo {
    /**
     * 用户登录后获取的令牌
     */
    public String AccessToken;
    /**
     * 用户ID
     */
    public String AccID;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes first here and reads first through super(in), so the two strings
        // always follow the parent's data; a new field must be appended at the same spot on both
        // sides.
        super.writeToParcel(dest, flags);
        dest.writeString(this.AccessToken);
        dest.writeString(this.AccID);
    }

    public BaseWSSUrlReqInfo() {
    }

    protected BaseWSSUrlReqInfo(Parcel in) {
        super(in);
        this.AccessToken = in.readString();
        this.AccID = in.readString();
    }

    public static final Parcelable.Creator<BaseWSSUrlReqInfo> CREATOR = new Parcelable.Creator<BaseWSSUrlReqInfo>() {
        @Override
        public BaseWSSUrlReqInfo createFromParcel(Parcel source) {
            return new BaseWSSUrlReqInfo(source);
        }

        @Override
        public BaseWSSUrlReqInfo[] newArray(int size) {
            return new BaseWSSUrlReqInfo[size];
        }
    };
}
