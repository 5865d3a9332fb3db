/*
 * Sets up the view's message RecyclerView. initView gives it a LinearLayoutManager, whose default
 * orientation is vertical, and a new MessageAdapter that is kept in adapter. getMessageList,
 * subscribe and unsubscribe have empty bodies.
 */
package com.zalrezo.sszs.function.message;

import android.support.v7.widget.LinearLayoutManager;

import com.zalrezo.sszs.ui.adapter.MessageAdapter;

public class MessageListPresenter implements MessageListContract.Presenter
{
    private MessageListContract.View view;
    MessageAdapter adapter;
    public MessageListPresenter(MessageListContract.View view)
    {
        this.view = view;

    }

    @Override
    public void initView()
    {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getRxActivity());
        view.getRvMessage().setLayoutManager(linearLayoutManager);
        // The adapter is kept in a field so that it outlives initView.
        adapter = new MessageAdapter();
        view.getRvMessage().setAdapter(adapter);
    }

    @Override
    public void getMessageList()
    {

    }

    @Override
    public void subscribe()
    {

    }

    @Override
    public void unsubscribe()
    {

    }
}
