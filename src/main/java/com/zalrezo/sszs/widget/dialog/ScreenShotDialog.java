/*
 * Menu dialog offering three screenshot types. Each choice closes the dialog, then posts a
 * ScreenShotEvent carrying that type's int value from EScreenShotType; cancel only closes it.
 */
package com.zalrezo.sszs.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.menum.EScreenShotType;
import com.zalrezo.sszs.tools.event.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * 截图方式选择框:截图、日志截图、GIF,选中后发出ScreenShotEvent
 */
public class ScreenShotDialog extends BaseSingleDialog implements View.OnClickListener {

    public ScreenShotDialog(Context context) {
        super(context);
    }

    /**
     * 显示弹窗,已显示的先关闭
     */
    public static ScreenShotDialog showDialog(Activity activity) {
        // true lets a touch outside close the menu, unlike the confirm dialogs.
        return showDialog(new ScreenShotDialog(activity), true);
    }

    /**
     * 关闭弹窗
     */
    public static void dismissDialog() {
        dismissDialog(ScreenShotDialog.class);
    }

    @Override
    public void initView() {
        setContentView(R.layout.dialog_screen_shot);
        findViewById(R.id.tv_png).setOnClickListener(this);
        findViewById(R.id.tv_log_png).setOnClickListener(this);
        findViewById(R.id.tv_gif).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Closing comes first for every button, so cancel needs no case of its own, and each event
        // is posted after the dialog is gone.
        dismissDialog();
        switch (view.getId()) {
            case R.id.tv_png:
                // The event carries getIntValue() rather than the enum constant, so subscribers
                // compare ints.
                EventBus.getDefault().post(new Event.ScreenShotEvent(EScreenShotType.PNG.getIntValue()));
                break;
            case R.id.tv_log_png:
                EventBus.getDefault().post(new Event.ScreenShotEvent(EScreenShotType.LOG_PNG.getIntValue()));
                break;
            case R.id.tv_gif:
                EventBus.getDefault().post(new Event.ScreenShotEvent(EScreenShotType.GIF.getIntValue()));
                break;
        }
    }
}
