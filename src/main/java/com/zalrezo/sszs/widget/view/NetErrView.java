/*
 * Inflates the network-error layout into itself and forwards clicks on its retry button to an
 * OnRetryListener that is set later.
 */
package com.zalrezo.sszs.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.listener.OnRetryListener;

/**
 * 网络错误提示面板，点击重试回调OnRetryListener
 */
public class NetErrView extends RelativeLayout {

    private OnRetryListener onRetryListener;

    public NetErrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the layout's root a child of this RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.view_net_err, this, true);
        findViewById(R.id.net_err_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is set, or after it is cleared with null, do
                // nothing.
                if (onRetryListener != null) {
                    onRetryListener.onRetry();
                }
            }
        });
    }

    public void setOnRetryListener(OnRetryListener onRetryListener) {
        this.onRetryListener = onRetryListener;
    }
}
