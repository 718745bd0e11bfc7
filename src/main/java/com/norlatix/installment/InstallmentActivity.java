/*
 * Activity that the installment entry launches with a fragment name and fragment arguments in its
 * extras. During handleCreate it first runs the base setup, then locks non-tablet devices to
 * portrait except on Android 8.0. Last, it hides the support action bar when one exists.
 */
package com.norlatix.installment;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.pub.BaseActivity;
import com.xiaomi.jr.common.utils.CommonConfig;

/**
 * 分期购订单支付过程
 */

public class InstallmentActivity extends BaseActivity {

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(37283);
        super.handleCreate(savedInstanceState);
        if (!CommonConfig.isTablet && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // 8.0 上不锁定竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        AppMethodBeat.B(37283);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }
}
