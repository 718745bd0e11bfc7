/*
 * Subclasses override doClick. onClick forwards a click there only when more than 500 ms have
 * passed since the last accepted click, and otherwise to doFastClick, which by default only logs.
 */
package com.dorvoro.common.listener

import android.view.View
import com.dorvoro.common.utils.XmpLog

/**
 * 点击事件监听器的简单实现，可规避频繁点击。
 */
abstract class SimpleClickListener : View.OnClickListener {

    private var mLastClickTime: Long = 0

    protected open fun doFastClick(v: View?) {
        XmpLog.d(TAG, "fast click")
    }

    protected open fun doClick(v: View?) {}

    override fun onClick(v: View?) {
        // Rejected clicks do not restart the window: clicks at 0, 400 and 600 ms run doClick at 0
        // and 600.
        if (System.currentTimeMillis() - mLastClickTime > FAST_CLICK_THRESHOLD) {
            mLastClickTime = System.currentTimeMillis()
            doClick(v)
        } else {
            doFastClick(v)
        }
    }

    companion object {

        private const val TAG = "SimpleClickListener"

        // 判定为快速点击的时间
        private const val FAST_CLICK_THRESHOLD = 500L
    }
}
