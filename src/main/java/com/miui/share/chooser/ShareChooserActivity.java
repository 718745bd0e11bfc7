/*
 * Hosts the share chooser. On creation it reads the share config bundle and the target intent from
 * its launch intent, then hands both to ShareChooserManager, which either shows the dialog or
 * falls back to the system share sheet. The dialog reuses the stored pair later, when it rebuilds
 * its list.
 */
package com.miui.share.chooser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;

public class ShareChooserActivity extends Activity {

    private Bundle mShareConfig;
    private Intent mShareIntent;

    @Override
    public void onCreate(Bundle savedInstance) {
        AppMethodBeat.x(76982);
        super.onCreate(savedInstance);
        mShareConfig = getIntent().getBundleExtra("com.miui.share.extra.config");
        mShareIntent = getIntent().getParcelableExtra("com.miui.share.extra.intent");
        ShareChooserManager.showShareChooserDialog(this, mShareIntent, mShareConfig);
        AppMethodBeat.B(76982);
    }

    /**
     * Rebuilds the provider list from the same intent and config captured in onCreate. The dialog
     * calls this after installed packages change, so both fields must stay set for the activity's
     * whole lifetime.
     */
    ArrayList<ShareInfo> prepareShareList() {
        AppMethodBeat.x(76983);
        final ArrayList<ShareInfo> shareList = ShareChooserManager.prepareShareList(this, mShareIntent, mShareConfig);
        AppMethodBeat.B(76983);
        return shareList;
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        AppMethodBeat.x(76984);
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this,intent);
        AppMethodBeat.B(76984);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }
}
