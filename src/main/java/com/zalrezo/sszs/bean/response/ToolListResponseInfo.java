/*
 * Wraps the tool list from a response and parcels it by handing each element to ToolInfo's own
 * Parcelable code.
 */
package com.zalrezo.sszs.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ToolListResponseInfo implements Parcelable {

    public ArrayList<ToolInfo> ToolList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(ToolList);
    }

    public ToolListResponseInfo() {
    }

    protected ToolListResponseInfo(Parcel in) {
        // createTypedArrayList reads the count written by writeTypedList and rebuilds each entry
        // through ToolInfo.CREATOR; a null list comes back as null.
        this.ToolList = in.createTypedArrayList(ToolInfo.CREATOR);
    }

    public static final Parcelable.Creator<ToolListResponseInfo> CREATOR = new Parcelable.Creator<ToolListResponseInfo>() {
        @Override
        public ToolListResponseInfo createFromParcel(Parcel source) {
            return new ToolListResponseInfo(source);
        }

        @Override
        public ToolListResponseInfo[] newArray(int size) {
            return new ToolListResponseInfo[size];
        }
    };
}
