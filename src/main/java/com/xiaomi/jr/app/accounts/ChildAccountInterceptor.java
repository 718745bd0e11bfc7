/*
 * Lifecycle interceptor that offers the child account dialog once CtaStore reports passed,
 * skipping AccountRouterActivity. process logs its entry through MifiLogAspect, using a static
 * join point made in the class initializer and a ChildAccountLogClosure that calls back into
 * logDebug. It then checks shouldHandleActivity before calling ChildAccountDialog. The public
 * instance field holds the one instance the class creates.
 */
package com.xiaomi.jr.app.accounts;

import android.app.Activity;
import android.os.Bundle;

import account.ChildAccountDialog;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.app.AccountRouterActivity;
import com.xiaomi.jr.common.lifecycle.Interceptor;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import app.cta.CtaStore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Used to prompt users to check child account mode.
 */
public class ChildAccountInterceptor implements Interceptor {
    private static JoinPoint.StaticPart logPoint;
    public static final Interceptor instance;

    static {
        AppMethodBeat.i(5876);
        initJoinPoints();
        // instance is created after the join point, so any call to process finds logPoint already
        // set.
        instance = new ChildAccountInterceptor();
        AppMethodBeat.o(5876);
    }

    private static void initJoinPoints() {
        AppMethodBeat.i(5893);
        Factory factory = new Factory("MiFiChildAccountInterceptor.java", ChildAccountInterceptor.class);
        logPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;",
                "message:options", "", "void"), 19);
        AppMethodBeat.o(5893);
    }

    /**
     * Called from ChildAccountLogClosure.run with the state entries; only the message and options
     * reach MifiLog.d.
     */
    static final void logDebug(ChildAccountInterceptor interceptor, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.i(5884);
        MifiLog.d(message, options);
        AppMethodBeat.o(5884);
    }

    /**
     * Returns true when the activity needs no child account check:
     * CtaStore is not passed, or the activity is an {@link AccountRouterActivity}.
     */
    boolean shouldHandleActivity(Activity activity) {
        AppMethodBeat.i(5871);
        // Example: with CtaStore passed and an ordinary activity, this returns false and process
        // goes on to the dialog. Before CtaStore passes, or for an AccountRouterActivity, it
        // returns true and the dialog is skipped.
        if (CtaStore.isPassed() && !(activity instanceof AccountRouterActivity)) {
            AppMethodBeat.o(5871);
            return false;
        }
        AppMethodBeat.o(5871);
        return true;
    }

    /**
     * Shows the child account dialog if needed for activities that are not skipped.
     */
    @Override
    public boolean process(Activity activity, Bundle savedInstanceState) {
        try {
            AppMethodBeat.i(5864);
            String message = "enter MiFiChildAccount interceptor. activity=" + activity;
            String[] options = new String[0];
            // The join point records this interceptor as the caller. The state array repeats the
            // same values in the order ChildAccountLogClosure casts them.
            JoinPoint joinPoint = Factory.makeJP(logPoint, this, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            Object[] state = {this, message, options, joinPoint};
            aspect.aroundCallAutoTaggedMifiLog(new ChildAccountLogClosure(state).linkClosureAndJoinPoint(4096));
            if (shouldHandleActivity(activity)) {
                AppMethodBeat.o(5864);
                return false;
            }
            ChildAccountDialog.showChildAccountDialogIfNeeded(activity);
            AppMethodBeat.o(5864);
            // process returns false on both paths, so showing the dialog does not change the
            // result.
            return false;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable from the logging aspect without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
