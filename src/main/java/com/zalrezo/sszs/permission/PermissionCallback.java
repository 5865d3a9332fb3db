package com.zalrezo.sszs.permission;

import android.support.annotation.NonNull;

/**
 * Outcome callbacks for a runtime permission request; each receives the affected permission names.
 */
public interface PermissionCallback {
    /**
     * 通过权限
     *
     * @param permission
     */
    void grantPermission(@NonNull String[] permission);

    /**
     * 拒绝权限
     *
     * @param permission
     */
    void denyPermission(@NonNull String[] permission);

    /**
     * 拒绝权限，并且不再提醒
     *
     * @param permission
     */
    void denyNotRemindPermission(@NonNull String[] permission);
}
