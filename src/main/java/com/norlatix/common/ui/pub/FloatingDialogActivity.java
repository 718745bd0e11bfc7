/*
 * BaseActivity that, right after the base pre-create step, may request portrait orientation
 * depending on the tablet flag and the OS release. Otherwise it requests no orientation itself.
 * Each window focus change is passed to AppMethodBeat after the base handling.
 */
package com.norlatix.common.ui.pub;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.pub.BaseActivity;
import com.xiaomi.jr.common.utils.CommonConfig;

public class FloatingDialogActivity extends BaseActivity {

    @Override
    protected void doPreCreate(Bundle savedInstanceState) {
        super.doPreCreate(savedInstanceState);

        // 非平板且非 Android 8.0 时锁定竖屏
        if (!CommonConfig.isTablet && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }
}
