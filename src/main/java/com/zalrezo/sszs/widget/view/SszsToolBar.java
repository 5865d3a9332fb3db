/*
 * A custom title bar that inflates its own layout and exposes setters for the title, the back
 * control and a right-hand menu button. initView inflates the layout into this RelativeLayout and
 * then binds the three annotated fields. Every setter below uses those fields, so it relies on
 * initView having run.
 */
package com.zalrezo.sszs.widget.view;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrezo.sszs.R;

public class SszsToolBar extends RelativeLayout {
    /**
     * The fields are package-private so the binder in the same package can assign them.
     */
    @Bind(R.id.return_toolList)
    TextView returnToolList;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.nav_add_account)
    ImageButton navAddAccount;

    public SszsToolBar(Context context) {
        super(context);
        initView();
    }

    public SszsToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SszsToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = 21)
    public SszsToolBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    private void initView() {
        // attachToRoot true adds the inflated children directly under this view, and that must
        // happen before binding searches them by id.
        LayoutInflater.from(getContext()).inflate(R.layout.view_toolbar_layout, this, true);
        ButterKnife.bind(this, this);
    }

    public void setTitle(String title) {
        // A null title is ignored and the current text stays.
        if (title != null)
            tvTitle.setText(title);
    }

    public void setRightMenuIcon(int res) {
        // The resource is applied as the button's background, not as its image source.
        navAddAccount.setBackgroundResource(res);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        returnToolList.setOnClickListener(listener);
    }

    public void setOnRightMenuClickListener(View.OnClickListener listener) {
        navAddAccount.setOnClickListener(listener);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setRightMenuVisibility(int visibility) {
        navAddAccount.setVisibility(visibility);
    }
}
