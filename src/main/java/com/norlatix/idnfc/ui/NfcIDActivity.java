/*
 * Hosts the NFC ID screen. It keeps the latest delivered intent and ends itself once it comes back
 * from the stopped state.
 */
package com.norlatix.idnfc.ui;

import android.content.Intent;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.pub.BaseActivity;

public class NfcIDActivity extends BaseActivity {

    @Override
    protected void doNewIntent(Intent intent) {
        AppMethodBeat.x(90174);
        super.doNewIntent(intent);
        // After this, getIntent returns the newly delivered intent instead of the one the activity
        // was started with.
        setIntent(intent);
        AppMethodBeat.B(90174);
    }

    @Override
    protected void onRestart() {
        AppMethodBeat.x(90179);
        // onRestart runs when the stopped activity becomes visible again, such as when the user
        // leaves the screen and returns.
        super.onRestart();
        // Close the screen whenever it is restarted
        finish();
        AppMethodBeat.B(90179);
    }

    /**
     * Reports window focus changes to the method tracer.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }
}
