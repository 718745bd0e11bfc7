/*
 * Hosts the info page on the base activity and follows the system day/night setting. Every
 * activity result is rebroadcast on the event bus as an ActivityResult, so subscribers receive it.
 */
package com.norlatix.info.ui;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.pub.BaseActivity;

import app.util.WalletLog;

import activity.result.ActivityResult;

import app.eventbus.EventBusUtils;

public class NorlatixInfoActivity extends BaseActivity {

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    @Override
    protected void attachBaseContext(Context context) {
        AppMethodBeat.i(23368);
        // The night mode is set on the delegate before super.attachBaseContext, so it is already
        // in place when the base context is attached.
        getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        super.attachBaseContext(context);
        AppMethodBeat.o(23368);
    }
    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(23383);
        super.doActivityResult(requestCode, resultCode, data);
        WalletLog.debugWithTag(NorlatixInfoActivity.class.getSimpleName(),
                "on result req : " + requestCode + " ; res : " + resultCode);
        EventBusUtils.post(new ActivityResult(requestCode, resultCode, data));
        AppMethodBeat.o(23383);
    }
}
