/*
 * Looks up the three views of ScreenShotListActivity in source, stores them in the target's
 * fields, and sends taps on the return and edit views to the single target.onClick. unbind clears
 * the same three fields to null.
 */
package com.zalrezo.sszs.function.screenshots;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrezo.sszs.R;

public class ScreenShotListActivity$$ViewBinder<T extends com.zalrezo.sszs.function.screenshots.ScreenShotListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is missing, so every id
        // here must exist in the bound layout. DebouncingOnClickListener folds rapid repeated taps
        // into one call, so a double tap does not call finish or open the dialog twice.
        view = finder.findRequiredView(source, R.id.return_toolList, "field 'returnToolList' and method 'onClick'");
        target.returnToolList = finder.castView(view, R.id.return_toolList, "field 'returnToolList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_photolist, "field 'rvPhotolist'");
        target.rvPhotolist = finder.castView(view, R.id.rv_photolist, "field 'rvPhotolist'");
        view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
        target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views; the click listeners set
        // in bind stay attached to the views.
        target.returnToolList = null;
        target.rvPhotolist = null;
        target.tvEdit = null;
    }
}
