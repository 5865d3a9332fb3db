/*
 * Login screen that binds its views, creates a presenter over itself and sends user actions either
 * to that presenter or to the Weibo and WeChat managers. onCreate keeps the login button
 * unclickable until both the account and password fields hold text, using two mirrored text
 * watchers. onResume fills in the account last saved on a login attempt. onActivityResult passes
 * authorization results to both the Weibo SSO handler and the presenter. The presenter reaches the
 * fields, the handler and the toast view through the View getters, and it is unsubscribed in
 * onDestroy.
 */
package com.zalrezo.sszs.function.login;

import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.application.BaseApplication;
import com.zalrezo.sszs.tools.qq.QQManager;
import com.zalrezo.sszs.tools.util.IntentUtil;
import com.zalrezo.sszs.tools.util.NetWorkUtil;
import com.zalrezo.sszs.tools.util.SharedPreUtil;
import com.zalrezo.sszs.tools.weibo.WeiBoManager;
import com.zalrezo.sszs.tools.wx.WXManager;
import com.zalrezo.sszs.ui.activity.base.CYJHAppCompatActivity;
import com.zalrezo.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * 登录界面（LoginActivity）
 */
public class LoginActivity extends CYJHAppCompatActivity implements LoginContract.View {

    @Bind(R.id.logo_login)
    ImageView      logoLogin;
    @Bind(R.id.logo_login_text)
    ImageView      logoLoginText;
    @Bind(R.id.login_edit)
    LinearLayout   loginEdit;
    @Bind(R.id.register)
    TextView       register;
    @Bind(R.id.forgot_password)
    TextView       forgotPassword;
    @Bind(R.id.login_text)
    RelativeLayout loginText;
    @Bind(R.id.login_btn)
    ImageButton    loginBtn;
    @Bind(R.id.btn_clear)
    ImageButton    btnClear;
    @Bind(R.id.btn_see_pwd)
    ImageButton    btnSeePwd;
    @Bind(R.id.et_account)
    EditText       etAccount;
    @Bind(R.id.et_pwd)
    EditText       etPwd;
    @Bind(R.id.iv_login_xinlang)
    ImageView      ivLoginXinlang;
    @Bind(R.id.iv_login_qq)
    ImageView      ivLoginQq;
    @Bind(R.id.iv_login_wx)
    ImageView      ivWxLogin;
    @Bind(R.id.tv_toast)
    TextView       tvToast;

    /**
     * Created in onCreate; onClick, onActivityResult and onDestroy all assume it is already set.
     */
    LoginContract.Presenter presenter;

    @Override
    public TextView getTvToast() {
        return tvToast;
    }

    /**
     * Used as the same key for both TCAgent.onPageStart and TCAgent.onPageEnd, so the two calls
     * pair up.
     */
    public final String pageName = "登录页";
    /**
     * True means the next tap on btnSeePwd reveals the password; the flag flips after every tap.
     */
    boolean isSeePwd = true;
    /**
     * Created on the main thread in onCreate, registered with the base activity, and handed to the
     * presenter through getHandler.
     */
    Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat (API 19), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Must come before any use of the bound fields below, because they stay null until this
        // call.
        ButterKnife.bind(this);
        handler = new Handler();
        addHandler(handler);
        presenter = new LoginPresenter(this);
        presenter.subscribe();
        // The fields start empty, so the button starts disabled. setText in onResume fires the
        // watchers and recomputes this state: a restored account "abc" with an empty password
        // gives lengths 3 and 0, so the button stays disabled.
        loginBtn.setClickable(false);
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields must be non-empty. With account "a" and password "x" the button
                // becomes clickable and shows the active image; deleting either character sets it
                // back.
                if (s.length() > 0 && etPwd.getText().toString().length() > 0) {
                    loginBtn.setClickable(true);
                    loginBtn.setImageResource(R.drawable.btn_login_edit);
                } else {
                    loginBtn.setClickable(false);
                    loginBtn.setImageResource(R.drawable.btn_login_edit_no_data);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the account watcher with the roles swapped. Both watchers are needed
                // because either field may be the last one filled.
                if (s.length() > 0 && etAccount.getText().toString().length() > 0) {
                    loginBtn.setClickable(true);
                    loginBtn.setImageResource(R.drawable.btn_login_edit);
                } else {
                    loginBtn.setClickable(false);
                    loginBtn.setImageResource(R.drawable.btn_login_edit_no_data);}
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and ends the presenter's subscription made in onCreate.
        presenter.unsubscribe();
    }

    /**
     * 数据统计的onPause
     */
    @Override
    protected void onPause() {
        // Page end is recorded before super.onPause, and page start after super.onResume, so each
        // start has a matching end.
        TCAgent.onPageEnd(this, pageName);
        super.onPause();
    }

    /**
     * 数据统计的onResume
     */
    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, pageName);
        // Fills the field only when it is empty, so text the user typed survives a pause and
        // resume. setSelection then puts the cursor after the restored text.
        if (etAccount.getText().toString().equals("")) {
            String account = SharedPreUtil.getString(BaseApplication.getInstance(), "sharep_user_z", "");
            etAccount.setText(account);
            etAccount.setSelection(etAccount.getText().length());
        }
    }

    /**
     * 统一控件的OnClick事件
     */
    @OnClick({R.id.logo_login, R.id.logo_login_text, R.id.login_btn, R.id.register,
            R.id.forgot_password, R.id.btn_clear, R.id.btn_see_pwd,
            R.id.iv_login_xinlang, R.id.iv_login_qq, R.id.iv_login_wx})
    public void onClick(View view) {
        switch (view.getId()) {
            //忘记密码
            case R.id.forgot_password:
                IntentUtil.toFindPasswordActivity(this);
                break;
            //用户登录
            case R.id.login_btn:
                // A null NetworkInfo means there is no active network, so both null and
                // unavailable lead to the toast.
                NetworkInfo info = NetWorkUtil.getNetWorkInfo();
                if (info != null && info.isAvailable()) {
                    // The account is saved before the login call, so onResume restores it next
                    // time whether or not the login succeeds.
                    SharedPreUtil.put(BaseApplication.getInstance(), "sharep_user_z"
                            , etAccount.getText().toString());
                    presenter.login("", "");
                } else {
                    ToastUtil.showMidToast(this, "网络不佳，暂时无法登录，请稍后再试");
                }
                break;
            //用户注册
            case R.id.register:
                IntentUtil.toRegisterActivity(this);
                break;
            case R.id.btn_clear:
                etAccount.setText("");
                break;
            case R.id.btn_see_pwd:
                if (isSeePwd) {
                    // Changing the input type on the existing field switches between plain and
                    // masked display without clearing the text.
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Flipped after the input type is applied, so the flag always describes the next
                // tap.
                isSeePwd = !isSeePwd;
                break;
            //qq登录
            case R.id.iv_login_qq:
                // The QQ result comes back through onActivityResult and is forwarded to the
                // presenter there.
                presenter.qqLogin();
                break;
            case R.id.iv_login_wx:
                WXManager.getInstance().login(this);
                break;
            //微博登录
            case R.id.iv_login_xinlang:
                // init runs on every tap, right before author, so the manager is set up with this
                // activity before authorization starts.
                WeiBoManager.getInstance().init(this);
                WeiBoManager.getInstance().author(this);
                break;
        }
    }

    /**
     * 授权回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        intent数据传递
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both handlers get the result, and each takes only its own request code, so QQ login
        // still works after a Weibo attempt.
        if (WeiBoManager.getInstance().getSsoHandler() != null) {
            // The SSO handler exists only after a Weibo authorization has started, hence the null
            // check.
            WeiBoManager.getInstance().getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
        }
        if (QQManager.getInstance().getmTencent() != null) {
            presenter.onQQLoginActivityResult(requestCode, resultCode, data);
        }
        // The result is passed on to the base class after both login handlers.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Exposes the activity as the RxLifecycle base type, whose lifecycle events can bound
     * subscriptions.
     */
    @Override
    public RxAppCompatActivity getRxActivity() {
        return this;
    }

    @Override
    public EditText getEtAccount() {
        return etAccount;
    }

    @Override
    public EditText getEtPassword() {
        return etPwd;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

}
