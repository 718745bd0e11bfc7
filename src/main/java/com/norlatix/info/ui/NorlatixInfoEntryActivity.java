/*
 * Runs the entry process for the info page and chooses the fragment it hosts. startEntryProcess
 * sends a fresh launch to NorlatixInfoCTAFragment while CTA is not passed, and otherwise to the
 * base entry process. When that succeeds, doEntrySuccess shows the initial fragment at once if the
 * activity is resumed, or sets enterPending so that doResume shows it later. resumed and
 * enterPending carry this state between the lifecycle callbacks.
 */
package com.norlatix.info.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.info.R;
import com.norlatix.wallet.ui.BaseEntryActivity;

import app.stat.MiStatistics;

import app.util.WalletLog;
import app.util.MiuiUtils;

import activity.result.ActivityResult;

import app.cta.CtaStore;

import app.eventbus.EventBusUtils;

/**
 * Entry activity for the info page. Before CTA it hosts the consent fragment; after a successful
 * entry process it hosts NorlatixInfoFragment.
 */
public class NorlatixInfoEntryActivity extends BaseEntryActivity {

    private static final String TAG = "NorlatixInfoEntryActivity";

    private boolean splitStyle;

    /**
     * Set in doResume and cleared in doPause; doEntrySuccess reads it to decide whether the
     * fragment can be shown now.
     */
    private boolean resumed;

    /**
     * Set when the entry process succeeds while the activity is not resumed; doResume clears it
     * and shows the fragment, so a success that arrives in the background is acted on once, at the
     * next resume.
     */
    private boolean enterPending;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    @Override
    protected void attachBaseContext(Context context) {
        AppMethodBeat.i(23708);
        getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        super.attachBaseContext(context);
        AppMethodBeat.o(23708);
    }

    @Override
    protected boolean needLogin() {
        return false;
    }

    @Override
    protected boolean needShowCTA() {
        // CTA is handled here by NorlatixInfoCTAFragment, not by the base class.
        return false;
    }

    @Override
    protected boolean needSuperOnBackPressed() {
        return true;
    }

    @Override
    protected void doPreCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(23715);
        super.doPreCreate(savedInstanceState);
        Log.d(TAG, "pre create");
        AppMethodBeat.o(23715);
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(23728);
        super.doCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // In split style the navigation icon becomes a transparent color, which hides the back
        // arrow but leaves the toolbar in place.
        splitStyle = MiuiUtils.isFullscreenIntent(getIntent());
        if (splitStyle) {
            toolbar.setNavigationIcon(R.color.norlatix_color_transparent);
        }
        AppMethodBeat.o(23728);
    }

    @Override
    protected void doResume() {
        AppMethodBeat.i(23739);
        super.doResume();
        resumed = true;
        // The flag is cleared before the fragment starts, so a later resume does not start it
        // again.
        if (enterPending) {
            enterPending = false;
            startInitialFragment();
        }
        AppMethodBeat.o(23739);
    }

    @Override
    protected void doEntrySuccess() {
        AppMethodBeat.i(23735);
        Log.d(TAG, "do entry success, is resume: " + isPageResumed());
        if (isPageResumed()) {
            startInitialFragment();
        } else {
            enterPending = true;
        }
        AppMethodBeat.o(23735);
    }

    @Override
    protected void doPause() {
        AppMethodBeat.i(23757);
        super.doPause();
        resumed = false;
        AppMethodBeat.o(23757);
    }

    @Override
    protected void startEntryProcess(Bundle savedInstanceState) {
        AppMethodBeat.i(23754);
        WalletLog.debugWithTag(TAG, "start entry process savedInstanceState == null ? " + (savedInstanceState == null));
        // With a saved state nothing is started here, neither the CTA fragment nor the base entry
        // process.
        if (savedInstanceState == null) {
            // Before CTA the base entry process is skipped, so this call does not lead to
            // doEntrySuccess; the CTA fragment later opens a new NorlatixInfoEntryActivity once
            // consent and the permission step are done.
            if (!CtaStore.isPassed()) {
                startInitFragment(NorlatixInfoCTAFragment.class, null, 0, null, null);
            } else {
                super.startEntryProcess(savedInstanceState);
            }
        }
        AppMethodBeat.o(23754);
    }

    @Override
    protected void doEntryFailed(int requestCode, String errorDesc) {
        AppMethodBeat.i(23775);
        Log.e(TAG, "Enter failed ");
        // Any entry failure closes the page, whatever the requestCode or errorDesc.
        finish();
        AppMethodBeat.o(23775);
    }

    private boolean isPageResumed() {
        return resumed;
    }

    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(23788);
        super.doActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "activity result: requestCode: " + requestCode + ", resultCode: " + resultCode);
        WalletLog.debugWithTag(TAG,
                "on result req : " + requestCode + " ; res : " + resultCode);
        // Rebroadcasts the result as an ActivityResult, as NorlatixInfoActivity does, so
        // subscribers get it whichever activity hosts the page.
        EventBusUtils.post(new ActivityResult(requestCode, resultCode, data));
        AppMethodBeat.o(23788);
    }

    private void startInitialFragment() {
        AppMethodBeat.i(23772);
        Log.d(TAG, "do enter success: ");
        if (CtaStore.isPassed()) {
            // Page start and end are recorded back to back, so this entry step is logged as a
            // visit of almost zero length.
            MiStatistics.recordPageStart(this, "NorlatixInfoEntry");
            MiStatistics.recordPageEnd(this, "NorlatixInfoEntry");
        }
        // CTA is checked again because it may still be unpassed when this runs, and in that case
        // the consent fragment is shown instead of the info page.
        if (CtaStore.isPassed()) {
            startInitFragment(NorlatixInfoFragment.class, null, 0, null, null);
        } else {
            startInitFragment(NorlatixInfoCTAFragment.class, null, 0, null, null);
        }
        AppMethodBeat.o(23772);
    }
}
