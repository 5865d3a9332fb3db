package com.zalrezo.core.callback;

/**
 * 结果回调，IIM只把它当作参数类型
 */
public interface ResultCallBack {
}
