/*
 * Connects AdvertisementActivity's fields to views in its already set layout and attaches the back
 * button's click handler. On unbind it clears those fields again. Every lookup is required, so
 * bind fails if any of the three ids is missing from the layout.
 */
package com.zalrezo.sszs.function.advertisement;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrezo.sszs.R;

public class AdvertisementActivity$$ViewBinder<T extends AdvertisementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One view supplies both the returnToolList field and the onClick handler, so it is looked up
    // only once.
    view = finder.findRequiredView(source, R.id.return_toolList, "field 'returnToolList' and method 'onClick'");
    target.returnToolList = finder.castView(view, R.id.return_toolList, "field 'returnToolList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.activity_clickegg_webview, "field 'activityClickeggWebview'");
    target.activityClickeggWebview = finder.castView(view, R.id.activity_clickegg_webview, "field 'activityClickeggWebview'");
  }

  /**
   * After this, any code that touches these fields gets null.
   */
  @Override
  public void unbind(T target) {
    target.returnToolList = null;
    target.topLayout = null;
    target.activityClickeggWebview = null;
  }
}
