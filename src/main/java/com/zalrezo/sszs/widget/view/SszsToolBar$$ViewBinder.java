/*
 * Binds the toolbar's three child views to its fields by id and clears them again on unbind.
 */
package com.zalrezo.sszs.widget.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrezo.sszs.R;

public class SszsToolBar$$ViewBinder<T extends SszsToolBar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is not found in source,
    // and castView checks the view's type before it is assigned.
    view = (View) finder.findRequiredView(source, R.id.return_toolList, "field 'returnToolList'");
    target.returnToolList = (TextView) finder.castView(view, R.id.return_toolList, "field 'returnToolList'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.nav_add_account, "field 'navAddAccount'");
    target.navAddAccount = (ImageButton) finder.castView(view, R.id.nav_add_account, "field 'navAddAccount'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the target's references to the views once it is unbound.
    target.returnToolList = null;
    target.tvTitle = null;
    target.navAddAccount = null;
  }
}
