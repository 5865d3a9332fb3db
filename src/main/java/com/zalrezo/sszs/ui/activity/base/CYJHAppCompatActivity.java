/*
 * Base activity for all screens. On destroy it clears every Handler registered through addHandler.
 * It also forwards permission results to PermissionsHelp, so subclasses get both behaviours just
 * by extending it.
 */
package com.zalrezo.sszs.ui.activity.base;

import android.os.Handler;
import android.support.annotation.NonNull;

import com.zalrezo.sszs.permission.PermissionsHelp;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有界面的基类：界面销毁时清空登记的Handler，并把权限申请结果交给PermissionsHelp
 */
public class CYJHAppCompatActivity extends RxAppCompatActivity {
    /**
     * 界面持有的Handler，销毁时移除其所有消息和回调
     */
    private List<Handler> handlers = new ArrayList<>();

    /**
     * 登记Handler
     *
     * @param handler
     */
    public void addHandler(Handler handler) {
        // The same handler may be added more than once; clearing it twice does no harm.
        handlers.add(handler);
    }

    @Override
    protected void onDestroy() {
        for (Handler handler : handlers) {
            // A null token removes every pending message and callback, so none runs against the
            // destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
        handlers.clear();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forward, the callbacks stored by PermissionsHelp would never fire.
        PermissionsHelp.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
