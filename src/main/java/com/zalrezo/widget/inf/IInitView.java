/*
 * Splits a screen's setup into data, view, data and listener steps, which BaseDialog calls in the
 * declared order.
 */
package com.zalrezo.widget.inf;

/**
 * 界面初始化步骤，按声明顺序调用
 */
public interface IInitView {
    /**
     * 加载界面前的数据准备
     */
    void initDataBeforView();

    void initView();

    void initData();

    void initListener();
}
