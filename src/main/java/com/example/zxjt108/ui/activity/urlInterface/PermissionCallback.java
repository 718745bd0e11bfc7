package com.example.zxjt108.ui.activity.urlInterface;

import java.util.List;

/**
 * Reports granted or denied permissions together with the request code used.
 */
public interface PermissionCallback {
    /**
     * 权限申请 允许
     * @param requestCode
     * @param perms
     */
    void onPermissionsGranted(int requestCode, List<String> perms);

    /**
     * 权限申请 拒绝
     * @param requestCode
     * @param perms
     */
    void onPermissionsDenied(int requestCode, List<String> perms);
}
