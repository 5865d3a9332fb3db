/*
 * Contract for account handling: phone, third-party, visitor and automatic login, registration
 * with a verification code, password reset and change, verification-code requests, user-info
 * updates and logout.
 */
package com.zalrezo.sszs.tools.login;

import com.zalrezo.sszs.bean.BaseUserInfo;

/**
 * 登陆管理类
 */
public interface ILoginManager {

    /**
     * 登录流程
     */
    void login();

    void loadUpdateUserInfo();

    boolean getLoginTypeIsPhone();

    void loginOut();

    void loginVistor();

    void loginOnTel(String telNuber, String password);

    /**
     * The int sex and loginType codes are passed through unchanged; their meaning is set by the
     * implementation.
     */
    void loginOnThird(String openID, String uid, String nickName, int sex, String icon,
                      String unionid, int loginType);
    void autoLogin(String token);

    void completeRegister(String telNumber, String password, String verificationCode);

    void updateUserInfo(BaseUserInfo userInfo);

    void resetPwd(String telNumber, String password, String verificationCode);

    void requestVerifyCode(String telNumber, int busType);

    void modifyPassword(long userID, String oldPassword, String newPassword);

}
