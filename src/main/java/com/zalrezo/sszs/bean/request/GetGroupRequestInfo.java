/*
 * Request for the groups and their games: the base fields plus Token, which is sent as a JSON key
 * of the same name and parcelled after the base fields.
 */
package com.zalrezo.sszs.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取分组及游戏的请求
 */
public class GetGroupRequestInfo extends BaseRequestValueInfo implements Parcelable {

    public String Token;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first, so that super(in) in the Parcel constructor reads them back
        // before Token.
        super.writeToParcel(dest, flags);
        dest.writeString(this.Token);
    }

    public GetGroupRequestInfo() {
    }

    protected GetGroupRequestInfo(Parcel in) {
        super(in);
        // Read last, matching its place after the base fields in writeToParcel.
        this.Token = in.readString();
    }

    public static final Parcelable.Creator<GetGroupRequestInfo> CREATOR = new Parcelable.Creator<GetGroupRequestInfo>() {
        @Override
        public GetGroupRequestInfo createFromParcel(Parcel source) {
            return new GetGroupRequestInfo(source);
        }

        @Override
        public GetGroupRequestInfo[] newArray(int size) {
            return new GetGroupRequestInfo[size];
        }
    };
}
