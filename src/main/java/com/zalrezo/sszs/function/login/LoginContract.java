package com.zalrezo.sszs.function.login;

import android.content.Intent;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * 登录界面，MVP（LoginContract）
 */
public class LoginContract {
    /**
     * Exposes the screen's widgets and main-thread Handler to the presenter, which works on them
     * directly.
     */
    public interface View {
        /**
         * 获取RxActivity
         */
        RxAppCompatActivity getRxActivity();

        /**
         * 获取EtAccount
         */
        EditText getEtAccount();

        /**
         * 获取EtPassword
         */
        EditText getEtPassword();

        /**
         * 获取TextView
         */
        TextView getTvToast();

        /**
         * 获取Handler
         */
        Handler getHandler();
    }

    /**
     * Actions the activity forwards. onQQLoginActivityResult gets every result, as the Weibo SSO
     * handler does, and each takes only its own request code.
     */
    public interface Presenter {
        /**
         * 登录
         */
        void login(String username, String password);

        /**
         * qq登录
         */
        void qqLogin();

        /**
         * 注册EventBus，接收微信、微博的授权结果
         */
        void subscribe();

        /**
         * 取消注册EventBus
         */
        void unsubscribe();

        /**
         * 展示Toast
         */
        void showMyToast(String msg);

        /**
         * QQActivity请求返回
         * @param requestCode 请求码
         * @param resultCode  结果码
         * @param data        intent数据传递
         */
        void onQQLoginActivityResult(int requestCode, int resultCode, Intent data);
    }
}
