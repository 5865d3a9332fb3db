/*
 * Wires AccountActivity's four view fields to their layout ids and routes clicks on the back and
 * add views to its onClick; unbind clears the same fields.
 */
package com.zalrezo.sszs.function.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrezo.sszs.R;

public class AccountActivity$$ViewBinder<T extends AccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks this id, so the field is never left
    // silently null.
    view = finder.findRequiredView(source, R.id.account_back, "field 'accountBack' and method 'onClick'");
    target.accountBack = finder.castView(view, R.id.account_back, "field 'accountBack'");
    // The debouncing listener drops a second tap that comes before the first is handled, so one
    // tap cannot call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_add, "field 'accountAdd' and method 'onClick'");
    target.accountAdd = finder.castView(view, R.id.account_add, "field 'accountAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The top layout and the list only need field assignment and get no click listener.
    view = finder.findRequiredView(source, R.id.account_top_layout, "field 'accountTopLayout'");
    target.accountTopLayout = finder.castView(view, R.id.account_top_layout, "field 'accountTopLayout'");
    view = finder.findRequiredView(source, R.id.account_recycleview, "field 'accountRecycleview'");
    target.accountRecycleview = finder.castView(view, R.id.account_recycleview, "field 'accountRecycleview'");
  }

  /**
   * Nulls every bound field so the activity stops holding its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.accountBack = null;
    target.accountAdd = null;
    target.accountTopLayout = null;
    target.accountRecycleview = null;
  }
}
