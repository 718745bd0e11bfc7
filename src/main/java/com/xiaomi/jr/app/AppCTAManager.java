/*
 * Gates activity starts behind the CTA agreement. The static ctaInterceptor lambda delegates to
 * interceptCta. That method either lets the activity proceed by returning false, or starts
 * SplashActivity in its place, finishes it and returns true. Class loading builds ctaLogPoint
 * before the interceptor exists, because interceptCta needs that log point. Logging goes through
 * MifiLogAspect with an AppCtaLogClosure, whose run ends in logInfoCall.
 */
package com.xiaomi.jr.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.tsm.NorlatixCTADialogEntryActivity;
import com.xiaomi.jr.app.splash.ISplash;
import com.xiaomi.jr.app.splash.SplashActivity;
import com.xiaomi.jr.app.visitor.MiFiVisitorActivity;
import com.xiaomi.jr.common.lifecycle.Interceptor;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycle;

import app.cta.CtaStore;
import app.util.MiuiUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Redirects activity launches to the splash screen until the CTA agreement has been passed.
 */
public class AppCTAManager extends CtaStore {

    /**
     * Overwritten on every redirect with the intent of the activity being replaced, so it holds
     * only the latest one; nothing here clears it.
     */
    public static Intent currentIntent;

    public static final Interceptor ctaInterceptor;

    static {
        AppMethodBeat.enter(2912);
        initLogPoint();
        ctaInterceptor = (activity, savedInstanceState) -> interceptCta(activity, savedInstanceState);
        AppMethodBeat.exit(2912);
    }

    /**
     * Checks run in a fixed order and the first match returns false. The order is: exempt entry
     * and visitor activities, the session flag, a passed agreement, then a splash already in
     * progress. Only when none matches does it redirect.
     */
    private static boolean interceptCta(Activity activity, Bundle savedInstanceState) {
        try {
            AppMethodBeat.enter(2910);
            if (activity instanceof com.norlatix.wallet.ui.BaseEntryActivity || activity instanceof NorlatixCTADialogEntryActivity
                    || activity instanceof MiFiVisitorActivity) {
                AppMethodBeat.exit(2910);
                return false;
            }

            if (getSessionFlag()) {
                AppMethodBeat.exit(2910);
                return false;
            }

            // onPostCTA fires on each intercepted non-splash start while the agreement is passed,
            // not once per process, unless the session flag returned earlier.
            if (isPassed()) {
                if (!(activity instanceof ISplash)) {
                    MiFiAppLifecycle.get().onPostCTA();
                }
                AppMethodBeat.exit(2910);
                return false;
            }

            // Without this check a splash already in progress would be finished and replaced by a
            // new SplashActivity.
            if (activity instanceof ISplash) {
                if (((ISplash) activity).isSplashInProcess()) {
                    AppMethodBeat.exit(2910);
                    return false;
                }
            }

            Intent intent = new Intent(activity, SplashActivity.class);
            intent.putExtra("by_cta_intercept", true);

            currentIntent = activity.getIntent();
            if (!MiuiUtils.isFullscreenIntent(currentIntent)) {
                String[] options = new String[0];
                JoinPoint logPoint = Factory.makeJP(ctaLogPoint, null, null,
                        "is not splitStyle activity,add FLAG_ACTIVITY_NEW_TASK", options);
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                Object[] args = {"is not splitStyle activity,add FLAG_ACTIVITY_NEW_TASK", options, logPoint};
                aspect.aroundCallAutoTaggedMifiLog(new AppCtaLogClosure(args).linkClosureAndJoinPoint(0));
                // setFlags replaces any flags already on the new intent; NEW_TASK together with
                // MULTIPLE_TASK opens the splash in a fresh task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            }

            activity.startActivity(intent);
            activity.finish();
            AppMethodBeat.exit(2910);
            return true;
        } catch (Throwable e) {
            // Rethrows the same Throwable unchecked, so checked throwables from the aspect call
            // escape without a throws clause. Writing it as a throw means no return is needed
            // after the catch.
            throw sneakyThrow(e);
        }
    }

    private static void initLogPoint() {
        AppMethodBeat.enter(2923);
        Factory factory = new Factory("AppCTAManager.java", AppCTAManager.class);

        // Static part describing the MifiLog.i(String, String[]) call site. It must exist before
        // interceptCta first logs.
        ctaLogPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "i", "com.xiaomi.jr.common.utils.MifiLog",
                        "java.lang.String:[Ljava.lang.String;", "message:options",
                        "", "void"), 52);
        AppMethodBeat.exit(2923);
    }

    /**
     * Assigned in the static block above; adding an initializer here would run after that block
     * and overwrite the value.
     */
    private static JoinPoint.StaticPart ctaLogPoint;

    // Body of the MifiLog call, run by the closure through MifiLogAspect.
    static final void logInfoCall(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.enter(2915);
        MifiLog.i(message, options);
        AppMethodBeat.exit(2915);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
