/*
 * Registration screen: it takes a phone number and an SMS verification code and passes the work to
 * RegisterPresenter through the RegisterContract.View getters. The next button stays disabled
 * until both fields hold text. Sending a code requires a valid phone format, an available network
 * and the presenter's isCanClick. Page start and end are reported to TCAgent, and the presenter's
 * timer is cancelled on destroy.
 */
package com.zalrezo.sszs.function.login;

import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * 功能描述: 注册
 */
public class RegisterActivity extends CYJHAppCompatActivity implements RegisterContract.View {
    /**
     * Exposes this activity as the RxAppCompatActivity the contract requires, which is the type
     * that provides bindToLifecycle.
     */
    @Override
    public RxAppCompatActivity getRxActivity() {
        return RegisterActivity.this;
    }

    @Bind(R.id.logo_login)
    ImageView logoLogin;
    @Bind(R.id.logo_login_text)
    ImageView logoLoginText;
    @Bind(R.id.login_edit)
    LinearLayout loginEdit;
    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.et_ver_code)
    EditText etVerCode;
    @Bind(R.id.register_next)
    ImageButton registerNext;
    @Bind(R.id.login)
    TextView login;
    @Bind(R.id.tv_send_ver_code)
    TextView tvSendVerCode;
    @Bind(R.id.tv_agreeement)
    TextView tvAgreeement;

    RegisterContract.Presenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        // The translucent status-bar flag exists only from KITKAT on, so older versions keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Must run after setContentView and before any bound field is used, because registerNext
        // and the edit texts are null until bound.
        ButterKnife.bind(this);
        // The presenter is created after binding, so the views its getters return already exist.
        presenter = new RegisterPresenter(this);
        // Must follow ButterKnife.bind, because View.setOnClickListener makes a view clickable
        // again. The button starts disabled since both fields are empty, and the watchers below
        // change that.
        registerNext.setClickable(false);
        etTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the phone field's new text, while the code field is read directly. Example:
                // phone "13800000000" with an empty code leaves the button unclickable with the
                // no-data image. Typing one code character then triggers the other watcher, which
                // enables the button.
                if (s.length() > 0 && etVerCode.getText().toString().length() > 0) {
                    registerNext.setClickable(true);
                    registerNext.setImageResource(R.drawable.btn_login_edit);
                } else {
                    registerNext.setClickable(false);
                    registerNext.setImageResource(R.drawable.btn_login_edit_no_data);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etVerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the phone watcher, so whichever field changes last decides the button
                // state.
                if (s.length() > 0 && etTel.getText().toString().length() > 0) {
                    registerNext.setClickable(true);
                    registerNext.setImageResource(R.drawable.btn_login_edit);
                } else {
                    registerNext.setClickable(false);
                    registerNext.setImageResource(R.drawable.btn_login_edit_no_data);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same pageName goes to onPageStart and onPageEnd, so each start has a matching end.
        TCAgent.onPageStart(this, pageName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, pageName);
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's timer, when one exists, before the activity is destroyed. The
        // cast holds because onCreate always assigns a RegisterPresenter.
        if (((RegisterPresenter) presenter).timer != null) {
            ((RegisterPresenter) presenter).timer.cancel();
        }
        super.onDestroy();

    }

    @OnClick({R.id.login, R.id.register_next, R.id.tv_send_ver_code, R.id.tv_agreeement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agreeement:
                IntentUtil.toAgreeMentActivity(RegisterActivity.this);
                break;
            case R.id.tv_send_ver_code:
                // Accepts the number only if it has exactly 11 characters and passes
                // Util.isMobileNO; otherwise it shows a toast and stops before the network check.
                if (etTel.getText().toString().length() != 11 || !Util.isMobileNO(etTel.getText().toString())) {
                    ToastUtil.showMidToast(RegisterActivity.this, "手机号码不正确");
                    break;
                }
                // A null NetworkInfo means there is no active network and is treated like an
                // unavailable one.
                NetworkInfo info = NetWorkUtil.getNetWorkInfo();
                if (info == null || !info.isAvailable()) {
                    ToastUtil.showMidToast(RegisterActivity.this, "网络不佳，暂时无法注册，请稍后再试");
                    break;
                }

                // When the presenter reports it cannot be clicked, the tap is ignored without a
                // message; return has the same effect as break here.
                if (!((RegisterPresenter) presenter).isCanClick()) return;

                presenter.getVerifyCode();
                break;
            case R.id.register_next:
                // No length check is needed here, because the button can only be clicked once both
                // fields are non-empty.
                presenter.verifySMSCode();
                break;
            case R.id.login:
                IntentUtil.toLoginActivity(RegisterActivity.this);
                break;
        }
    }

    /**
     * Screen name reported to TCAgent in onResume and onPause.
     */
    public final String pageName = "注册页";

    @Override
    public EditText getTelEdt() {
        return etTel;
    }

    @Override
    public EditText getEtVerifyCode() {
        return etVerCode;
    }

    @Override
    public void addMyHandler(Handler handler) {
        // Forwards to the base activity's addHandler.
        addHandler(handler);
    }

    @Override
    public TextView getTvSendVerCode() {
        return tvSendVerCode;
    }
}
