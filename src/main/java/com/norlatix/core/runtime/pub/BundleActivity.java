/*
 * Activity that, on each window focus change, runs the superclass handler and then passes itself
 * and the new flag to AppMethodBeat.
 */
package com.norlatix.core.runtime.pub;

import com.selrerio.apm.trace.core.AppMethodBeat;

import braneto.ui.Activity;

public class BundleActivity extends Activity {
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }
}
