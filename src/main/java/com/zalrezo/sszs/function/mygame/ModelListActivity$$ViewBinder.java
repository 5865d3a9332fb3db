/*
 * Connects ModelListActivity's bound fields to the views in its layout and sends clicks on three
 * of them to target.onClick. bind looks up each required view by id, casts it into the field, and
 * gives return_toolList, tool_other_list and tv_start_tool a debouncing click listener; unbind
 * clears all six fields.
 */
package com.zalrezo.sszs.function.mygame;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrezo.sszs.R;

public class ModelListActivity$$ViewBinder<T extends com.zalrezo.sszs.function.mygame.ModelListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.return_toolList, "field 'returnToolList' and method 'onClick'");
    target.returnToolList = finder.castView(view, R.id.return_toolList, "field 'returnToolList'");
    // DebouncingOnClickListener drops clicks that come straight after one it has just handled, so
    // a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tool_other_list, "field 'toolOtherList' and method 'onClick'");
    target.toolOtherList = finder.castView(view, R.id.tool_other_list, "field 'toolOtherList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
    target.rlHead = finder.castView(view, R.id.rl_head, "field 'rlHead'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rv_model, "field 'rvModel'");
    target.rvModel = finder.castView(view, R.id.rv_model, "field 'rvModel'");
    view = finder.findRequiredView(source, R.id.tv_start_tool, "field 'tvStartTool' and method 'onClick'");
    target.tvStartTool = finder.castView(view, R.id.tv_start_tool, "field 'tvStartTool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.returnToolList = null;
    target.toolOtherList = null;
    target.rlHead = null;
    target.tvTitle = null;
    target.rvModel = null;
    target.tvStartTool = null;
  }
}
