/*
 * Activity base for bottom-sheet screens. Before creation it locks phones to portrait, it reports
 * big-text support as enabled, and it rebuilds itself whenever multi-window mode changes.
 */
package com.norlatix.wallet.ui;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.pub.BaseActivity;
import com.xiaomi.jr.common.utils.CommonConfig;

import app.util.WalletLog;

public class BottomSheetActivity extends BaseActivity {
    @Override
    protected void doPreCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(90836);
        super.doPreCreate(savedInstanceState);
        // Portrait is requested only when the device is not a tablet and the API level is anything
        // other than 26 (Android O). Tablets and API 26 devices get no orientation request here.
        if (!CommonConfig.isTablet) {
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        AppMethodBeat.B(90836);
    }

    @Override
    protected boolean isBigTextSizeSupported() {
        return true;
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        AppMethodBeat.x(90846);
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        WalletLog.debugWithTag("BottomSheetActivity",
                "onMultiWindowModeChanged: " + isInMultiWindowMode);
        // recreate() runs after the super call and the log on every switch, entering or leaving
        // multi-window, so the screen is rebuilt for the new window size.
        recreate();
        AppMethodBeat.B(90846);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }
}
