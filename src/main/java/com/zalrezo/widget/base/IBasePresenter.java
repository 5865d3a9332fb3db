package com.zalrezo.widget.base;

/**
 * MVP中Presenter的基础接口
 */
public interface IBasePresenter {
    /**
     * 开始订阅(注册事件等)
     */
    void subscribe();

    /**
     * 取消订阅，与subscribe成对调用
     */
    void unsubscribe();
}
