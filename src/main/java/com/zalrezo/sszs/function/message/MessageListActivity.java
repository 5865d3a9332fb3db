/*
 * The message list screen. It inflates its layout, binds views with ButterKnife, then creates a
 * MessageListPresenter and has it set up rvMessage. Through the contract's View interface it
 * exposes the list view to the presenter, and its click handler closes the screen on the back
 * button.
 */
package com.zalrezo.sszs.function.message;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.base.activity.BaseActivity;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class MessageListActivity extends BaseActivity implements MessageListContract.View
{
    MessageListContract.Presenter presenter;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_all_read)
    TextView tvAllRead;
    @Bind(R.id.rl_head)
    RelativeLayout rlHead;
    @Bind(R.id.rv_message)
    RecyclerView rvMessage;
    @Bind(R.id.tv_delete_all)
    TextView tvDeleteAll;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list_layout);
        // bind has to come after setContentView so the views exist, and before initView, which
        // reads rvMessage through getRvMessage.
        ButterKnife.bind(this);
        presenter = new MessageListPresenter(this);
        presenter.initView();
    }


    @Override
    public RxAppCompatActivity getRxActivity()
    {
        return null;
    }

    /**
     * The generated binder forwards debounced clicks on these three ids to this method.
     */
    @OnClick({R.id.tv_back, R.id.tv_all_read, R.id.tv_delete_all})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_back:
                // The back button closes the screen.
                finish();
                break;
            case R.id.tv_all_read:
                break;
            case R.id.tv_delete_all:
                break;

        }

    }

    @Override
    public RecyclerView getRvMessage()
    {
        return rvMessage;
    }
}
