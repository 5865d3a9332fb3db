/*
 * Connects RegisterUserInfoActivity to its layout: bind looks up thirteen views by id in the given
 * source, stores each in the activity's matching field, and gives six of them a click listener
 * that forwards to the activity's single onClick. It has to run after the layout is set, because
 * every lookup is required and fails when the id is absent. unbind clears the same thirteen fields
 * so the activity no longer holds the views.
 */
package com.zalrezo.sszs.function.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrezo.sszs.R;

public class RegisterUserInfoActivity$$ViewBinder<T extends com.zalrezo.sszs.function.login.RegisterUserInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The string argument names the field in the message reported when a lookup or cast fails.
        view = finder.findRequiredView(source, R.id.logo_login, "field 'logoLogin'");
        target.logoLogin = finder.castView(view, R.id.logo_login, "field 'logoLogin'");
        view = finder.findRequiredView(source, R.id.logo_login_text, "field 'logoLoginText'");
        target.logoLoginText = finder.castView(view, R.id.logo_login_text, "field 'logoLoginText'");
        view = finder.findRequiredView(source, R.id.login_edit, "field 'loginEdit'");
        target.loginEdit = finder.castView(view, R.id.login_edit, "field 'loginEdit'");
        view = finder.findRequiredView(source, R.id.register_next, "field 'registerNext' and method 'onClick'");
        target.registerNext = finder.castView(view, R.id.register_next, "field 'registerNext'");
        // DebouncingOnClickListener drops a click that arrives right after one it has just
        // handled, so a fast double tap on Next reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each listener passes the tapped view on, and onClick tells the buttons apart by its id.
        view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
        target.login = finder.castView(view, R.id.login, "field 'login'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onClick'");
        target.tvUserAgreement = finder.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
        target.etAccount = finder.castView(view, R.id.et_account, "field 'etAccount'");
        // ibClear, ibSeePwd and ibVerCode are buttons and get listeners; the EditTexts beside them
        // only get fields.
        view = finder.findRequiredView(source, R.id.ib_clear, "field 'ibClear' and method 'onClick'");
        target.ibClear = finder.castView(view, R.id.ib_clear, "field 'ibClear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
        target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
        view = finder.findRequiredView(source, R.id.ib_see_pwd, "field 'ibSeePwd' and method 'onClick'");
        target.ibSeePwd = finder.castView(view, R.id.ib_see_pwd, "field 'ibSeePwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_ver_code, "field 'etVerCode'");
        target.etVerCode = finder.castView(view, R.id.et_ver_code, "field 'etVerCode'");
        view = finder.findRequiredView(source, R.id.ib_ver_code, "field 'ibVerCode' and method 'onClick'");
        target.ibVerCode = finder.castView(view, R.id.ib_ver_code, "field 'ibVerCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_success, "field 'rlSuccess'");
        target.rlSuccess = finder.castView(view, R.id.rl_success, "field 'rlSuccess'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind stay attached to the views.
        target.logoLogin = null;
        target.logoLoginText = null;
        target.loginEdit = null;
        target.registerNext = null;
        target.login = null;
        target.tvUserAgreement = null;
        target.etAccount = null;
        target.ibClear = null;
        target.etPwd = null;
        target.ibSeePwd = null;
        target.etVerCode = null;
        target.ibVerCode = null;
        target.rlSuccess = null;
    }
}
