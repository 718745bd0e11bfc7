/*
 * Checks runtime permissions held by the current process and interprets the results of permission
 * requests. isPermissionGranted is the single check that the other helpers build on.
 * isPermanentlyDenied adds the activity's rationale flag, so its answer only means "never ask
 * again" after a request has been answered.
 */
package com.dorvoro.common.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process

/**
 * Permission工具类
 */
object PermissionUtils {
    /**
     * 判读多个权限是否全部授权
     */
    fun isPermissionsGranted(context: Context, vararg permissionList: String): Boolean {
        // all returns true for an empty list, so passing no permissions reports them as granted.
        return permissionList.all {
            isPermissionGranted(context, it)
        }
    }

    /**
     * 判断权限是否授权
     */
    fun isPermissionGranted(context: Context, permission: String): Boolean {
        // The check uses this process's own pid and uid, not a caller's.
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * 获取Activity中永久拒绝的权限
     * 调用时机需要在onRequestPermissionsResult后
     */
    fun getPermanentlyDeniedPermissions(activity: Activity, vararg permissions: String): List<String> {
        val deniedList = mutableListOf<String>()
        if (permissions.isNotEmpty()){
            permissions.forEach {
                if (isPermanentlyDenied(activity, it)){
                    deniedList.add(it)
                }
            }
        }
        return deniedList
    }

    /**
     * 是否永久拒绝
     */
    fun isPermanentlyDenied(activity: Activity, permission: String): Boolean {
        // Before any request has been made, the rationale flag is also false, so an ungranted
        // permission reads as permanently denied at that point.
        return !isPermissionGranted(activity, permission) &&
                !activity.shouldShowRequestPermissionRationale(permission)
    }

    /**
     * 在onRequestPermissionsResult中判断是否全部授权，
     * 如果要判断永久拒绝的权限，请配合getPermanentlyDeniedPermissions接口使用
     */
    fun isAllGranted(grantResults: IntArray): Boolean {
        // An empty array, as from a cancelled request, counts as not granted.
        if (grantResults.isEmpty()) return false
        grantResults.forEach {
            if (it!=PackageManager.PERMISSION_GRANTED)return false
        }
        return true
    }

    /**
     * 获取无权限的列表，如果全部授权返回null
     */
    fun getUngrantedPermissions(context: Context, vararg permissionList: String): Array<String>? {
        val list = mutableListOf<String>()
        permissionList.forEach {
            if (!isPermissionGranted(context, it))list.add(it)
        }
        // Returns null instead of an empty array, so callers test for null to learn that
        // everything is granted.
        return if (list.size>0) list.toTypedArray() else null
    }
}
