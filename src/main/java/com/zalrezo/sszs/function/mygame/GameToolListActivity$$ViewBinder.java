/*
 * Binds GameToolListActivity's four views by id: toolbar, tool list, network error view and
 * empty-data tip. Each one is required, so binding fails if an id is missing from the layout, and
 * unbind sets the four fields back to null.
 */
package com.zalrezo.sszs.function.mygame;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.widget.view.NetErrView;
import com.zalrezo.sszs.widget.view.SszsToolBar;

public class GameToolListActivity$$ViewBinder<T extends com.zalrezo.sszs.function.mygame.GameToolListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up, then cast to its field's type. The quoted name identifies the field in
   * error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_tool_list, "field 'rvToolList'");
    target.rvToolList = finder.castView(view, R.id.rv_tool_list, "field 'rvToolList'");
    view = finder.findRequiredView(source, R.id.net_err_view, "field 'netErrView'");
    target.netErrView = finder.castView(view, R.id.net_err_view, "field 'netErrView'");
    view = finder.findRequiredView(source, R.id.rl_nodata_tip, "field 'rlNodataTip'");
    target.rlNodataTip = finder.castView(view, R.id.rl_nodata_tip, "field 'rlNodataTip'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.rvToolList = null;
    target.netErrView = null;
    target.rlNodataTip = null;
  }
}
