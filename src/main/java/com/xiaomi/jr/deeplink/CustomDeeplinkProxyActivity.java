package com.xiaomi.jr.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * A trampoline activity that passes the launch intent to CustomDeeplinkHandler and finishes at
 * once without showing UI.
 */
public class CustomDeeplinkProxyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(82894);
        super.onCreate(savedInstanceState);
        // An activity check that sent the launch elsewhere (the consent splash, which opens this
        // intent again once it may) has finished this proxy: the link then waits for it.
        if (isFinishing()) {
            AppMethodBeat.B(82894);
            return;
        }
        CustomDeeplinkHandler.handleIntent(this, getIntent());
        // Finishing right after handling keeps this proxy off the back stack.
        finish();
        AppMethodBeat.B(82894);
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        AppMethodBeat.x(82899);
        super.onNewIntent(intent);
        // This only reports the intent for push tracking. Routing through CustomDeeplinkHandler
        // happens only in onCreate.
        PushAutoTrackHelper.onNewIntent(this,intent);
        AppMethodBeat.B(82899);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }
}
