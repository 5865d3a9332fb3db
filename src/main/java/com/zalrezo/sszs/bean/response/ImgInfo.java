/*
 * Holds one image address, both as an ORMLite table row and as a Parcelable with a single string
 * field.
 */
package com.zalrezo.sszs.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 图片信息，按图片地址存一行
 */
@DatabaseTable
public class ImgInfo implements Parcelable {

    /**
     * The address is the primary key, so each address can occupy only one row.
     */
    @DatabaseField(id = true)
    public String Url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Url);
    }

    /**
     * ORMLite builds rows through this no-argument constructor.
     */
    public ImgInfo() {
    }

    protected ImgInfo(Parcel in) {
        this.Url = in.readString();
    }

    public static final Parcelable.Creator<ImgInfo> CREATOR = new Parcelable.Creator<ImgInfo>() {
        @Override
        public ImgInfo createFromParcel(Parcel source) {
            return new ImgInfo(source);
        }

        @Override
        public ImgInfo[] newArray(int size) {
            return new ImgInfo[size];
        }
    };
}
