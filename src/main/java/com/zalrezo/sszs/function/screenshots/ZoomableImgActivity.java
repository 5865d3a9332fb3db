/*
 * Shows one image in a ZoomImageView, loading it through GlideManager from the url string extra
 * and passing default_image as the placeholder drawable. The view can close the activity through
 * its ActivityFinishListener, and the back key also finishes it directly.
 */
package com.zalrezo.sszs.function.screenshots;

import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.base.activity.BaseActivity;
import com.zalrezo.sszs.listener.ActivityFinishListener;
import com.zalrezo.sszs.tools.util.glide.GlideManager;
import com.zalrezo.sszs.widget.view.ZoomImageView;

public class ZoomableImgActivity extends BaseActivity {
    @Bind(R.id.iv_zoom)
    ZoomImageView ivZoomable;
    /**
     * The empty default is overwritten in onCreate by getStringExtra, which gives null when the
     * extra is absent.
     */
    String url = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoomale_layout);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        ivZoomable.setActivityFinishListener(new ActivityFinishListener() {
            @Override
            public void canFinishActivity() {
                finish();
            }
        });
        GlideManager.glide(this,ivZoomable,url,R.drawable.default_image);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the back key as consumed, so the default back handling does not
        // also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
