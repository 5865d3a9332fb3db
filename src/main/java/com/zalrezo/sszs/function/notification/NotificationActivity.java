/*
 * Handles a tap on the notification bar by recording an analytics event, opening the main screen
 * and finishing at once, without showing a layout of its own.
 */
package com.zalrezo.sszs.function.notification;

import android.os.Bundle;

import com.zalrezo.sszs.base.activity.BaseActivity;
import com.zalrezo.sszs.tools.util.IntentUtil;
import com.tendcloud.tenddata.TCAgent;

public class NotificationActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TCAgent.onEvent(this, "点击通知栏");
        IntentUtil.toMainActivity(this);
        finish();
    }
}
