/*
 * Screen where a user enters a phone number, requests an SMS code and submits it to continue
 * resetting a password. onCreate binds the views, builds the presenter and adds text watchers that
 * enable the next button only when both fields have text. onClick checks the number and the
 * network before asking the presenter for a code, or asks it to verify the entered code. The
 * presenter reads the fields through the View getters and drives the send-code countdown, and
 * onDestroy cancels that countdown's timer.
 */
package com.zalrezo.sszs.function.login;

import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.tools.util.IntentUtil;
import com.zalrezo.sszs.tools.util.NetWorkUtil;
import com.zalrezo.sszs.tools.util.Util;
import com.zalrezo.sszs.ui.activity.base.CYJHAppCompatActivity;
import com.zalrezo.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class FindPasswordActivity extends CYJHAppCompatActivity implements FindPasswordContract.View {
    /**
     * TCAgent receives this page name in both onResume and onPause, so time spent on this screen
     * is reported as one page.
     */
    public final String pageName = "找回密码页面";

    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.et_ver_code)
    EditText etVerCode;
    @Bind(R.id.tv_send_ver_code)
    TextView tvSendVerCode;
    @Bind(R.id.register_next)
    ImageButton registerNext;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.tv_agreement)
    TextView tvAgreement;
    FindPasswordContract.Presenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_password);
        // Binding has to follow setContentView and come before the presenter and the watchers,
        // because both use the bound fields.
        ButterKnife.bind(this);
        // The presenter constructor calls addMyHandler on this activity straight away.
        presenter = new FindPasswordPresenter(this);

        // The button starts disabled because both fields are empty when the screen first appears.
        registerNext.setClickable(false);
        etTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the tel field's new text and the code field is read directly. For example,
                // tel "1" with an empty code keeps the button disabled and shows the no-data
                // image.
                if(s.length()>0&& etVerCode.getText().toString().length()>0){
                    registerNext.setClickable(true);
                    registerNext.setImageResource(R.drawable.btn_register_edit_next);
                }else{
                    registerNext.setImageResource(R.drawable.btn_register_edit_no_data_next);
                    registerNext.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etVerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the tel watcher with the roles swapped, so editing either field
                // re-checks that both fields are non-empty.
                if(s.length()>0&&etTel.getText().toString().length()>0){
                    registerNext.setClickable(true);
                    registerNext.setImageResource(R.drawable.btn_register_edit_next);

                }else{
                    registerNext.setImageResource(R.drawable.btn_register_edit_no_data_next);
                    registerNext.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, pageName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, pageName);

    }

    @Override
    protected void onDestroy() {
        // The cast relies on presenter being the FindPasswordPresenter created in onCreate; timer
        // stays null until a send succeeds.
        if (((FindPasswordPresenter) presenter).timer != null) {
            ((FindPasswordPresenter) presenter).timer.cancel();
        }
        super.onDestroy();

    }

    @OnClick({R.id.register_next, R.id.tv_send_ver_code, R.id.tv_login,R.id.tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_next:
                presenter.verifySMSCode();
                break;
            case R.id.tv_send_ver_code: {
                // Only 11-character input that Util.isMobileNO also accepts gets through; anything
                // else shows a toast and sends nothing.
                if (etTel.getText().toString().length() != 11 || !Util.isMobileNO(etTel.getText().toString())) {
                    ToastUtil.showMidToast(this, "手机号码不正确");
                    break;
                }
                // A null NetworkInfo means there is no active connection and is handled the same
                // as an unavailable one.
                NetworkInfo networkInfo = NetWorkUtil.getNetWorkInfo();
                if (networkInfo == null || !networkInfo.isAvailable()) {
                    ToastUtil.showMidToast(this, "网络不佳，暂时无法注册，请稍后再试");
                    break;
                }
                // canClick stays false while a request or countdown runs, so taps during the
                // countdown are ignored even after the text view becomes clickable again.
                if (((FindPasswordPresenter) presenter).isCanClick()) {
                    presenter.getVerifyCode();
                }
            }
            break;
            case R.id.tv_login: {
                IntentUtil.toLoginActivity(this);
            }
            break;
            // This is the last case, so control leaves the switch after this call.
            case R.id.tv_agreement:{
                IntentUtil.toAgreeMentActivity(this);
            }
        }
    }

    @Override
    public RxAppCompatActivity getRxActivity() {
        return this;
    }

    @Override
    public EditText getTelEdt() {
        return etTel;
    }

    @Override
    public EditText getEtVerifyCode() {
        return etVerCode;
    }

    /**
     * Hands the presenter's Handler to the base activity's addHandler.
     */
    @Override
    public void addMyHandler(Handler handler) {
        super.addHandler(handler);
    }

    @Override
    public TextView getTvSendVerCode() {
        return tvSendVerCode;
    }
}
