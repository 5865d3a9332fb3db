/*
 * Wires SlideFragment's view fields to the inflated drawer menu and clears them again. For each
 * id, bind finds the required view in source, casts it to the field's type and assigns it. Every
 * view except the account label and the version label also gets a debounced click listener that
 * forwards to target.onClick, whose switch tells the views apart by id. unbind nulls all eleven
 * fields. A missing view aborts bind with an exception that carries the field description.
 */
package com.zalrezo.sszs.function.main;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrezo.sszs.R;

public class SlideFragment$$ViewBinder<T extends SlideFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Here source is the fragment's root view, passed in by ButterKnife.bind(this, root) in
   * onCreateView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.update_version, "field 'updateVersion' and method 'onClick'");
    target.updateVersion = finder.castView(view, R.id.update_version, "field 'updateVersion'");
    // Clicks that come in a quick burst reach onClick once, so a double tap does not start two
    // version queries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frangment_slide_menu_feedback, "field 'frangmentSlideMenuFeedback' and method 'onClick'");
    target.frangmentSlideMenuFeedback = finder.castView(view, R.id.frangment_slide_menu_feedback, "field 'frangmentSlideMenuFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_logout, "field 'rlLogout' and method 'onClick'");
    target.rlLogout = finder.castView(view, R.id.rl_logout, "field 'rlLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // showAccount and tvVersion are display-only and get no listener; SlideFragment.setAccount
    // writes their text.
    view = finder.findRequiredView(source, R.id.show_account, "field 'showAccount'");
    target.showAccount = finder.castView(view, R.id.show_account, "field 'showAccount'");
    view = finder.findRequiredView(source, R.id.rl_account, "field 'rlAccount' and method 'onClick'");
    target.rlAccount = finder.castView(view, R.id.rl_account, "field 'rlAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two CheckBoxes also route through onClick; a CheckBox toggles before its click listener
    // runs, so isChecked already holds the new state there.
    view = finder.findRequiredView(source, R.id.wifi_on_off, "field 'wifiOnOff' and method 'onClick'");
    target.wifiOnOff = finder.castView(view, R.id.wifi_on_off, "field 'wifiOnOff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.notification_on_off, "field 'notificaitonOnOff' and method 'onClick'");
    target.notificaitonOnOff = finder.castView(view, R.id.notification_on_off, "field 'notificaitonOnOff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_remote_turn_off, "field 'tvRemoteTurnOff' and method 'onClick'");
    target.tvRemoteTurnOff = finder.castView(view, R.id.tv_remote_turn_off, "field 'tvRemoteTurnOff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.rl_game_screen, "field 'rlGameScreen' and method 'onClick'");
    target.rlGameScreen = finder.castView(view, R.id.rl_game_screen, "field 'rlGameScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_changeable_menu, "field 'rlChangeableMenu' and method 'onClick'");
    target.rlChangeableMenu = finder.castView(view, R.id.rl_changeable_menu, "field 'rlChangeableMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Called through ButterKnife.unbind in onDestroyView; the fields are null afterwards, so
   * setAccount must not run past that point.
   */
  @Override public void unbind(T target) {
    target.updateVersion = null;
    target.frangmentSlideMenuFeedback = null;
    target.rlLogout = null;
    target.showAccount = null;
    target.rlAccount = null;
    target.wifiOnOff = null;
    target.notificaitonOnOff = null;
    target.tvRemoteTurnOff = null;
    target.tvVersion = null;
    target.rlGameScreen = null;
    target.rlChangeableMenu = null;
  }
}
