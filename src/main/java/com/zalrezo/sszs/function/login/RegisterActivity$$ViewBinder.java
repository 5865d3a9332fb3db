/*
 * Connects RegisterActivity's annotated fields to the views in its layout and sends clicks on four
 * of them to the activity's onClick. bind looks up every id as a required view, so a layout
 * missing any of these ids fails during bind with a message that names the field. unbind sets
 * every field to null, so the activity no longer refers to those views afterwards.
 */
package com.zalrezo.sszs.function.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrezo.sszs.R;

public class RegisterActivity$$ViewBinder<T extends com.zalrezo.sszs.function.login.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo_login, "field 'logoLogin'");
    target.logoLogin = finder.castView(view, R.id.logo_login, "field 'logoLogin'");
    view = finder.findRequiredView(source, R.id.logo_login_text, "field 'logoLoginText'");
    target.logoLoginText = finder.castView(view, R.id.logo_login_text, "field 'logoLoginText'");
    view = finder.findRequiredView(source, R.id.login_edit, "field 'loginEdit'");
    target.loginEdit = finder.castView(view, R.id.login_edit, "field 'loginEdit'");
    view = finder.findRequiredView(source, R.id.register_next, "field 'registerNext' and method 'onClick'");
    target.registerNext = finder.castView(view, R.id.register_next, "field 'registerNext'");
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable step, which is
    // posted to the main thread, has run. A rapid double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All four listeners call the same target.onClick, which tells the views apart by id.
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.et_ver_code, "field 'etVerCode'");
    target.etVerCode = finder.castView(view, R.id.et_ver_code, "field 'etVerCode'");
    view = finder.findRequiredView(source, R.id.tv_send_ver_code, "field 'tvSendVerCode' and method 'onClick'");
    target.tvSendVerCode = finder.castView(view, R.id.tv_send_ver_code, "field 'tvSendVerCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agreeement, "field 'tvAgreeement' and method 'onClick'");
    target.tvAgreeement = finder.castView(view, R.id.tv_agreeement, "field 'tvAgreeement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the set of fields that bind assigned.
    target.logoLogin = null;
    target.logoLoginText = null;
    target.loginEdit = null;
    target.registerNext = null;
    target.login = null;
    target.etTel = null;
    target.etVerCode = null;
    target.tvSendVerCode = null;
    target.tvAgreeement = null;
  }
}
