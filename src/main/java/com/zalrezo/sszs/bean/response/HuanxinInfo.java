/*
 * Bundle of one HuanxinConfigInfo and a list of EasemobUserInfo records, moved as a single
 * Parcelable. The config goes through writeParcelable, which tags it with its class name and
 * allows null, and the list goes through writeTypedList. The Parcel constructor reads the config
 * first with HuanxinConfigInfo's class loader, then rebuilds the list with
 * EasemobUserInfo.CREATOR.
 */
package com.zalrezo.sszs.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HuanxinInfo implements Parcelable {

    public HuanxinConfigInfo config;
    public List<EasemobUserInfo> entities;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.config, flags);
        dest.writeTypedList(entities);
    }

    public HuanxinInfo() {
    }

    protected HuanxinInfo(Parcel in) {
        this.config = in.readParcelable(HuanxinConfigInfo.class.getClassLoader());
        this.entities = in.createTypedArrayList(EasemobUserInfo.CREATOR);
    }

    public static final Parcelable.Creator<HuanxinInfo> CREATOR = new Parcelable.Creator<HuanxinInfo>() {
        @Override
        public HuanxinInfo createFromParcel(Parcel source) {
            return new HuanxinInfo(source);
        }

        @Override
        public HuanxinInfo[] newArray(int size) {
            return new HuanxinInfo[size];
        }
    };
}
