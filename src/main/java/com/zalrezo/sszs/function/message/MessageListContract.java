/*
 * Pairs the message list presenter, which sets up the list and loads messages, with a view that
 * supplies the activity and the RecyclerView.
 */
package com.zalrezo.sszs.function.message;

import android.support.v7.widget.RecyclerView;

import com.zalrezo.widget.base.IBasePresenter;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class MessageListContract
{
    public interface Presenter extends IBasePresenter
    {
        void initView();

        void getMessageList();
    }

    public interface View
    {
        RxAppCompatActivity getRxActivity();

        RecyclerView getRvMessage();
    }
}
