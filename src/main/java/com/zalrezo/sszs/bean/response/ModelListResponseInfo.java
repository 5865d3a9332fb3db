/*
 * Wraps the list of script entries from a response and parcels it by handing each element to
 * ModelItemResponseInfo's own Parcelable code.
 */
package com.zalrezo.sszs.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ModelListResponseInfo implements Parcelable {

    public ArrayList<ModelItemResponseInfo> CfgList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the size and then each item. A null list becomes a -1 marker, which
        // createTypedArrayList turns back into null.
        dest.writeTypedList(CfgList);
    }

    public ModelListResponseInfo() {
    }

    protected ModelListResponseInfo(Parcel in) {
        this.CfgList = in.createTypedArrayList(ModelItemResponseInfo.CREATOR);
    }

    public static final Parcelable.Creator<ModelListResponseInfo> CREATOR = new Parcelable.Creator<ModelListResponseInfo>() {
        @Override
        public ModelListResponseInfo createFromParcel(Parcel source) {
            return new ModelListResponseInfo(source);
        }

        @Override
        public ModelListResponseInfo[] newArray(int size) {
            return new ModelListResponseInfo[size];
        }
    };
}
