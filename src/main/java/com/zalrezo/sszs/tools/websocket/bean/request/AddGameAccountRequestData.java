/*
 * Carries the fields of an add-game-account command (game name, address, account, password, remark
 * and group) on top of the shared request header, and flattens them into an Android Parcel and
 * back. writeToParcel and the Parcel constructor must stay in step: both handle the inherited
 * header first, then the six strings in the same order.
 */
package com.zalrezo.sszs.tools.websocket.bean.request;

import android.os.Parcel;

/**
 * 添加游戏账号指令参数
 */
public class AddGameAccountRequestData extends BaseRequestData {
    //游戏名称
    public String gameName;
    //游戏地址
    public String gameUrl;
    //游戏账号
    public String gameAccount;
    //游戏密码
    public String gamePassword;
    //备注
    public String accountRemark;
    //分组
    public String group;

    public AddGameAccountRequestData() {
        super();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base header must be written first because the Parcel constructor calls super(in)
        // before it reads its own strings.
        super.writeToParcel(dest, flags);
        dest.writeString(this.gameName);
        dest.writeString(this.gameUrl);
        dest.writeString(this.gameAccount);
        dest.writeString(this.gamePassword);
        dest.writeString(this.accountRemark);
        dest.writeString(this.group);
    }

    protected AddGameAccountRequestData(Parcel in) {
        super(in);
        this.gameName = in.readString();
        this.gameUrl = in.readString();
        this.gameAccount = in.readString();
        this.gamePassword = in.readString();
        this.accountRemark = in.readString();
        this.group = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances; it hides the base class
     * CREATOR, so unparcelling through this class yields the subclass.
     */
    public static final Creator<AddGameAccountRequestData> CREATOR = new Creator<AddGameAccountRequestData>() {
        @Override
        public AddGameAccountRequestData createFromParcel(Parcel source) {
            return new AddGameAccountRequestData(source);
        }

        @Override
        public AddGameAccountRequestData[] newArray(int size) {
            return new AddGameAccountRequestData[size];
        }
    };
}
