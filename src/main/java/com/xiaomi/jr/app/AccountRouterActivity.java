/*
 * Opens the system account sync settings screen in the account package for a result, and finishes
 * itself once that screen returns or cannot be found, so it acts only as a brief pass-through.
 * While the other screen is in front, the root background is set to white half a second later
 * unless night mode is on.
 */
package com.xiaomi.jr.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.app.Activity;
import com.xiaomi.jr.common.lifecycle.IPopupTransparentBgDialog;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.deeplink.DeeplinkUtils;

import app.theme2.NightModeManager;

public class AccountRouterActivity extends Activity implements IPopupTransparentBgDialog {

    /**
     * Request code checked in onActivityResult; a result carrying it closes this activity whatever
     * its resultCode.
     */
    private static final int REQUEST_ACCOUNT_ROUTER = 2304;

    private View rootView;

    /**
     * Posted from onCreate with a 500 ms delay; rootView is assigned before the post, so it is set
     * when this runs.
     */
    private void setRootBackgroundWhite() {
        AppMethodBeat.enter(2841);
        rootView.setBackgroundColor(Color.WHITE);
        AppMethodBeat.exit(2841);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.enter(2817);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_router);
        rootView = findViewById(R.id.root_view);
        try {
            Intent intent = new Intent("android.settings.XIAOMI_ACCOUNT_SYNC_SETTINGS");
            intent.setPackage("com.xiaomi.account");

            DeeplinkUtils.startActivityForResult(this, intent, REQUEST_ACCOUNT_ROUTER);
        } catch (ActivityNotFoundException e) {
            MifiLog.e("android.settings.XIAOMI_ACCOUNT_SYNC_SETTINGS not found");
            // finish only marks the activity as finishing; onCreate still continues to the
            // background step below.
            finish();
        }
        // In night mode the layout keeps its own background.
        if (!NightModeManager.isNightModeOn(getApplicationContext())) {
            ThreadUtils.postToMainDelayed(this::setRootBackgroundWhite, 500L);
        }
        AppMethodBeat.exit(2817);
    }

    @Override
    protected boolean isTransNavSupported() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        AppMethodBeat.enter(2829);
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request started in onCreate ends the activity; other request codes are handled
        // by super alone.
        if (requestCode == REQUEST_ACCOUNT_ROUTER) {
            finish();
        }
        AppMethodBeat.exit(2829);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Also reports focus changes to the method tracer.
        AppMethodBeat.onFocusChanged(this, hasFocus);
    }
}
