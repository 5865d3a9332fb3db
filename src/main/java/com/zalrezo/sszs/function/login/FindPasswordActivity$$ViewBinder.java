/*
 * Generated binding that looks up six views of the find-password layout by id, stores them in the
 * activity's fields, and sends clicks on four of them to the activity's single onClick, which
 * chooses an action by view id. bind has to run after the layout is set, because every lookup
 * searches the given source; unbind clears the same six fields.
 */
package com.zalrezo.sszs.function.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrezo.sszs.R;

public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent, so a layout
    // missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.et_ver_code, "field 'etVerCode'");
    target.etVerCode = finder.castView(view, R.id.et_ver_code, "field 'etVerCode'");
    view = finder.findRequiredView(source, R.id.tv_send_ver_code, "field 'tvSendVerCode' and method 'onClick'");
    target.tvSendVerCode = finder.castView(view, R.id.tv_send_ver_code, "field 'tvSendVerCode'");
    // The debouncing listener drops a rapid repeat click, so one tap on the send-code text does
    // not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.etTel = null;
    target.etVerCode = null;
    target.tvSendVerCode = null;
    target.registerNext = null;
    target.tvLogin = null;
    target.tvAgreement = null;
  }
}
