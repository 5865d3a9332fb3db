/*
 * Screen where the user chooses a password after phone verification. onCreate reads the type, tel
 * and verifyCode extras, builds a ResetPasswordPresenter around itself and enables the next button
 * only while the field has text. A tap on next checks the network, the length and the allowed
 * characters. It then hands tel, verifyCode and the plain password to presenter.setPwd when type
 * is 1, or to presenter.resetPwd otherwise. The presenter reaches back through the
 * ResetPasswordContract.View methods for the activity, its Handler and the success layout, so
 * handler must exist before any request can finish.
 */
package com.zalrezo.sszs.function.login;

import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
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
import com.zalrezo.sszs.tools.util.IntentUtil;
import com.zalrezo.sszs.tools.util.NetWorkUtil;
import com.zalrezo.sszs.tools.util.Util;
import com.zalrezo.sszs.ui.activity.base.CYJHAppCompatActivity;
import com.zalrezo.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class ResetPasswordActivity extends CYJHAppCompatActivity implements ResetPasswordContract.View {

    public ResetPasswordActivity() {
        super();
    }

    @Bind(R.id.logo_login)
    ImageView logoLogin;
    @Bind(R.id.logo_login_text)
    TextView logoLoginText;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.ib_see_pwd)
    ImageButton ibSeePwd;
    @Bind(R.id.login_edit)
    LinearLayout loginEdit;
    @Bind(R.id.register_next)
    ImageButton registerNext;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.tv_agreeement)
    TextView tvAgreeement;
    @Bind(R.id.reset_back)
    TextView resetBack;
    @Bind(R.id.register_success)
    LinearLayout registerSuccess;
    @Bind(R.id.rl_success)
    RelativeLayout rlSuccess;

    /**
     * Page name reported to TCAgent on every resume and pause, so the start and end events pair
     * under the same key.
     */
    public final String pageName = "设置密码页";
    ResetPasswordContract.Presenter presenter;
    /**
     * True means the next eye-button tap switches the field to visible-password input; it flips on
     * every tap.
     */
    boolean isSeePwd = true;
    /**
     * 1 selects the set-password flow (setPwd) and any other value selects reset (resetPwd). It
     * stays 1 when the intent carries no type extra.
     */
    private int type = 1;
    /**
     * Overwritten in onCreate from the intent. getStringExtra yields null when the extra is
     * missing, so these can reach the presenter as null rather than empty.
     */
    public String tel = "";
    public String verifyCode = "";
    /**
     * Created in onCreate on the main thread and exposed through getHandler, so the presenter can
     * post the delayed move to the main screen.
     */
    Handler handler;

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password);
        ButterKnife.bind(this);
        // Read the flow type and the credentials before creating the presenter; the title set
        // below depends on type.
        type = getIntent().getIntExtra("type", 1);
        tel = getIntent().getStringExtra("tel");
        verifyCode = getIntent().getStringExtra("verifyCode");
        handler = new Handler();
        addHandler(handler);
        presenter = new ResetPasswordPresenter(this);
        if (type == 1) {
            logoLoginText.setText("设置密码");
        } else {
            logoLoginText.setText("重新设置密码");
        }
        // Must come after ButterKnife.bind, because setOnClickListener in the binder marks the
        // view clickable again and would undo an earlier call.
        registerNext.setClickable(false);
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables next and shows the active drawable. Clearing the
                // field back to zero characters disables it again. Length limits are checked only
                // on tap.
                if (s.length() > 0) {
                    registerNext.setClickable(true);
                    registerNext.setImageResource(R.drawable.btn_register_edit_next);
                } else {
                    registerNext.setClickable(false);
                    registerNext.setImageResource(R.drawable.btn_register_edit_no_data_next);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public RxAppCompatActivity getRxActivity() {
        return this;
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

    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            // Returns "" to drop an inserted chunk that is exactly one space, and null to keep any
            // other input unchanged. A paste such as "a b" is not equal to " " and passes through.
            // setFilters replaces any filters already on the field.
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) {
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});

    }

    @Override
    public RelativeLayout getRlSuccess() {
        return rlSuccess;
    }

    @OnClick({R.id.tv_agreeement, R.id.tv_login, R.id.ib_see_pwd, R.id.register_next, R.id.reset_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_see_pwd:
                // Picks the input type from the current flag, then flips the flag, so starting
                // from true the first tap reveals and the second hides.
                if (isSeePwd) {
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                isSeePwd = !isSeePwd;
                break;
            case R.id.tv_login:
                IntentUtil.toLoginActivity(this);
                break;
            case R.id.tv_agreeement:
                IntentUtil.toAgreeMentActivity(this);
                break;
            case R.id.reset_back:
                finish();
                break;
            case R.id.register_next:
                // Checks run in order: network, then length, then character set. Each failure
                // shows one toast and sends nothing.
                NetworkInfo networkInfo = NetWorkUtil.getNetWorkInfo();
                if (networkInfo != null && networkInfo.isAvailable()) {
                    String pwd = etPwd.getText().toString();
                    // Example: "abc12" (5 chars) gets the length toast. "abc 1234" (8 chars)
                    // passes this test but fails the pattern, because a space is not in the
                    // allowed set.
                    if (pwd.length() >= 6 && pwd.length() <= 16) {
                        // Allows digits, ASCII letters and the listed symbols. The escaped hyphen
                        // is a literal, and {6,16} repeats the length bound checked above.
                        String regEx = "^[0-9A-Za-z!@#%^&*()_=+\\-?~.]{6,16}$";
                        if (!Util.match(regEx, pwd)) {
                            ToastUtil.showMidToast(this, "只允许英文/数字或者 !@#%^&*()_=+-?~.");
                        } else {
                            // The password leaves here as typed; the presenter hashes it before
                            // any request.
                            if (type == 1) {
                                presenter.setPwd(tel, verifyCode, pwd);
                            } else {
                                //重置密码
                                presenter.resetPwd(tel, verifyCode, pwd);
                            }
                        }
                    } else {
                        ToastUtil.showMidToast(this, "密码长度只能为6-16个字符");
                    }
                } else {

                    ToastUtil.showMidToast(this, "网络不佳，请稍后再试");
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
