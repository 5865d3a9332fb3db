/*
 * Shows the user agreement screen. It sets the custom toolbar's title, hides its right menu and
 * closes the screen when back is tapped.
 */
package com.zalrezo.sszs.function.login;

import android.os.Bundle;
import android.view.View;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.ui.activity.base.CYJHAppCompatActivity;
import com.zalrezo.sszs.widget.view.SszsToolBar;

/**
 * 用户协议
 */
public class AgreeMentActivity extends CYJHAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        SszsToolBar toolbar = (SszsToolBar) findViewById(R.id.agreement_toolbar);
        toolbar.setTitle(getString(R.string.agreement_title));
        // GONE rather than INVISIBLE, so the hidden menu takes no space.
        toolbar.setRightMenuVisibility(View.GONE);
        toolbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
