/*
 * Binds the update page's views to the fields of UpdataViewActivity through ButterKnife. Each view
 * is looked up by id with findRequiredView, which fails with the quoted field name if the id is
 * absent from the inflated layout. The upgrade button and both outer layouts get
 * DebouncingOnClickListener instances that forward to the activity's single onClick, where the
 * view id selects the action. unbind sets every bound field to null, so the activity no longer
 * references its views.
 */
package com.zalrezo.sszs.function.version;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrezo.sszs.R;

public class UpdataViewActivity$$ViewBinder<T extends UpdataViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local variable view is reused for each lookup, so the click listener is attached to the
    // same view that was just cast into the field.
    view = finder.findRequiredView(source, R.id.updata_button, "field 'updataButton' and method 'onClick'");
    target.updataButton = finder.castView(view, R.id.updata_button, "field 'updataButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.updata_version, "field 'updataVersion'");
    target.updataVersion = finder.castView(view, R.id.updata_version, "field 'updataVersion'");
    view = finder.findRequiredView(source, R.id.updata_countext, "field 'updataCountext'");
    target.updataCountext = finder.castView(view, R.id.updata_countext, "field 'updataCountext'");
    view = finder.findRequiredView(source, R.id.updata_view, "field 'updataView'");
    target.updataView = finder.castView(view, R.id.updata_view, "field 'updataView'");
    // R.id.view is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.outsite_layout, "field 'outsiteLayout' and method 'onClick'");
    target.outsiteLayout = finder.castView(view, R.id.outsite_layout, "field 'outsiteLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.insze_layout, "field 'inszeLayout' and method 'onClick'");
    target.inszeLayout = finder.castView(view, R.id.insze_layout, "field 'inszeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must null exactly the fields that bind set; otherwise the activity keeps those views
   * referenced.
   */
  @Override public void unbind(T target) {
    target.updataButton = null;
    target.updataVersion = null;
    target.updataCountext = null;
    target.updataView = null;
    target.view = null;
    target.outsiteLayout = null;
    target.inszeLayout = null;
  }
}
