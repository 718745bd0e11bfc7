/*
 * Hosts a single SplashFragment in the fragment container and answers the splash callbacks,
 * passing the preview-home query and window focus changes on to that fragment. The fragment
 * reference is set in onCreate and cleared in onDestroy.
 */
package com.xiaomi.jr.app.splash;

import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.app.Activity;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.common.utils.FragmentHelper;

public class SplashActivity extends Activity implements ISplash {
    private SplashFragment splashFragment;

    @Override
    public void finishSplash(boolean force) {
        AppMethodBeat.x(12486);
        // Zero resources request no transition animation as the activity finishes; the force flag
        // is not read.
        overridePendingTransition(0, 0);
        finish();
        AppMethodBeat.B(12486);
    }

    @Override
    public boolean isSplashInPreviewHome() {
        AppMethodBeat.x(12475);
        boolean showing = (this.splashFragment != null && this.splashFragment.isPreviewHomeShowing());
        AppMethodBeat.B(12475);
        return showing;
    }

    @Override
    public boolean isSplashInProcess() {
        // Returns true unconditionally.
        return true;
    }

    @Override
    public void onBackPressed() {
        AppMethodBeat.x(12462);
        // Back sends the whole task to the background rather than finishing the splash.
        moveTaskToBack(true);
        AppMethodBeat.B(12462);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(12459);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        // After recreation the FragmentManager has already restored the fragment, so it is reused
        // instead of adding a second copy.
        this.splashFragment = (SplashFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (this.splashFragment == null) {
            this.splashFragment = new SplashFragment();
            FragmentHelper.addFragment(getSupportFragmentManager(), R.id.fragment_container, this.splashFragment, "splash");
        }
        AppMethodBeat.B(12459);
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.x(12492);
        super.onDestroy();
        FragmentHelper.removeFragment(getSupportFragmentManager(), this.splashFragment);
        this.splashFragment = null;
        AppMethodBeat.B(12492);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        AppMethodBeat.x(12468);
        AppMethodBeat.n(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        // Relies on onCreate having set the fragment; after onDestroy the field is null.
        this.splashFragment.onWindowFocusChanged(hasFocus);
        AppMethodBeat.B(12468);
    }

    @Override
    public void preload() {
    }
}
