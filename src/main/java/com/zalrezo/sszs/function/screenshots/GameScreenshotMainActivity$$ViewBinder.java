/*
 * ButterKnife binder for GameScreenshotMainActivity: bind looks up the four annotated views by id,
 * assigns them to the activity's fields and wires the back and history views to the activity's
 * onClick; unbind clears those fields.
 */
package com.zalrezo.sszs.function.screenshots;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrezo.sszs.R;

public class GameScreenshotMainActivity$$ViewBinder<T extends GameScreenshotMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so layout ids
    // and field names must stay in step.
    view = finder.findRequiredView(source, R.id.account_back, "field 'accountBack' and method 'onClick'");
    target.accountBack = finder.castView(view, R.id.account_back, "field 'accountBack'");
    // The debouncing listener ignores repeated clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_history_img, "field 'tvHistoryImg' and method 'onClick'");
    target.tvHistoryImg = finder.castView(view, R.id.tv_history_img, "field 'tvHistoryImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views are bound as fields only, with no click handling.
    view = finder.findRequiredView(source, R.id.account_top_layout, "field 'accountTopLayout'");
    target.accountTopLayout = finder.castView(view, R.id.account_top_layout, "field 'accountTopLayout'");
    view = finder.findRequiredView(source, R.id.vp_imgs, "field 'vpImgs'");
    target.vpImgs = finder.castView(view, R.id.vp_imgs, "field 'vpImgs'");
  }

  @Override public void unbind(T target) {
    target.accountBack = null;
    target.tvHistoryImg = null;
    target.accountTopLayout = null;
    target.vpImgs = null;
  }
}
