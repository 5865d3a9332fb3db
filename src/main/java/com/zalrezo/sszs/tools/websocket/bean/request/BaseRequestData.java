/*
 * Holds the three integer header fields that every request subclass here inherits, and writes them
 * to a Parcel ahead of any subclass fields.
 */
package com.zalrezo.sszs.tools.websocket.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseRequestData implements Parcelable {
    public int id;
    public int Status;
    public int ScreenShotType;

    public BaseRequestData() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is Status, id, ScreenShotType, not declaration order; the Parcel constructor
        // and every subclass constructor rely on exactly this sequence.
        dest.writeInt(this.Status);
        dest.writeInt(this.id);
        dest.writeInt(this.ScreenShotType);
    }

    protected BaseRequestData(Parcel in) {
        this.Status = in.readInt();
        this.id = in.readInt();
        this.ScreenShotType = in.readInt();
    }

    public static final Creator<BaseRequestData> CREATOR = new Creator<BaseRequestData>() {
        @Override
        public BaseRequestData createFromParcel(Parcel source) {
            return new BaseRequestData(source);
        }

        @Override
        public BaseRequestData[] newArray(int size) {
            return new BaseRequestData[size];
        }
    };
}
