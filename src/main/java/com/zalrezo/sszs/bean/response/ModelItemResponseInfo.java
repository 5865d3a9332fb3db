/*
 * Carries one script entry, with a title, a description, a file URL, a numeric id and a chosen
 * flag, and makes it Parcelable so it can travel in an Intent or Bundle. writeToParcel and the
 * Parcel constructor must handle the fields in the same order.
 */
package com.zalrezo.sszs.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelItemResponseInfo implements Parcelable {

    public String CfgTitle;//脚本标题
    public String CfgExplan;//脚本介绍
    public String CfgFileUrl;
    public int CfgID;
    public boolean isChoosed;

    public ModelItemResponseInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.CfgTitle);
        dest.writeString(this.CfgExplan);
        dest.writeString(this.CfgFileUrl);
        dest.writeInt(this.CfgID);
        // The boolean goes out as one byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.isChoosed ? (byte) 1 : (byte) 0);
    }

    protected ModelItemResponseInfo(Parcel in) {
        this.CfgTitle = in.readString();
        this.CfgExplan = in.readString();
        this.CfgFileUrl = in.readString();
        this.CfgID = in.readInt();
        this.isChoosed = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ModelItemResponseInfo> CREATOR = new Parcelable.Creator<ModelItemResponseInfo>() {
        @Override
        public ModelItemResponseInfo createFromParcel(Parcel source) {
            return new ModelItemResponseInfo(source);
        }

        @Override
        public ModelItemResponseInfo[] newArray(int size) {
            return new ModelItemResponseInfo[size];
        }
    };
}
