/*
 * Handles NFC links behind a loading screen. onCreate logs the link and calls startEntryFlow, and
 * finishes the activity whenever that returns false. For WEB-type links, a task handed to
 * ThreadUtils.execute resolves the URL through RedirectResolver, opens it as a deeplink, and
 * finishes the activity a second later on the main thread. Other links become EntryData that
 * EntryManager starts. Each log call builds a JoinPoint from a static part set up at class load
 * and passes a closure over {activity, message, options, point} to MifiLogAspect.
 */
package com.xiaomi.jr.app;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryFactory;
import com.norlatix.common.entry.EntryManager;
import com.miui.supportlite.app.Activity;
import com.xiaomi.jr.base.view.LoadingView;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.deeplink.DeeplinkUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Entry for NFC links: norlatix entries are started locally, web entries go through a server redirect.
 *
 * @see NfcStaticEntryActivity
 */
public class NfcDynamicEntryActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            AppMethodBeat.enter(4947);
            String message = "enter: " + getIntent().getDataString();
            String[] options = new String[0];
            // The join point records this activity as caller, no target, and the message and
            // options as arguments. It must be the last element of args, because
            // linkClosureAndJoinPoint takes the join point from the end of the state.
            JoinPoint point = Factory.makeJP(enterLogPoint, this, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            Object[] args = {this, message, options, point};
            // Logging runs before super.onCreate, so the link is recorded even if the layout setup
            // below throws.
            aspect.aroundCallAutoTaggedMifiLog(new NfcEntryFClosure(args).linkClosureAndJoinPoint(4096));
            super.onCreate(savedInstanceState);
            setActionBarStyle(1);
            setContentView(R.layout.nfc_entry_activity);
            LoadingView loading = findViewById(R.id.loading);
            loading.setLoadingText(getString(R.string.nfc_loading));
            // false means the intent had no data, the entry data could not be built, or the local
            // start failed. The WEB path returns true, so the loading view stays up until the
            // redirect finishes the activity.
            if (!startEntryFlow()) {
                finish();
            }
            AppMethodBeat.exit(4947);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns whether the activity should stay open. For example, a WEB link returns true at once
     * while the redirect runs in the ThreadUtils task, and a link with null data returns false
     * before any type check.
     */
    private boolean startEntryFlow() throws Throwable {
        AppMethodBeat.enter(4982);
        Uri uri = getIntent().getData();
        if (uri == null) {
            AppMethodBeat.exit(4982);
            return false;
        }
        if (EntryFactory.resolveType(this, uri) == EntryData.Type.WEB) {
            // redirectToDeeplink runs inside this task; only its final finish is posted back to
            // the main thread.
            ThreadUtils.execute(() -> redirectToDeeplink(uri));
            AppMethodBeat.exit(4982);
            return true;
        }
        EntryData entryData = EntryManager.resolveEntryData(this, uri);
        if (entryData == null) {
            String message = "failed to build norlatix entry data for " + uri;
            String[] options = new String[0];
            JoinPoint point = Factory.makeJP(entryFailLogPoint, this, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            Object[] args = {this, message, options, point};
            aspect.aroundCallAutoTaggedMifiLog(new NfcEntryGClosure(args).linkClosureAndJoinPoint(4096));
            AppMethodBeat.exit(4982);
            return false;
        }
        String[] options = new String[0];
        JoinPoint point = Factory.makeJP(startLocalLogPoint, this, null, "start local entry", options);
        MifiLogAspect aspect = MifiLogAspect.aspectOf();
        Object[] args = {this, "start local entry", options, point};
        aspect.aroundCallAutoTaggedMifiLog(new NfcEntryHClosure(args).linkClosureAndJoinPoint(4096));
        // EntryManager's result is returned as is, so a failed local start makes onCreate finish
        // the activity.
        boolean success = EntryManager.getInstance().enterFromActivity(this, entryData, null, 0);
        // Passing zero for both animations starts the entry screen without a transition.
        overridePendingTransition(0, 0);

        AppMethodBeat.exit(4982);
        return success;
    }

    private void redirectToDeeplink(Uri uri) {
        try {
            AppMethodBeat.enter(5057);
            // What is logged and opened is this resolved URL, not the original NFC link.
            String url = RedirectResolver.resolveRedirect(uri.toString());
            String message = "start server redirect url: " + url;
            String[] options = new String[0];
            JoinPoint point = Factory.makeJP(redirectUrlLogPoint, this, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            Object[] args = {this, message, options, point};
            aspect.aroundCallAutoTaggedMifiLog(new NfcDynamicRedirectLogClosure(args).linkClosureAndJoinPoint(4096));

            DeeplinkUtils.openDeeplink(this, null, url);
            overridePendingTransition(0, 0);
            // Finishes 1000 ms after the deeplink call rather than immediately. The finish is
            // posted to the main thread because this method runs inside the ThreadUtils task.
            ThreadUtils.postToMainDelayed(this::finish, 1000);
            AppMethodBeat.exit(5057);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.enter(4998);
        super.onDestroy();
        // Repeating the zero-animation override here suppresses the exit transition as well.
        overridePendingTransition(0, 0);
        AppMethodBeat.exit(4998);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.windowFocusChanged(this, hasFocus);
    }

    static {
        AppMethodBeat.enter(5059);
        initJoinPoints();
        AppMethodBeat.exit(5059);
    }

    private static void initJoinPoints() {
        AppMethodBeat.enter(5097);
        Factory factory = new Factory("NfcDynamicEntryActivity.java", NfcDynamicEntryActivity.class);
        // Each static part describes one MifiLog call site by method name and signature; the names
        // d, e and i match the levels used by the log methods below.
        enterLogPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;",
                        "message:options", "", "void"), 34);

        entryFailLogPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;",
                        "message:options", "", "void"), 63);
        startLocalLogPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "i", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;",
                        "message:options", "", "void"), 67);

        redirectInfoLogPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "i", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;",
                        "message:options", "", "void"), 121);
        redirectUrlLogPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "i", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;",
                        "message:options", "", "void"), 77);
        AppMethodBeat.exit(5097);
    }

    /**
     * These fields follow the static block, so giving any of them an initializer would overwrite
     * what initJoinPoints set.
     */
    private static JoinPoint.StaticPart enterLogPoint;

    private static JoinPoint.StaticPart entryFailLogPoint;

    private static JoinPoint.StaticPart startLocalLogPoint;

    private static JoinPoint.StaticPart redirectInfoLogPoint;

    private static JoinPoint.StaticPart redirectUrlLogPoint;

    // Bodies of the MifiLog calls, run by the closures through MifiLogAspect.
    static final void logDebugCall(NfcDynamicEntryActivity activity, String message, String[] options, JoinPoint point) {
        AppMethodBeat.enter(5064);
        MifiLog.d(message, options);
        AppMethodBeat.exit(5064);
    }

    static final void logErrorCall(NfcDynamicEntryActivity activity, String message, String[] options, JoinPoint point) {
        AppMethodBeat.enter(5067);
        MifiLog.e(message, options);
        AppMethodBeat.exit(5067);
    }

    static final void logWarnCall(NfcDynamicEntryActivity activity, String message, String[] options, JoinPoint point) {
        AppMethodBeat.enter(5071);
        MifiLog.i(message, options);
        AppMethodBeat.exit(5071);
    }

    static final void logRedirectCall(NfcDynamicEntryActivity activity, String message, String[] options, JoinPoint point) {
        AppMethodBeat.enter(5078);
        MifiLog.i(message, options);
        AppMethodBeat.exit(5078);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
