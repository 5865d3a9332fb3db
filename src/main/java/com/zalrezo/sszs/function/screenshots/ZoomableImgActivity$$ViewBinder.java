/*
 * Finds the view with id iv_zoom in source, requires it to exist and casts it into the target's
 * ivZoomable field. No click listener is attached. unbind sets that field back to null.
 */
package com.zalrezo.sszs.function.screenshots;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.widget.view.ZoomImageView;

public class ZoomableImgActivity$$ViewBinder<T extends com.zalrezo.sszs.function.screenshots.ZoomableImgActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_zoom, "field 'ivZoomable'");
        target.ivZoomable = finder.castView(view, R.id.iv_zoom, "field 'ivZoomable'");
    }

    @Override
    public void unbind(T target) {
        target.ivZoomable = null;
    }
}
