/*
 * Hosts the counter screens. Before creation it locks the orientation to portrait on non-tablet
 * devices, except on API 26. It rebuilds itself whenever multi-window mode changes.
 */
package com.dorvoro.counter.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle

import androidx.annotation.RequiresApi

import com.dorvoro.base.BaseActivity
import com.dorvoro.common.utils.Client
import com.dorvoro.common.utils.XmpLog

class CounterActivity : BaseActivity() {
    override fun doPreCreate(savedInstanceState: Bundle?) {
        super.doPreCreate(savedInstanceState)

        // Tablets and API 26 devices keep the default orientation.
        if (!Client.isTablet() && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
        XmpLog.d(TAG, "onMultiWindowModeChanged: ${isInMultiWindowMode}")
        // Each entry into or exit from multi-window mode destroys and recreates the activity.
        recreate()
    }
}
