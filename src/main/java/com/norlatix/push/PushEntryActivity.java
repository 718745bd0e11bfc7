/*
 * Short-lived activity that opens an entry delivered by a push. doPreCreate parses the entry JSON
 * from the intent's entry extra, and needLogin lets that entry decide whether login is required.
 * doEntrySuccess and doEntryFailed handle the two outcomes, and both finish the activity, so it
 * never stays on screen.
 */
package com.norlatix.push;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryFactory;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.wallet.ui.BaseEntryActivity;

import app.stat.MiStatistics;
import app.stat.PageEventTracker;

public class PushEntryActivity extends BaseEntryActivity {
    private static final String TAG = "PushEntryActivity";
    private EntryData entryData;

    @Override
    protected void doEntryFailed(int errorCer,String entryId) {
        AppMethodBeat.x(596);
        Log.e(TAG, "enter failed because login failed");
        finish();
        AppMethodBeat.B(596);
    }

    @Override
    protected void doEntrySuccess() {
        AppMethodBeat.x(591);
        // Start and end are recorded back to back, so the visit is counted with no visible time.
        MiStatistics.recordPageStart(this, "PushEntry");
        MiStatistics.recordPageEnd(this, "PushEntry");

        // The push intent's extras are forwarded along with the entry; result reports whether the
        // entry opened, and the activity finishes either way.
        boolean result = EntryManager.getInstance()
                .enterFromActivity(this, entryData, getIntent().getExtras(), -1);
        PageEventTracker.trackEntry("PushEntry", entryData.mId, "", result);
        if (!result) {
            Log.e(TAG, "enter failed id:" + entryData.mId);
        }
        finish();
        AppMethodBeat.B(591);
    }

    @Override
    protected void doPreCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(565);
        super.doPreCreate(savedInstanceState);

        // A failed parse finishes early with entryData null, and needLogin then falls back to the
        // base class default.
        if (!parseIntent(getIntent())) {
            Log.e(TAG, "enter failed because parse intent failed");
            finish();
        }
        AppMethodBeat.B(565);
    }

    @Override
    protected boolean needLogin() {
        AppMethodBeat.x(570);
        if (entryData == null) {
            boolean needLogin = super.needLogin();
            AppMethodBeat.B(570);
            return needLogin;
        }

        boolean needLogin = entryData.mNeedLogin;
        AppMethodBeat.B(570);
        return needLogin;
    }

    protected boolean parseIntent(Intent intent) {
        AppMethodBeat.x(574);
        String entry = intent.getStringExtra("entry");
        entryData = EntryFactory.fromJson(entry);
        boolean parsed = entryData != null;
        AppMethodBeat.B(574);
        return parsed;
    }

    @Override
    protected EntryData getEntryData() {
        return entryData;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }
}
