/*
 * Holds one task status record from a response and parcels all fifteen of its fields: task id and
 * title, run state, account and game details, URLs, log, macro details, code and signature.
 * Identity rests on id alone, because equals and hashCode both use only that field, so hash-based
 * collections treat records with the same id as one.
 */
package com.zalrezo.sszs.tools.websocket.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class IMResponseInfo implements Parcelable {

    /**
     * 任务id
     */
    public int id;
    /**
     * 任务标题
     */
    public String title;
    /**
     * 执行状态
     */
    public int macrostatus;
    /**
     * 账号名称
     */
    public String gameaccount;
    /**
     * 游戏等级
     */
    public String gamelevel;
    public int webstatus;
    public int tabstatus;
    public String url;
    public String log;
    public String taburl;
    public String macroname;
    public int code;
    //签名
    public String game_sign;
    //游戏状态
    public int gamestatus;
    public String macromd5id;

    /**
     * Returning id keeps hashCode consistent with equals, so records that are equal by id land in
     * the same hash bucket.
     */
    @Override
    public int hashCode() {
        return this.id;
    }

    /**
     * Only id is compared. Two records with id 42 but different titles or statuses are equal, so
     * adding the second one to a HashSet leaves the first in place.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof IMResponseInfo))
            return false;
        IMResponseInfo other = (IMResponseInfo) o;
        return this.id == other.id;
    }


    public IMResponseInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in declaration order; the Parcel constructor must read the same ints and
     * strings in the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.macrostatus);
        dest.writeString(this.gameaccount);
        dest.writeString(this.gamelevel);
        dest.writeInt(this.webstatus);
        dest.writeInt(this.tabstatus);
        dest.writeString(this.url);
        dest.writeString(this.log);
        dest.writeString(this.taburl);
        dest.writeString(this.macroname);
        dest.writeInt(this.code);
        dest.writeString(this.game_sign);
        dest.writeInt(this.gamestatus);
        dest.writeString(this.macromd5id);
    }

    protected IMResponseInfo(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.macrostatus = in.readInt();
        this.gameaccount = in.readString();
        this.gamelevel = in.readString();
        this.webstatus = in.readInt();
        this.tabstatus = in.readInt();
        this.url = in.readString();
        this.log = in.readString();
        this.taburl = in.readString();
        this.macroname = in.readString();
        this.code = in.readInt();
        this.game_sign = in.readString();
        this.gamestatus = in.readInt();
        this.macromd5id = in.readString();
    }

    public static final Creator<IMResponseInfo> CREATOR = new Creator<IMResponseInfo>() {
        @Override
        public IMResponseInfo createFromParcel(Parcel source) {
            return new IMResponseInfo(source);
        }

        @Override
        public IMResponseInfo[] newArray(int size) {
            return new IMResponseInfo[size];
        }
    };
}
