/*
 * Binds the eight views ToolDetailActivity declares with @Bind. Each view is looked up in source
 * by id, required to exist and cast into the matching target field. The photo, refresh and setting
 * views also get debounced click listeners that all forward to the one target.onClick, which tells
 * them apart by view id. unbind clears all eight fields to null.
 */
package com.zalrezo.sszs.function.tool;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.widget.view.NetErrView;
import com.zalrezo.sszs.widget.view.ToolDetailHeaderView;

public class ToolDetailActivity$$ViewBinder<T extends com.zalrezo.sszs.function.tool.ToolDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field, and any method that depends on it, in the error
        // findRequiredView raises when the id is not in the layout.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.rv_tool_detail, "field 'rvToolDetail'");
        target.rvToolDetail = finder.castView(view, R.id.rv_tool_detail, "field 'rvToolDetail'");
        view = finder.findRequiredView(source, R.id.net_err_view, "field 'netErrView'");
        target.netErrView = finder.castView(view, R.id.net_err_view, "field 'netErrView'");
        view = finder.findRequiredView(source, R.id.photo, "field 'photo' and method 'onClick'");
        target.photo = finder.castView(view, R.id.photo, "field 'photo'");
        // Each bound clickable view gets its own listener, but all of them call the same onClick.
        // p0 is the tapped view, so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
        target.tvRefresh = finder.castView(view, R.id.tv_refresh, "field 'tvRefresh'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tool_detail_headerview, "field 'toolDetailHeaderview'");
        target.toolDetailHeaderview = finder.castView(view, R.id.tool_detail_headerview, "field 'toolDetailHeaderview'");
        view = finder.findRequiredView(source, R.id.ll_bottom_nav, "field 'llBottomNav'");
        target.llBottomNav = finder.castView(view, R.id.ll_bottom_nav, "field 'llBottomNav'");
        // A tap here reaches onClick, which casts the view's tag to Integer to choose between
        // settings and stop, so the tag must hold an Integer before the first tap.
        view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onClick'");
        target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the listeners stay on the views.
        target.toolbar = null;
        target.rvToolDetail = null;
        target.netErrView = null;
        target.photo = null;
        target.tvRefresh = null;
        target.toolDetailHeaderview = null;
        target.llBottomNav = null;
        target.tvSetting = null;
    }
}
