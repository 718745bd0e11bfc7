/*
 * Entry point for scanning: it first tries to hand the scan to a system scanner app and, if none
 * can be started, fills screen metrics and scan window sizes into statics, starts CaptureActivity
 * with the same extras and finishes. When a system scanner does start, this activity stays to
 * receive its reply and passes the text to ScanDispatcher, with launchSystemScanner as the
 * callback, which relaunches the system scanner when run.
 */
package com.xiaomi.jr.qrcodescanner.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.app.Activity;
import com.xiaomi.jr.common.utils.DeviceUtils2;
import com.xiaomi.jr.qrcodescanner.R;
import com.xiaomi.jr.qrcodescanner.ScanDispatcher;

import app.payment2.ScreenMetrics;

import app.scan.CameraManager2;

public class ScanEntryActivity extends Activity {
    /**
     * Intent extra holding the caller's charge types, read by both activities when dispatching a
     * result.
     */
    public static final String KEY_CALLER_CHARGE_TYPES = "caller_charge_types";
    private void initScreenMetrics() {
        AppMethodBeat.x(74124);
        // Runs only while ScreenMetrics.density is still 0, so later launches keep the first
        // values.
        if (ScreenMetrics.density == 0.0f) {
            Context context = getApplicationContext();
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            ScreenMetrics.density = displayMetrics.density;
            ScreenMetrics.densityDpi = displayMetrics.densityDpi;
            ScreenMetrics.widthPixels = displayMetrics.widthPixels;
            ScreenMetrics.heightPixels = displayMetrics.heightPixels;
            ScreenMetrics.widthDp = ScreenMetrics.pxToDp(context, ScreenMetrics.widthPixels);
            ScreenMetrics.heightDp = ScreenMetrics.pxToDp(context, displayMetrics.heightPixels);
        }
        AppMethodBeat.B(74124);
    }
    private void initScanWindow() {
        AppMethodBeat.x(74140);
        Context context = getApplicationContext();
        CameraManager2.scanWindowMarginTop = (int) context.getResources().getDimension(R.dimen.scan_window_margin_top);
        CameraManager2.scanWindowWidth = (int) context.getResources().getDimension(R.dimen.scan_window_width);
        if (CameraManager2.scanWindowWidth == 0) { //默认边长为屏幕一半
            CameraManager2.scanWindowWidth = ScreenMetrics.widthPixels / 2;
        }
        CameraManager2.scanWindowHeight = (int) context.getResources().getDimension(R.dimen.scan_window_height);
        if (CameraManager2.scanWindowHeight == 0) { //默认边长为屏幕一半
            // Height falls back to half the screen width too, giving a square window; e.g. 1080 px
            // wide gives 540 x 540 when both dimensions are 0.
            CameraManager2.scanWindowHeight = ScreenMetrics.widthPixels / 2;
        }
        AppMethodBeat.B(74140);
    }

    private boolean launchSystemScanner() { //尝试调起系统内置扫码
        AppMethodBeat.x(74107);
        // Only tried when DeviceUtils2.isMiui() is true; otherwise it returns false at once.
        if (DeviceUtils2.isMiui()) {
            String[] actions = new String[]{"miui.intent.action.scanner", "miui.intent.action.scanbarcode"};
            // Actions are tried in order; the first one an activity resolves returns true, and an
            // unresolved one moves on to the next.
            for (int i = 0; i < actions.length; i++) {
                String action = actions[i];
                Intent intent = new Intent(action);
                intent.putExtra("extra_intent_module_index", 0);
                intent.putExtra("isBackToThirdApp", true);
                intent.putExtra("fromApp", getPackageName());
                try {
                    // Request code 100 routes the scanner's reply to onActivityResult.
                    startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException anfe) {
                    continue;
                }
                AppMethodBeat.B(74107);
                return true;
            }
        }
        AppMethodBeat.B(74107);
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.x(74089);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 100) {
            AppMethodBeat.B(74089);
            return;
        }
        // Any non-OK result, such as a cancel, ends the entry activity.
        if (resultCode != RESULT_OK) {
            finish();
            AppMethodBeat.B(74089);
            return;
        }
        // Missing data yields null content, which is still passed to ScanDispatcher.
        String content = data != null ? data.getStringExtra("result") : null;
        ScanDispatcher.dispatch(getIntent().getIntArrayExtra(KEY_CALLER_CHARGE_TYPES), content,
                this, this::launchSystemScanner);
        AppMethodBeat.B(74089);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.x(74077);
        super.onCreate(savedInstanceState);
        if (!launchSystemScanner()) { // 尝试失败则调起内置扫码器
            // Metrics come first because initScanWindow falls back to ScreenMetrics.widthPixels.
            initScreenMetrics();
            initScanWindow();
            Intent intent = new Intent(this, CaptureActivity.class);
            Intent extras = getIntent();
            intent.putExtras(extras);
            // This activity finishes right away, and startActivity asks for no result, so
            // CaptureActivity never replies here.
            startActivity(intent);
            finish();
        }
        AppMethodBeat.B(74077);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this ,hasFocus);
    }
}
