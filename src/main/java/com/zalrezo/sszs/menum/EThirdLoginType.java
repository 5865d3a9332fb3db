/*
 * Third-party login kinds QQ, WX and WEIBO, coded 1, 2 and 3 through getIntValue.
 */
package com.zalrezo.sszs.menum;

/**
 * 第三方登录类型
 */
public enum EThirdLoginType {
    QQ(1),
    WX(2),
    WEIBO(3);

    private int value;

    EThirdLoginType(int value) {
        this.value = value;
    }

    public int getIntValue() {
        return value;
    }
}
