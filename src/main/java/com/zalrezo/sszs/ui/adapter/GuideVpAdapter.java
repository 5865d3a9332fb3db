/*
 * Pages through a fixed list of ready-made views given by setViews. The pager adds each view to
 * its container when the page is needed and removes it when the page is destroyed.
 */
package com.zalrezo.sszs.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 引导页的ViewPager适配器，每页一个现成的View
 */
public class GuideVpAdapter extends PagerAdapter {

    List<View> views;

    /**
     * 不会刷新，需在setAdapter之前设置
     */
    public void setViews(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view lets a later instantiateItem add the same view again, since a view
        // that still has a parent cannot be added.
        container.removeView((View) object);
    }
}
