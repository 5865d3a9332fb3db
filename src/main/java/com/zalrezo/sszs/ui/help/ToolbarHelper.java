/*
 * Builds a vertical LinearLayout with a Toolbar first and the inflated layout after it, all inside
 * the constructor. Both getters are therefore ready as soon as construction finishes: one returns
 * the combined root and the other the toolbar.
 */
package com.zalrezo.sszs.ui.help;

import android.app.Activity;
import android.content.res.TypedArray;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalrezo.sszs.R;

/**
 * <p>把界面布局包上一个Toolbar：Toolbar在上，布局在下</p>
 */
public class ToolbarHelper {
    /**
     * 内容根布局
     */
    private LinearLayout contentView;
    /**
     * 自定义ToolBar
     */
    private Toolbar toolbar;

    public ToolbarHelper(Activity activity, @LayoutRes int layoutId) {
        contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Toolbar高度取主题的actionBarSize
        TypedArray typedArray = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.actionBarSize});
        // If the theme does not define actionBarSize, the default WRAP_CONTENT (-2) comes back.
        // Passed as the height to addView, it makes the toolbar wrap its content.
        int toolbarHeight = typedArray.getDimensionPixelSize(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The TypedArray has to be recycled once its value has been read.
        typedArray.recycle();
        toolbar = new Toolbar(activity);
        // Adding the toolbar before inflating makes it the first child, so it sits above the
        // layout.
        contentView.addView(toolbar, ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight);
        // attachToRoot true adds the layout's root as the second child, using LinearLayout params
        // built from its XML.
        LayoutInflater.from(activity).inflate(layoutId, contentView, true);
    }

    public Toolbar getToolBar() {
        return toolbar;
    }

    public View getContentView() {
        return contentView;
    }
}
