/*
 * Second registration screen: it collects account, password and verification code, and it enables
 * the Next button only while all three fields hold text. Tapping Next shows a success panel and,
 * three seconds later, opens the main screen and closes this one; other taps go to login, clear
 * the account, toggle password visibility or open the user agreement. ButterKnife binds the views
 * in onCreate, and every bound click goes to one onClick that switches on the view id.
 */
package com.zalrezo.sszs.function.login;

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
import com.zalrezo.sszs.tools.util.IntentUtil;
import com.zalrezo.sszs.ui.activity.base.CYJHAppCompatActivity;

public class RegisterUserInfoActivity extends CYJHAppCompatActivity {
    @Bind(R.id.logo_login)
    ImageView logoLogin;
    @Bind(R.id.logo_login_text)
    ImageView logoLoginText;
    @Bind(R.id.login_edit)
    LinearLayout loginEdit;
    @Bind(R.id.register_next)
    ImageButton registerNext;
    @Bind(R.id.login)
    TextView login;
    @Bind(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @Bind(R.id.et_account)
    EditText etAccount;
    @Bind(R.id.ib_clear)
    ImageButton ibClear;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.ib_see_pwd)
    ImageButton ibSeePwd;
    @Bind(R.id.et_ver_code)
    EditText etVerCode;
    @Bind(R.id.ib_ver_code)
    ImageButton ibVerCode;
    @Bind(R.id.rl_success)
    RelativeLayout rlSuccess;
    /**
     * Runs the delayed jump to the main screen after Next; it is created in onCreate and
     * registered with the base activity through addHandler.
     */
    Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_next);
        // The translucent status bar flag exists only from KitKat on, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Binding must follow setContentView, because the lookups search the layout that was just
        // set.
        ButterKnife.bind(this);
        // Next starts disabled, and only the text watchers below turn it on.
        registerNext.setClickable(false);
        handler = new Handler();
        addHandler(handler);
        // The three watchers share one rule: each checks its own new text plus the current text of
        // the other two fields. Example: with account "a", an empty password and code "1", Next
        // stays disabled with the no-data image; typing "x" into the password makes all three
        // non-empty and switches Next to the active image.
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // charSequence is this field's text after the change, while the other two fields
                // are read as they stand.
                if (charSequence.length() > 0 && etPwd.getText().toString().length() > 0 && etVerCode.getText().toString().length() > 0) {
                    registerNext.setClickable(true);
                    registerNext.setImageResource(R.drawable.btn_register_edit_next);
                } else {
                    registerNext.setClickable(false);
                    registerNext.setImageResource(R.drawable.btn_register_edit_no_data_next);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0 && etAccount.getText().toString().length() > 0 && etVerCode.getText().toString().length() > 0) {
                    registerNext.setClickable(true);
                    registerNext.setImageResource(R.drawable.btn_register_edit_next);
                } else {
                    registerNext.setClickable(false);
                    registerNext.setImageResource(R.drawable.btn_register_edit_no_data_next);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etVerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0 && etAccount.getText().toString().length() > 0 && etPwd.getText().toString().length() > 0) {
                    registerNext.setClickable(true);
                    registerNext.setImageResource(R.drawable.btn_register_edit_next);
                } else {
                    registerNext.setClickable(false);
                    registerNext.setImageResource(R.drawable.btn_register_edit_no_data_next);

                }            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * True means the password is masked right now, so the next tap on the eye button reveals it.
     */
    boolean isSeePwd = true;

    @OnClick({R.id.login, R.id.register_next, R.id.ib_clear, R.id.ib_see_pwd, R.id.tv_user_agreement, R.id.ib_ver_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_next:
                // The success panel shows at once, and the 3000 ms delay keeps it on screen before
                // the main screen opens.
                rlSuccess.setVisibility(View.VISIBLE);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            IntentUtil.toMainActivity(RegisterUserInfoActivity.this);
                            finish();
                        }
                    }, 3000);

                break;
            case R.id.login:
                IntentUtil.toLoginActivity(this);
                finish();
                break;
            case R.id.ib_clear:
                // Clearing the account fires its watcher, which disables Next again.
                etAccount.setText("");
                break;
            case R.id.ib_see_pwd:
                if (isSeePwd) {
                    // Tap trace: starting from true, the first tap switches to the
                    // visible-password variation and sets the flag false, and the second tap masks
                    // the text again and sets it back to true.
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                isSeePwd = !isSeePwd;
                break;
            case R.id.tv_user_agreement:
                IntentUtil.toAgreeMentActivity(this);
                break;
        }
    }
}
