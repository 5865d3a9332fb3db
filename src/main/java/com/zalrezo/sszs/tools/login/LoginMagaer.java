/*
 * Singleton that caches the current user. isLogin and getmUserInfo restore the cache on demand
 * from JSON under the shared-preferences key "sharep_user_key". setmUserInfo writes a new user to
 * the cache, the UserDao table and that key, while loginOut clears the cache and the key. On
 * failure, loginFaild posts a LoginResultEvent with E_FAILD on EventBus, and clearData also logs
 * out of IM and closes the websocket.
 */
package com.zalrezo.sszs.tools.login;

import com.zalrezo.core.utils.jsons.JsonUtil;
import com.zalrezo.sszs.application.BaseApplication;
import com.zalrezo.sszs.bean.BaseUserInfo;
import com.zalrezo.sszs.bean.response.UserInfo;
import com.zalrezo.sszs.dao.UserDao;
import com.zalrezo.sszs.menum.ELoginStaute;
import com.zalrezo.sszs.menum.ELoginType;
import com.zalrezo.sszs.tools.event.Event;
import com.zalrezo.sszs.tools.im.IMManager;
import com.zalrezo.sszs.tools.util.SharedPreUtil;
import com.zalrezo.sszs.tools.websocket.WebsocketManager;
import com.zalrezo.util.StringUtil;

import java.sql.SQLException;

import org.greenrobot.eventbus.EventBus;

/**
 * 登陆管理类
 */
public class LoginMagaer implements ILoginManager {

    /**
     * A null user is ignored, so it never clears the login; use loginOut for that. The write goes
     * through the static singleton reference, which is this object, because only getInstance calls
     * the private constructor.
     */
    public void setmUserInfo(UserInfo mUserInfo) {
        if (mUserInfo == null)
            return;
        this.manager.mUserInfo = mUserInfo;
        saveUserInfo2Share(mUserInfo);
    }

    /**
     * Reads the preference only while the cache is empty. If nothing parseable is stored, it
     * returns null, and the next call reads the preference again.
     */
    public UserInfo getmUserInfo() {
        if (mUserInfo == null) {
            String userInfo = SharedPreUtil.getString(BaseApplication.getInstance(), "sharep_user_key");
            mUserInfo = (UserInfo) JsonUtil.parsData(userInfo, UserInfo.class);
        }
        return mUserInfo;
    }

    private UserInfo mUserInfo;

    private LoginMagaer() {
    }

    /**
     * volatile makes other threads see a fully constructed instance once the double-checked lock
     * in getInstance publishes it.
     */
    private static volatile LoginMagaer manager;

    public static LoginMagaer getInstance() {
        if (manager == null) {
            synchronized (LoginMagaer.class) {
                if (manager == null) {
                    manager = new LoginMagaer();
                }
            }
        }
        return manager;
    }

    /**
     * 登录流程
     */
    @Override
    public void login() {
    }

    @Override
    public void resetPwd(String telNumber, String password, String verificationCode) {
    }

    @Override
    public void requestVerifyCode(String telNumber, int busType) {
    }

    @Override
    public void modifyPassword(long userID, String oldPassword, String newPassword) {
    }

    @Override
    public boolean getLoginTypeIsPhone() {
        return false;
    }

    @Override
    public void completeRegister(String telNumber, String password, String verificationCode) {
    }

    private void setLoginTypeIsPhone(boolean isPhone) {
    }

    @Override
    public void loginOnTel(String telNuber, String password) {
    }

    @Override
    public void loginOnThird(String openID, String uid, String nickName, int sex, String icon,
                             String unionid, int loginType) {
    }

    @Override
    public void autoLogin(String userName) {
    }


    @Override
    public void loginVistor() {
    }

    @Override
    public void loginOut() {
        // The key is overwritten with "" rather than removed, so isLogin's empty check reports
        // logged out. The database row written by saveUserInfo2Share stays in place.
        mUserInfo = null;
        SharedPreUtil.put(BaseApplication.getInstance(),
                "sharep_user_key", "");
    }

    @Override
    public void updateUserInfo(final BaseUserInfo userInfo) {
        if (!isLogin()) return;
    }

    @Override
    public void loadUpdateUserInfo() {
    }


    private void loginFaild(Throwable e, ELoginType aLoginType) {
        clearUserData();
        // Clears user data before posting the event, so subscribers to the failure event find no
        // leftover user.
        EventBus.getDefault().post(new Event.LoginResultEvent(ELoginStaute.E_FAILD, aLoginType));
    }


    private void loginSuccess(Object o, ELoginType loginType) {
    }


    private void clearUserData() {
    }

    /**
     * Order: local user data first, then the IM session, then the websocket connection.
     */
    private void clearData() {
        clearUserData();
        //登出IM
        IMManager.getInstance().logout();
        //关闭websocket
        WebsocketManager.getInstance().connectClose();
    }

    /**
     * Example: cache null and preference "" gives false. Cache null and stored JSON that parses
     * into a UserInfo caches it and gives true, so later calls return true without reading
     * preferences.
     */
    public boolean isLogin() {
        if (mUserInfo == null) {
            String json = SharedPreUtil.getString(BaseApplication.getInstance(), "sharep_user_key", "");
            if (!StringUtil.isEmpty(json)) {
                mUserInfo = (UserInfo) JsonUtil.parsData(json, UserInfo.class);
                if (mUserInfo != null) {
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    public void saveUserInfo2Share(UserInfo userInfo) {
        String text = JsonUtil.objectToString(userInfo);
        // A database failure is only printed; the preference is still written below, so isLogin
        // can succeed without a database row.
        try {
            new UserDao().createOrUpdate(userInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        SharedPreUtil.put(BaseApplication.getInstance(), "sharep_user_key", text);
    }
}
