/*
 * Gathers static toolbar setup entry points, one for each kind of screen: general, homepage,
 * history, repeated-order detail and search. Each takes the BaseActivity whose toolbar it works
 * on, and its body calls getToolbar() on that activity.
 */
package com.zalrezo.sszs.ui.help;

import android.view.View;

import com.zalrezo.sszs.ui.activity.base.BaseActivity;

/**
 * <p>封装toolbar的初始化</p> *
 */
public class ToolbarFactory {


    /**
     * Receives left and right text, icon resources and click listeners along with the title, then
     * fetches the activity's toolbar.
     */
    public static void initToolbar(BaseActivity activity, String leftText, int leftRes, String title, String rightText, int rightRes, View.OnClickListener leftClick, View.OnClickListener rightClick) {
        activity.getToolbar();
    }


    public static void initHomepageToolbar(BaseActivity activity, View.OnClickListener onEcharEvent, View.OnClickListener onRightEvent) {
        activity.getToolbar();
    }

    public static void initComHistoryToolBar(BaseActivity activity, View.OnClickListener onEcharEvent, View.OnClickListener onRightEvent) {
        activity.getToolbar();
    }

    /**
     * 初始化详情重复订单的toolbar
     */
    public static void initDetailListRepeatToolBar(BaseActivity activity, View.OnClickListener onEcharEvent, View.OnClickListener onRightEvent, long timeStamp) {
        activity.getToolbar();
    }

    public static void initSearchToolBar(BaseActivity activity, View.OnClickListener onEcharEvent, View.OnClickListener onRightEvent) {
        activity.getToolbar();
    }

}
