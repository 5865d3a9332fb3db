/*
 * Pairs the interfaces for the password screen. View lets the presenter reach the hosting
 * activity, its Handler and the success layout, and Presenter holds the three server calls the
 * screen triggers.
 */
package com.zalrezo.sszs.function.login;

import android.os.Handler;
import android.widget.RelativeLayout;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class ResetPasswordContract {
    public interface View {
        RxAppCompatActivity getRxActivity();

        RelativeLayout getRlSuccess();

        Handler getHandler();

    }

    public interface Presenter {

        void setPwd(String phone, String code, String pwd);
        void resetPwd(String phone, String code, String pwd);
        void registerHx(int clientType, String token);
    }

}
