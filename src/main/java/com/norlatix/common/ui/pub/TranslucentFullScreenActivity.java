/*
 * Combines the pre-create steps of the floating and full-screen activities. After the base step it
 * may request portrait orientation, depending on the tablet flag and the OS release, and then
 * calls NotchUtils.enableShortEdgesCutout whatever the orientation branch decided. Window focus
 * changes go to AppMethodBeat after the base handling.
 */
package com.norlatix.common.ui.pub;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.pub.BaseActivity;
import com.xiaomi.jr.common.utils.CommonConfig;

import app.util.NotchUtils;

public class TranslucentFullScreenActivity extends BaseActivity {


    @Override
    protected void doPreCreate(Bundle savedInstanceState) {
        super.doPreCreate(savedInstanceState);

        if (!CommonConfig.isTablet && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {// 非平板且非 Android 8.0 时锁定竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        NotchUtils.enableShortEdgesCutout(this);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }
}
