/*
 * Runs an entry process, a LoginEntryHandler configured by needLogin and needShowCTA, when the
 * activity is created. Its outcome reaches the subclass through onEntrySuccess and onEntryFailed,
 * which set entryFinished and then call doEntrySuccess or doEntryFailed. The class keeps a
 * Session, taken on success or restored from saved state, and saves it again on instance save. It
 * also attaches that Session to outgoing intents that AmountFormatter.isInternalIntent accepts.
 * Statistics events for start, success, failure and a destroy before finishing are built by
 * getStatEvent and sent through PageEventTracker; any exception while doing so is logged and
 * swallowed.
 */
package com.norlatix.wallet.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.pub.BaseActivity;
import com.norlatix.common.data.AppInfo;
import com.norlatix.common.data.Session;
import com.norlatix.common.data.SessionManager;
import com.norlatix.common.entry.EntryData;

import app.stat.EventBuilder;
import app.stat.PageEventTracker;

import app.util.AmountFormatter;
import com.xiaomi.jr.common.utils.UrlUtils2;

public abstract class BaseEntryActivity extends BaseActivity implements EntryResultCallback {
    /**
     * Null until startEntryProcess builds it, and stays null when a subclass overrides that
     * without calling super; activity results and instance saves are forwarded only when it is
     * set.
     */
    private LoginEntryHandler entryProcess;
    /**
     * True once either outcome callback has run; doDestroy uses it to spot a destroy that came
     * before any outcome.
     */
    private boolean entryFinished = false;
    /**
     * Restored in doPreCreate from the "session" parcelable, replaced in onEntrySuccess, and null
     * until one of them runs.
     */
    private Session session;

    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        super.doActivityResult(requestCode, resultCode, data);
        if (entryProcess != null) {
            entryProcess.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        // Reset before startEntryProcess, so an outcome delivered during that call is not undone.
        entryFinished = false;
        startEntryProcess(savedInstanceState);
        try {
            EventBuilder eventBuilder = getStatEvent(getIntent(), "start_up");
            eventBuilder.putString("status", "start");
            eventBuilder.putBoolean("needLogin", needLogin());
            PageEventTracker.dispatch(eventBuilder);
            Log.d("statistic", "base entry statistic: start");
        } catch (Exception e) {
            Log.d("statistic", "base entry statistic failed: start", e);
        }
    }

    @Override
    protected void doDestroy() {
        super.doDestroy();

        if (!entryFinished) {
            // destroyed before the entry finished
            try {
                EventBuilder eventBuilder = getStatEvent(getIntent(), "entry_destroy");
                eventBuilder.putString("status", "destroy");
                eventBuilder.putBoolean("needLogin", needLogin());
                PageEventTracker.dispatch(eventBuilder);
                Log.d("statistic", "base entry statistic: destroy");
            } catch (Exception e) {
                Log.d("statistic", "base entry statistic failed: destroy", e);
            }
        }
    }

    @Override
    protected void doPreCreate(Bundle savedInstanceState) {
        super.doPreCreate(savedInstanceState);
        // Only a recreated activity restores a session here; a fresh launch leaves it null until
        // onEntrySuccess.
        if (savedInstanceState != null) {
            session = SessionManager.restoreSession(
                    this,
                    (Session.SessionSaveData) savedInstanceState.getParcelable("session"),
                    null
            );
        }
    }

    /**
     * The "session" key written here is the one doPreCreate reads back; the entry process writes
     * its own state into the same bundle.
     */
    @Override
    protected void doSaveInstanceState(Bundle outState) {
        super.doSaveInstanceState(outState);
        if (session != null) {
            outState.putParcelable("session", SessionManager.saveSession(session));
        }

        if (entryProcess != null) {
            entryProcess.saveState(outState);
        }
    }

    protected abstract void doEntryFailed(int errorCode, String errorDesc);

    protected abstract void doEntrySuccess();

    /**
     * The url comes from the entry's mUrl, then its mIntentUri, then the intent's data URI, then
     * the intent action, and "empty url" is recorded when none is found. A "from" extra wins over
     * the url. Otherwise "from" is read from the url query, and parse errors are ignored. For
     * example, with no extra and an entry url whose query has from=push, from becomes push.
     */
    protected EventBuilder getStatEvent(Intent intent, String eventName) {
        EventBuilder eventBuilder = EventBuilder.create()
                .setEventName(eventName)
                .putString("pageName", getClass().getSimpleName());

        String miref = intent.getStringExtra("miref");
        String from = intent.getStringExtra("from");
        Uri deepLink = intent.getData();
        EntryData entryData = getEntryData();
        String url = null;
        if (entryData != null) {
            eventBuilder.putString("type", entryData.mType.toString());
            if (!TextUtils.isEmpty(entryData.mId)) {
                eventBuilder.putString("entry_id", entryData.mId);
            }
            if (!TextUtils.isEmpty(entryData.mUrl)) {
                url = entryData.mUrl;
            } else if (!TextUtils.isEmpty(entryData.mIntentUri)) {
                url = entryData.mIntentUri;
            }
        }
        // The action is used only when neither the entry nor the intent data gave a url.
        if (url == null && deepLink != null) {
            url = deepLink.toString();
        } else if (url == null && !TextUtils.isEmpty(intent.getAction())) {
            url = intent.getAction();
        }

        if (TextUtils.isEmpty(from) && !TextUtils.isEmpty(url)) {
            try {
                from = UrlUtils2.getQueryParameter(url, "from");
            } catch (Exception e) {
                // ignore
            }
        }

        eventBuilder.putString("from", from);
        eventBuilder.putString("miref", miref);
        eventBuilder.putString("url", (url == null) ? "empty url" : url);
        return eventBuilder;
    }

    /**
     * These defaults are passed to LoginEntryHandler in startEntryProcess; subclasses override
     * them to change the process.
     */
    protected boolean needLogin() {
        return true;
    }

    protected boolean needShowCTA() {
        return true;
    }

    /**
     * Final, so subclasses react only through doEntryFailed. entryFinished is set before the
     * subclass runs, and the event records reason plus the bracketed code, for example
     * "timeout[7]".
     */
    @Override
    public final void onEntryFailed(int errCode, String reason) {
        entryFinished = true;
        doEntryFailed(errCode, reason);

        try {
            EventBuilder eventBuilder = getStatEvent(getIntent(), "enter_failed");
            eventBuilder.putString("status", "enter_failed");
            eventBuilder.putString("failed_reason", reason + "[" + errCode + "]");
            PageEventTracker.dispatch(eventBuilder);
            Log.d("statistic", "base entry statistic entry failed");
        } catch (Exception e) {
            Log.d("statistic", "base entry statistic failed: entry failed", e);
        }
    }

    /**
     * The session is fetched before doEntrySuccess, so the subclass and later outgoing intents see
     * it. The status wraps result in brackets, for example "enter_success[ok]".
     */
    @Override
    public final void onEntrySuccess(String result) {
        session = SessionManager.getSession(this);
        Log.d("Version", "versionCode:" + AppInfo.get().getVersionCode() + ", versionName:" + AppInfo.get().getVersionName());
        entryFinished = true;
        doEntrySuccess();

        try {
            EventBuilder eventBuilder = getStatEvent(getIntent(), "enter_success");
            eventBuilder.putString("status", "enter_success[" + result + "]");
            PageEventTracker.dispatch(eventBuilder);
            Log.d("statistic", "base entry statistic enter success");
        } catch (Exception e) {
            Log.d("statistic", "base entry statistic failed: enter success", e);
        }
    }

    /**
     * The session is attached only to intents that isInternalIntent accepts, and only once a
     * session exists; the same check guards startActivityFromFragment below.
     */
    @Override
    public final void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (AmountFormatter.isInternalIntent(this, intent)
                && session != null) {
            intent.putExtra("session", SessionManager.saveSession(session));
        }

        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public final void startActivityFromFragment(
            Fragment fragment,
            Intent intent,
            int requestCode,
            Bundle options) {
        if (AmountFormatter.isInternalIntent(this, intent)
                && session != null) {
            intent.putExtra("session", SessionManager.saveSession(session));
        }

        super.startActivityFromFragment(fragment, intent, requestCode, options);
    }

    /**
     * Uses this activity as both context and result callback, and hands over the saved state that
     * saveState wrote on the previous instance.
     */
    protected void startEntryProcess(Bundle savedInstanceState) {
        entryProcess = new LoginEntryHandler(this, this, needLogin(), needShowCTA());
        entryProcess.start(savedInstanceState);
    }

    /**
     * With no entry, getStatEvent leaves out type and entry_id and looks for the url only in the
     * intent.
     */
    protected EntryData getEntryData() {
        return null;
    }

    @Override
    public Session getSession() {
        return session;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }

}
