/*
 * Carries the script details sent to the PC side when a tool starts, as eight public string fields
 * that Android can pass between components as a Parcelable. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor reads them back in that same order, so the two lists
 * must always be changed together.
 */
package com.zalrezo.sszs.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 启动工具时发给PC端的脚本信息
 */
public class MacroInfo implements Parcelable {

    public String GameDetailUrl;
    public String GameIconUrl;
    public String GameName;
    public String MacroUrl;
    public String SideType;
    public String ToolName;
    public String TidMD5;
    public String ToolDetail;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field may be null; writeString and readString carry a null through as null.
        dest.writeString(this.GameDetailUrl);
        dest.writeString(this.GameIconUrl);
        dest.writeString(this.GameName);
        dest.writeString(this.MacroUrl);
        dest.writeString(this.SideType);
        dest.writeString(this.ToolName);
        dest.writeString(this.TidMD5);
        dest.writeString(this.ToolDetail);
    }

    public MacroInfo() {
    }

    protected MacroInfo(Parcel in) {
        this.GameDetailUrl = in.readString();
        this.GameIconUrl = in.readString();
        this.GameName = in.readString();
        this.MacroUrl = in.readString();
        this.SideType = in.readString();
        this.ToolName = in.readString();
        this.TidMD5 = in.readString();
        this.ToolDetail = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances, so it must stay public static
     * final and named CREATOR.
     */
    public static final Parcelable.Creator<MacroInfo> CREATOR = new Parcelable.Creator<MacroInfo>() {
        @Override
        public MacroInfo createFromParcel(Parcel source) {
            return new MacroInfo(source);
        }

        @Override
        public MacroInfo[] newArray(int size) {
            return new MacroInfo[size];
        }
    };
}
