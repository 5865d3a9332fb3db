/*
 * Pairs the screen and presenter interfaces: the presenter reads input and updates the send-code
 * text through View, and the activity starts the two server calls through Presenter.
 */
package com.zalrezo.sszs.function.login;

import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class FindPasswordContract {
    public interface View {
        RxAppCompatActivity getRxActivity();

        EditText getTelEdt();

        EditText getEtVerifyCode();

        TextView getTvSendVerCode();

        void addMyHandler(Handler handler);
    }

    public interface Presenter {
        void verifySMSCode();

        void getVerifyCode();
    }
}
