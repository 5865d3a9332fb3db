/*
 * Requests Android runtime permissions and reports the outcome to a PermissionCallback.
 * requestPermission skips permissions already held. If none remain, it calls back at once;
 * otherwise it parks the callback in a static table under the request code and asks the system.
 * The hosting activity must forward its onRequestPermissionsResult to the static method here. That
 * method takes the callback out of the table and sorts the result into granted, denied, or denied
 * with no further prompts.
 */
package com.zalrezo.sszs.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请。申请结果由页面的 onRequestPermissionsResult 转给
 * {@link #onRequestPermissionsResult(Activity, int, String[], int[])}，再回调 PermissionCallback。
 */
public class PermissionsHelp {

    /**
     * 等待结果的回调，按 requestCode 保存
     */
    private static final SparseArray<PermissionCallback> callbacks = new SparseArray<>();

    /**
     * 申请还没有的权限；都已有时直接回调 grantPermission
     */
    public void requestPermission(Activity activity, int requestCode, PermissionCallback callback, String... permissions) {
        List<String> needPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                needPermissions.add(permission);
            }
        }
        if (needPermissions.isEmpty()) {
            // The callback receives the full list that was asked for, not only the missing ones.
            callback.grantPermission(permissions);
            return;
        }
        // A second request with the same code, made before the first returns, replaces the stored
        // callback.
        callbacks.put(requestCode, callback);
        ActivityCompat.requestPermissions(activity, needPermissions.toArray(new String[needPermissions.size()]), requestCode);
    }

    /**
     * 申请结果：全部通过回调 grantPermission；有被拒绝的，其中有勾选"不再提醒"的回调
     * denyNotRemindPermission，否则回调 denyPermission，参数为被拒绝的权限
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = callbacks.get(requestCode);
        // Results for codes never stored here, or already delivered, are ignored.
        if (callback == null) {
            return;
        }
        // Removed before calling back, so each stored callback fires at most once.
        callbacks.remove(requestCode);
        List<String> deniedPermissions = new ArrayList<>();
        boolean notRemind = false;
        for (int i = 0; i < permissions.length; i++) {
            // An interrupted request comes back with no results; it counts as refused.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
                // After a denial with do-not-ask-again, the rationale check returns false. One
                // such permission turns the whole result into a not-remind denial: if CAMERA is
                // refused normally and STORAGE with do-not-ask-again, denyNotRemindPermission
                // receives both.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    notRemind = true;
                }
            }
        }
        if (deniedPermissions.isEmpty()) {
            callback.grantPermission(permissions);
        } else if (notRemind) {
            callback.denyNotRemindPermission(deniedPermissions.toArray(new String[deniedPermissions.size()]));
        } else {
            callback.denyPermission(deniedPermissions.toArray(new String[deniedPermissions.size()]));
        }
    }
}
