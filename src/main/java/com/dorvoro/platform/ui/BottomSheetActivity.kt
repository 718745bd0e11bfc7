/*
 * Host activity that locks phones to portrait and rebuilds itself when multi-window mode changes.
 */
package com.dorvoro.platform.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.base.BaseActivity
import com.dorvoro.common.utils.Client
import com.dorvoro.common.utils.XmpLog

class BottomSheetActivity : BaseActivity() {
    override fun doPreCreate(savedInstanceState: Bundle?) {
        super.doPreCreate(savedInstanceState)
        // On tablets and on API 26 the empty branch leaves the requested orientation untouched.
        // Every other device is forced to portrait.
        if (Client.isTablet() || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
        XmpLog.d(TAG, "onMultiWindowModeChanged: $isInMultiWindowMode")
        // Recreating rebuilds the activity and its fragments against the new window configuration
        // instead of adapting them in place.
        recreate()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.n(this, hasFocus)
    }
}
