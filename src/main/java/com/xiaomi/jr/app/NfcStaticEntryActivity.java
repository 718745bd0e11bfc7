/*
 * Forwards an NFC link to a deeplink without showing any UI. onCreate logs the incoming data
 * through MifiLogAspect with a NfcStaticEnterLogClosure. openDeeplinkFromIntent then reads the
 * link's url query parameter, opens it through DeeplinkUtils and finishes at once. The static
 * block builds enterLogPoint before any instance can log.
 */
package com.xiaomi.jr.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.common.utils.UrlUtils2;
import com.xiaomi.jr.deeplink.DeeplinkUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Opens the deeplink given in the "url" query parameter of the NFC link.
 */
public class NfcStaticEntryActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            AppMethodBeat.enter(5154);
            String message = "enter: " + getIntent().getDataString();
            String[] options = new String[0];
            JoinPoint point = Factory.makeJP(enterLogPoint, this, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            Object[] args = {this, message, options, point};
            // The args order {activity, message, options, point} is what NfcStaticEnterLogClosure
            // reads back, with the join point last as linkClosureAndJoinPoint expects.
            aspect.aroundCallAutoTaggedMifiLog(new NfcStaticEnterLogClosure(args).linkClosureAndJoinPoint(4096));
            super.onCreate(savedInstanceState);
            // No content view is set, so the activity has nothing to draw before it finishes.
            openDeeplinkFromIntent();
            AppMethodBeat.exit(5154);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private void openDeeplinkFromIntent() {
        AppMethodBeat.enter(5165);
        // Only the url query parameter of the data URI is used; the rest of the link is ignored.
        String deeplinkUrl = UrlUtils2.getQueryParameter(getIntent().getDataString(), "url");
        DeeplinkUtils.openDeeplink(this, null, deeplinkUrl);
        // finish follows the open call immediately, unlike the one-second delay in the dynamic
        // entry.
        finish();
        AppMethodBeat.exit(5165);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.windowFocusChanged(this, hasFocus);
    }

    static {
        AppMethodBeat.enter(5167);
        initJoinPoint();
        AppMethodBeat.exit(5167);
    }

    private static void initJoinPoint() {
        AppMethodBeat.enter(5175);
        Factory factory = new Factory("NfcStaticEntryActivity.java", NfcStaticEntryActivity.class);
        enterLogPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;",
                        "message:options", "", "void"), 16);
        AppMethodBeat.exit(5175);
    }

    /**
     * Declared after the static block, so an initializer here would overwrite the value
     * initJoinPoint sets.
     */
    private static JoinPoint.StaticPart enterLogPoint;

    // Body of the MifiLog call, run by the closure through MifiLogAspect.
    static final void logEnterCall(NfcStaticEntryActivity activity, String message, String[] options, JoinPoint point) {
        AppMethodBeat.enter(5170);
        MifiLog.d(message, options);
        AppMethodBeat.exit(5170);
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        AppMethodBeat.enter(5177);
        super.onNewIntent(intent);
        // Passes the new intent to the analytics push tracker after the platform handles it. The
        // intent is not otherwise processed, so a link delivered here is not opened.
        PushAutoTrackHelper.onNewIntent(this, intent);
        AppMethodBeat.exit(5177);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
