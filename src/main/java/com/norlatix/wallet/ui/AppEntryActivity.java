/*
 * Opens an entry resolved from the launching intent's URI and hands its result back to the caller.
 * doPreCreate parses the intent and finishes with error code 7 when no entry resolves. Once the
 * entry process reports success, entering waits until the activity is resumed, using the resumed
 * and pendingEnter flags kept by doPause and doResume. enterEntry launches the entry through
 * EntryManager with request code 1001. doActivityResult turns that request's result into an
 * EntryResult, merges nested extras for one entry id, sets it as this activity's result and
 * finishes. Every failure path sets an error result and finishes.
 */
package com.norlatix.wallet.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.wallet.data.EntryResult;
import com.norlatix.wallet.data.EntryResultUtils;

import app.stat.MiStatistics;
import app.stat.PageEventTracker;

import app.util.MiuiUtils;

import app.cta.CtaStore;

public class AppEntryActivity extends BaseEntryActivity {
    /**
     * Taken from the "miref" extra or, when that is empty, from the URI query; in this class it
     * feeds only PageEventTracker.trackEntry.
     */
    private String miref;
    private EntryData entryData;
    /**
     * Set in doResume and cleared in doPause; doEntrySuccess reads it to decide between entering
     * now and deferring.
     */
    private boolean resumed ;
    /**
     * Set when success arrives while not resumed; doResume consumes it once, clearing it before
     * calling enterEntry.
     */
    private boolean pendingEnter;

    /**
     * Only for "norlatix.sendRedPackage": copies the nested "result" bundle's extras to the top level
     * of the result intent.
     */
    private EntryResult mergeResultExtras(EntryResult entryResult) {
        AppMethodBeat.x(90616);
        if (entryData != null && TextUtils.equals(entryData.mId, "norlatix.sendRedPackage")) {
            Bundle resultBundle = entryResult.getResultData().getBundleExtra("result");
            if (resultBundle != null) {
                // The nested bundle also stays under the "result" key, since putExtras only adds
                // entries.
                entryResult.getResultData().putExtras(resultBundle);
            }
        }
        AppMethodBeat.B(90616);
        return entryResult;
    }

    /**
     * Only hidden entries are launched. When isEntryHidden is false, success stays false and the
     * method ends in doEntryFailed with code 7. The launch uses request code 1001, the code that
     * doActivityResult matches on.
     */
    private void enterEntry() {
        AppMethodBeat.x(90572);
        boolean success = false;
        if (EntryManager.getInstance().isEntryHidden(entryData.mId)) {
            success = EntryManager.getInstance().enterFromActivity(
                    this,
                    entryData,
                    getIntent().getExtras(),
                    1001);
            if (MiuiUtils.isFullscreenIntent(getIntent())) {
                overridePendingTransition(0, 0);
            }

            // "norlatix.info" finishes at once, so no result comes back through doActivityResult.
            if (entryData.mId.equals("norlatix.info")) {
                finish();
            }
        }
        Log.d("AppEntryActivity", "do enter success: " + success + ", id: " + entryData.mId);
        // Page start and end are recorded back to back, and only once CtaStore.isPassed() is true.
        if (CtaStore.isPassed()) {
            MiStatistics.recordPageStart(this, "AppEntry");
            MiStatistics.recordPageEnd(this, "AppEntry");
        }

        PageEventTracker.trackEntry("AppEntry", entryData.mId, miref, success);
        // A failed launch reports code 7 with the id appended, for example "Enter
        // failed:norlatix.info".
        if (!success) {
            doEntryFailed(7, "Enter failed:" + entryData.mId);
        }
        AppMethodBeat.B(90572);
    }

    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.x(90605);
        super.doActivityResult(requestCode, resultCode, data);

        Log.d("AppEntryActivity", "activity result: requestCode: " + requestCode
                + ", resultCode: " + resultCode);
        // Results for any other request code are only passed to super. Parsing also takes whether
        // the entry is enabled.
        if (requestCode == 1001) {
            EntryResult result = EntryResultUtils.parseResult(resultCode, data,
                    EntryManager.getInstance().isEntryEnabled(entryData.mId));
            result = mergeResultExtras(result);

            // forward result
            EntryResultUtils.setActivityResult(this, result);
            finish();
        }
        AppMethodBeat.B(90605);
    }

    @Override
    protected void doEntryFailed(int errCode, String reason) {
        AppMethodBeat.x(90584);
        // Requires entryData to be set, since its id is logged; the error result carries no extra
        // data.
        Log.e("AppEntryActivity", "Enter failed id:" + entryData.mId);
        EntryResultUtils.setActivityResult(this,
                EntryResultUtils.createResult(errCode, reason, null));
        finish();
        AppMethodBeat.B(90584);
    }

    @Override
    protected void doEntrySuccess() {
        AppMethodBeat.x(90543);
        Log.d("AppEntryActivity", "do entry success, is resume: " + isEntryResumed());
        // defer enter if not resume
        if (isEntryResumed()) {
            enterEntry();
        } else {
            pendingEnter = true;
        }
        AppMethodBeat.B(90543);
    }

    @Override
    protected void doPause() {
        AppMethodBeat.x(90551);
        super.doPause();
        resumed = false;
        AppMethodBeat.B(90551);
    }

    @Override
    protected void doPreCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(90502);
        super.doPreCreate(savedInstanceState);
        Log.d("AppEntryActivity", "pre create");
        // A parse failure reports code 7, the same code as a failed launch.
        if (!parseIntent(getIntent())) {
            Log.e("AppEntryActivity", "Enter failed parse intent failed");
            EntryResultUtils.setActivityResult(this,
                    EntryResultUtils.createResult(
                            7,
                            "Enter failed parse intent failed", null));
            finish();
        }
        AppMethodBeat.B(90502);
    }

    @Override
    protected void doResume() {
        AppMethodBeat.x(90549);
        super.doResume();
        resumed = true;
        if (pendingEnter) {
            pendingEnter = false;
            enterEntry();
        }
        AppMethodBeat.B(90549);
    }

    /**
     * Before an entry is resolved, this falls back to the base default, which returns true;
     * afterwards the entry's own mNeedLogin decides.
     */
    @Override
    protected boolean needLogin() {
        AppMethodBeat.x(90509);
        if (entryData == null) {
            boolean needLogin = super.needLogin();
            AppMethodBeat.B(90509);
            return needLogin;
        }
        boolean mNeedLogin = entryData.mNeedLogin;
        AppMethodBeat.B(90509);
        return mNeedLogin;
    }

    /**
     * Returns true only when the intent has a data URI that EntryManager resolves to entry data.
     * The URI's miref query parameter is read only when the extra is empty or absent.
     */
    protected boolean parseIntent(Intent intent) {
        AppMethodBeat.x(90519);
        miref = intent.getStringExtra("miref");
        Uri uri = intent.getData();
        if (uri != null) {
            if (TextUtils.isEmpty(miref)) {
                miref = uri.getQueryParameter("miref");
            }
            entryData = EntryManager.resolveEntryData(this, uri);
            if (entryData != null) {
                AppMethodBeat.B(90519);
                return true;
            }
        }
        AppMethodBeat.B(90519);
        return false;
    }

    /**
     * When CtaStore.getSessionFlag() is true, the base entry process is never created, so
     * entryProcess stays null. This calls doEntrySuccess directly, bypassing onEntrySuccess and
     * its session lookup and bookkeeping.
     */
    @Override
    protected void startEntryProcess(Bundle savedInstanceState) {
        AppMethodBeat.x(90527);
        if (CtaStore.getSessionFlag()) {
            doEntrySuccess();
        } else {
            super.startEntryProcess(savedInstanceState);
        }
        AppMethodBeat.B(90527);
    }

    private boolean isEntryResumed() {
        return resumed;
    }

    @Override
    public EntryData getEntryData() {
        return entryData;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }
}
