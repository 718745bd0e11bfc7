/*
 * Decides whether the device shows an on-screen navigation bar and how tall it is, reads global
 * settings about gesture navigation, and switches the translucent-navigation window flag.
 * hasNavigationBar gates getNavigationBarHeight. Both updateNavigationBar overloads first check
 * isSupportTransNav and only then call setNavBarTranslucent, so the window is never changed unless
 * that check passes.
 */
package com.dorvoro.common.utils

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.provider.Settings
import android.view.ViewConfiguration
import android.view.Window
import android.view.WindowManager

import kotlin.jvm.JvmOverloads

object NavBarUtils {

    /**
     * 获取虚拟导航栏模式
     */
    private fun readQemuMainKeys(): String? {
        // Stays null if the reflective lookup throws. hasNavigationBar then treats it like any
        // unrecognised value and falls back to the resource config.
        var value: String? = null
        try {
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getDeclaredMethod("get", String::class.java)
            get.isAccessible = true
            value = get.invoke(null, "qemu.hw.mainkeys") as String
        } catch (e: Exception) {
            XmpLog.e("NavBarUtils", e.toString())
        }
        return value
    }

    /**
     * 获取虚拟导航栏高度
     */
    fun getNavigationBarHeight(context: Context): Int {
        // Zero is returned both when no bar is detected and when the platform dimension is
        // missing.
        var result = 0;
        if (hasNavigationBar(context)) {
            val res = context.resources
            val resourceId: Int =
                res.getIdentifier("navigation_bar_height", "dimen", "android")
            // getIdentifier returns 0 for an unknown name, so only a positive id is read.
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId)
            }
        }
        return result
    }

    /**
     * 是否有虚拟导航栏，qemu.hw.mainkeys 的值优先于系统配置
     */
    fun hasNavigationBar(context: Context): Boolean {
        val res = context.resources
        val resourceId: Int = res.getIdentifier("config_showNavigationBar", "bool", "android")
        // Defaults to true, so a device with neither the config resource nor a permanent menu key
        // is assumed to have a bar.
        var hasNavBar = true
        if (resourceId != 0) {
            val showNavBar = res.getBoolean(resourceId)
            val mainKeys = readQemuMainKeys()
            // For example, a property of "1" gives false even when the resource says true. A null
            // or empty property falls through to the resource value.
            hasNavBar = when (mainKeys) {
                "1" -> false
                "0" -> true
                else -> showNavBar
            }
        } else if (ViewConfiguration.get(context).hasPermanentMenuKey()) {
            hasNavBar = false
        }
        return hasNavBar
    }

    /**
     * 手势提示线是否隐藏
     */
    fun isGestureLineHidden(context: Context): Boolean {
        // A missing setting reads as 0, so the line counts as visible.
        return 1 == Settings.Global.getInt(context.contentResolver, "hide_gesture_line", 0)
    }

    /**
     * 是否支持手势提示线
     */
    fun isGestureLineSupported(context: Context): Boolean {
        return Settings.Global.getInt(context.contentResolver, "use_gesture_version_three", 0) != 0
    }

    /**
     * 是否支持透明导航栏，仅MIUI支持
     */
    fun isSupportTransNav() : Boolean{
        return Client.isMIUI()
    }

    /**
     * 是否三大金刚虚拟导航栏
     */
    fun isThreeBtnNavBar(context: Context) : Boolean {
        // An absent setting reads as 0, which this method reports as the three-button bar.
        return Settings.Global.getInt(context.contentResolver, "force_fsg_nav_bar", 0) == 0
    }

    fun isThreeBtnNavBar(contentResolver: ContentResolver) : Boolean {
        return Settings.Global.getInt(contentResolver, "force_fsg_nav_bar", 0) == 0
    }

    /**
     * 设置navigation状态
     */
    fun setNavBarTranslucent(window: Window, isTranslucent: Boolean){
        if (isTranslucent){
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }else{
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
    }

    /**
     * 根据条件设置当前window的状态
     */
    @JvmOverloads
    fun updateNavigationBar(activity: Activity, isTranslucent: Boolean = !isThreeBtnNavBar(activity.contentResolver)){
        // By default isTranslucent is true only when force_fsg_nav_bar is non-zero. An activity
        // that is already finishing is left untouched.
        if (activity.isFinishing) return
        if (isSupportTransNav()){
            setNavBarTranslucent(activity.window, isTranslucent)
        }
    }

    /**
     * service调用，传递当前service的context
     */
    fun updateNavigationBar(context: Context, window: Window){
        if (isSupportTransNav()){
            // Applies the same rule as the Activity overload's default, but reads it through the
            // given service context's resolver.
            val result = Settings.Global.getInt(context.contentResolver, "force_fsg_nav_bar", 0)!=0
            setNavBarTranslucent(window, result)
        }
    }
}
