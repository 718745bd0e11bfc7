/*
 * BaseActivity that calls NotchUtils.enableShortEdgesCutout on itself right after the base
 * pre-create step, and passes each window focus change to AppMethodBeat after the base handling.
 */
package com.norlatix.common.ui.pub;

import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.pub.BaseActivity;

import app.util.NotchUtils;

public class FullScreenActivity extends BaseActivity {

    @Override
    protected void doPreCreate(Bundle savedInstanceState) {
        super.doPreCreate(savedInstanceState);

        NotchUtils.enableShortEdgesCutout(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }
}
