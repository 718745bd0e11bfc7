/*
 * Shows a Flutter screen in its own activity. onCreate inflates the layout and at once adds the
 * Flutter fragment to cached_flutter_container, and onDestroy releases it before the base
 * teardown.
 */
package com.xiaomi.jr.app;

import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class NewEngineFlutterActivity extends MiFiFlutterBaseActivity {

    @Override
    public void onBackPressed() {
        // The Flutter fragment handles back first when the base class says to intercept it;
        // otherwise normal activity handling runs.
        if (super.shouldInterceptBackPressed()) {
            super.doFlutterFragmentBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Mifi_Theme_Light_Fullscreen);
        super.onCreate(null);
        setContentView(R.layout.activity_new_engine_flutter);
        preload();
    }

    @Override
    protected void onDestroy() {
        super.doReleaseFlutterFragment();
        super.onDestroy();
    }

    public void preload() {
        super.initEngineAndAddFlutterFragment(R.id.cached_flutter_container, true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.onWindowFocus(this, hasFocus);
    }
}
