/*
 * Base activity that, after the parent's create handling, applies a white status bar colour
 * through StatusBarUtils.
 */
package com.dorvoro.base

import android.graphics.Color
import android.os.Bundle
import com.dorvoro.common.utils.StatusBarUtils

/**
 * 状态栏透明的Activity
 */
open class TranslucentStatusActivity: BaseActivity() {

    override fun handleCreate(savedInstanceState: Bundle?) {
        super.handleCreate(savedInstanceState)
        StatusBarUtils.setStatusColor(this,  true, true, Color.WHITE)
    }

    /**
     * Only forwards to the superclass and adds no behaviour.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }
}
