/*
 * Connects ResetPasswordActivity's layout to its fields. bind looks up each view id in source
 * through the ButterKnife Finder, casts the view to the field's type and stores it on the target.
 * It also attaches a click listener to the five clickable views that forwards to target.onClick.
 * unbind nulls the same eleven fields. bind has to run after the layout is set, because every
 * lookup here is required.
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

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails when its id is absent from source. The quoted description names
   * what was being bound, so it mentions both the field and the method for views that also get a
   * click handler.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo_login, "field 'logoLogin'");
    target.logoLogin = finder.castView(view, R.id.logo_login, "field 'logoLogin'");
    view = finder.findRequiredView(source, R.id.logo_login_text, "field 'logoLoginText'");
    target.logoLoginText = finder.castView(view, R.id.logo_login_text, "field 'logoLoginText'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.ib_see_pwd, "field 'ibSeePwd' and method 'onClick'");
    target.ibSeePwd = finder.castView(view, R.id.ib_see_pwd, "field 'ibSeePwd'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // on the eye button toggles only once. Every handler funnels into the single onClick switch,
    // which tells views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_edit, "field 'loginEdit'");
    target.loginEdit = finder.castView(view, R.id.login_edit, "field 'loginEdit'");
    // Attaching a click listener also marks the view clickable, which matters for the next button
    // that the activity disables after binding.
    view = finder.findRequiredView(source, R.id.register_next, "field 'registerNext' and method 'onClick'");
    target.registerNext = finder.castView(view, R.id.register_next, "field 'registerNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agreeement, "field 'tvAgreeement' and method 'onClick'");
    target.tvAgreeement = finder.castView(view, R.id.tv_agreeement, "field 'tvAgreeement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reset_back, "field 'resetBack' and method 'onClick'");
    target.resetBack = finder.castView(view, R.id.reset_back, "field 'resetBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_success, "field 'registerSuccess'");
    target.registerSuccess = finder.castView(view, R.id.register_success, "field 'registerSuccess'");
    view = finder.findRequiredView(source, R.id.rl_success, "field 'rlSuccess'");
    target.rlSuccess = finder.castView(view, R.id.rl_success, "field 'rlSuccess'");
  }

  /**
   * Clears every bound field so the activity holds no view references afterwards. The click
   * listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.logoLogin = null;
    target.logoLoginText = null;
    target.etPwd = null;
    target.ibSeePwd = null;
    target.loginEdit = null;
    target.registerNext = null;
    target.tvLogin = null;
    target.tvAgreeement = null;
    target.resetBack = null;
    target.registerSuccess = null;
    target.rlSuccess = null;
  }
}
