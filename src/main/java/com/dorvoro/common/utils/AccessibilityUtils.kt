/*
 * Makes TalkBack read a view aloud. speak checks that the accessibility service and touch
 * exploration are both on, then posts a delayed focus event for the view on the main thread. The
 * view is held only through a weak reference, so the pending task does not keep it alive and sends
 * nothing if it has been collected.
 */
package com.dorvoro.common.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import java.lang.ref.WeakReference

/**
 * 无障碍工具类，用于给视觉障碍用户提供帮助机制，例如TalkBack。
 */
object AccessibilityUtils {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 判断TalkBack是否开启：无障碍服务已启用且触摸浏览已开启。
     */
    fun isTalkBackActive(context: Context): Boolean {
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Both flags must be true; an enabled service without touch exploration counts as
        // inactive.
        return accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled
    }

    /**
     * TalkBack开启时，延迟1.5秒向该控件发送获取焦点的无障碍事件，使其被读出。
     */
    fun speak(view: View) {
        val context = view.context
        if (!isTalkBackActive(context)) {
            return
        }
        XmpLog.d("AccessibilityUtils", "TalkBack is Active")
        val reference: WeakReference<View> = WeakReference(view)
        mainHandler.postDelayed({ sendAccessibilityEvent(reference) }, 1500)
    }

    private fun sendAccessibilityEvent(reference: WeakReference<View>) {
        val view = reference.get()
        view?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }
}
