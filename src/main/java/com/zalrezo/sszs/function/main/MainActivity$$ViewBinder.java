/*
 * Wires MainActivity's view fields to its inflated layout and clears them again. For each id, bind
 * looks up a required view, casts it to the field's declared type and assigns it to the target.
 * The three navigation items also get a debounced click listener that forwards to target.onClick.
 * unbind nulls every field that bind set, so the activity no longer holds those views. bind needs
 * the layout already present in source, because a missing required view makes the lookup fail with
 * an exception carrying the field description.
 */
package com.zalrezo.sszs.function.main;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.widget.view.NetErrView;
import com.zalrezo.sszs.widget.view.NodataView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_main, "field 'rvMain'");
    target.rvMain = finder.castView(view, R.id.rv_main, "field 'rvMain'");
    view = finder.findRequiredView(source, R.id.fl_sliding_menu, "field 'flSlidingMenu'");
    target.flSlidingMenu = finder.castView(view, R.id.fl_sliding_menu, "field 'flSlidingMenu'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.net_err_view, "field 'netErrView'");
    target.netErrView = finder.castView(view, R.id.net_err_view, "field 'netErrView'");
    // The description names both the field and the method because this view serves both;
    // ButterKnife uses it to name what is missing when the lookup fails.
    view = finder.findRequiredView(source, R.id.nav_restart, "field 'navRestart' and method 'onClick'");
    target.navRestart = finder.castView(view, R.id.nav_restart, "field 'navRestart'");
    // Clicks that arrive in a quick burst reach onClick once; p0 is the clicked view, and onClick
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_add_account, "field 'navAddAccount' and method 'onClick'");
    target.navAddAccount = finder.castView(view, R.id.nav_add_account, "field 'navAddAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_my_game, "field 'navMyGame' and method 'onClick'");
    target.navMyGame = finder.castView(view, R.id.nav_my_game, "field 'navMyGame'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_nodata_tip, "field 'rlNodataTip'");
    target.rlNodataTip = finder.castView(view, R.id.rl_nodata_tip, "field 'rlNodataTip'");
  }

  /**
   * Clears the same nine fields bind assigned; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.rvMain = null;
    target.flSlidingMenu = null;
    target.drawerLayout = null;
    target.netErrView = null;
    target.navRestart = null;
    target.navAddAccount = null;
    target.navMyGame = null;
    target.rlNodataTip = null;
  }
}
