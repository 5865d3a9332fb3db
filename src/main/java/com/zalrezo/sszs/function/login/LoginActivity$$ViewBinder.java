/*
 * Connects the login screen's views to a LoginActivity instance. bind looks up each required view
 * in the source by its id and casts it into the matching package-private field of the target. For
 * clickable views it also attaches a debouncing listener that forwards to target.onClick. unbind
 * later sets those same fields back to null. bind must run before the activity reads any field.
 * The description string passed with each lookup goes into ButterKnife's error message when a view
 * is missing or has the wrong type.
 */
package com.zalrezo.sszs.function.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrezo.sszs.R;

/**
 * The bound on T lets the binder write LoginActivity's package-private fields directly, with no
 * reflection.
 */
public class LoginActivity$$ViewBinder<T extends com.zalrezo.sszs.function.login.LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * When the activity calls ButterKnife.bind(this), the source is the activity itself. One local,
   * view, is reused for every lookup, so each listener has to be attached right after its own
   * lookup and before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo_login, "field 'logoLogin' and method 'onClick'");
    target.logoLogin = finder.castView(view, R.id.logo_login, "field 'logoLogin'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // dispatched. Each forwarded click reaches the single onClick method, which tells views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logo_login_text, "field 'logoLoginText' and method 'onClick'");
    target.logoLoginText = finder.castView(view, R.id.logo_login_text, "field 'logoLoginText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // loginEdit is a field only and gets no click listener.
    view = finder.findRequiredView(source, R.id.login_edit, "field 'loginEdit'");
    target.loginEdit = finder.castView(view, R.id.login_edit, "field 'loginEdit'");
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forgot_password, "field 'forgotPassword' and method 'onClick'");
    target.forgotPassword = finder.castView(view, R.id.forgot_password, "field 'forgotPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // loginText is bound for field access only.
    view = finder.findRequiredView(source, R.id.login_text, "field 'loginText'");
    target.loginText = finder.castView(view, R.id.login_text, "field 'loginText'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onClick'");
    target.btnClear = finder.castView(view, R.id.btn_clear, "field 'btnClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_see_pwd, "field 'btnSeePwd' and method 'onClick'");
    target.btnSeePwd = finder.castView(view, R.id.btn_see_pwd, "field 'btnSeePwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The account and password fields get no click listener here; the activity attaches its own
    // text watchers to them after binding.
    view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.et_account, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.iv_login_xinlang, "field 'ivLoginXinlang' and method 'onClick'");
    target.ivLoginXinlang = finder.castView(view, R.id.iv_login_xinlang, "field 'ivLoginXinlang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_login_qq, "field 'ivLoginQq' and method 'onClick'");
    target.ivLoginQq = finder.castView(view, R.id.iv_login_qq, "field 'ivLoginQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Here the id and the field name differ (iv_login_wx against ivWxLogin), and the description
    // string uses the field name.
    view = finder.findRequiredView(source, R.id.iv_login_wx, "field 'ivWxLogin' and method 'onClick'");
    target.ivWxLogin = finder.castView(view, R.id.iv_login_wx, "field 'ivWxLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvToast is the last view bound; the presenter reaches it through getTvToast.
    view = finder.findRequiredView(source, R.id.tv_toast, "field 'tvToast'");
    target.tvToast = finder.castView(view, R.id.tv_toast, "field 'tvToast'");
  }

  /**
   * Clears all fifteen fields that bind assigned. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.logoLogin = null;
    target.logoLoginText = null;
    target.loginEdit = null;
    target.register = null;
    target.forgotPassword = null;
    target.loginText = null;
    target.loginBtn = null;
    target.btnClear = null;
    target.btnSeePwd = null;
    target.etAccount = null;
    target.etPwd = null;
    target.ivLoginXinlang = null;
    target.ivLoginQq = null;
    target.ivWxLogin = null;
    target.tvToast = null;
  }
}
