/*
 * Pairs the register screen's presenter and view: the presenter exposes its two actions, and the
 * view returns its phone field, code field, send-code label, handler registration and activity.
 */
package com.zalrezo.sszs.function.login;

import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class RegisterContract {
    public interface Presenter {
        void verifySMSCode();

        void getVerifyCode();
    }

    public interface View {
        EditText getTelEdt();

        EditText getEtVerifyCode();

        TextView getTvSendVerCode();

        void addMyHandler(Handler handler);

        RxAppCompatActivity getRxActivity();
    }
}
