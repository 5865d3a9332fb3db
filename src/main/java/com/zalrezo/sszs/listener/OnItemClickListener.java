/*
 * Click callback that passes the clicked view together with its position index.
 */
package com.zalrezo.sszs.listener;

import android.view.View;

/***
 * 区别于view自带的OnClickListener,这个可以加上位置
 ***/
public interface OnItemClickListener {
    void onItemClicked(View view, int position);
}
