/*
 * Detects a mismatch between the stored account preview setting and the current
 * XMPassport.USE_PREVIEW value. setPreviewEnabled writes USE_PREVIEW under the "account_preview"
 * key of the "user_profile" preferences, and clearPreview removes it. handleInconsistentPreview
 * compares the two, logs through MifiLogAspect, and on mismatch warns the user and exits the app.
 * Log calls use static join points built once in the class initializer, plus closures that call
 * back into logInfo and logError.
 */
package com.xiaomi.jr.app.accounts;

import android.content.Context;
import android.widget.Toast;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.eid.R;
import com.xiaomi.accountsdk.account.XMPassport;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.scaffold.app.MiFiAppController;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AccountPreview {

    private static JoinPoint.StaticPart infoPoint;
    private static JoinPoint.StaticPart errorPoint;
    static {
        AppMethodBeat.i(93);
        // handleInconsistentPreview builds join points from these static parts, so they are
        // created during class initialization, before any call can reach it.
        initLogPoints();
        AppMethodBeat.o(93);
    }

    private static void initLogPoints() {
        AppMethodBeat.i(118);
        Factory factory = new Factory("MiFiAccountPreview.java", AccountPreview.class);

        // Both static parts describe calls to a MifiLog method that takes a message and an options
        // array: infoPoint targets i and errorPoint targets e.
        infoPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "i", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 22);
        errorPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 29);
        AppMethodBeat.o(118);
    }

    public static void handleInconsistentPreview(Context context) {
        try {
            AppMethodBeat.i(75);
            // With no stored key there is nothing to compare, so nothing is logged and the app
            // keeps running. In this class, only setPreviewEnabled creates the key.
            if (!isPreviewChecked(context)) {
                AppMethodBeat.o(75);
                return;
            }

            boolean preveiwEnabled = isPreviewEnabled(context);

            String infoMessage = "Account Preview is " + preveiwEnabled;
            String[] infoOptions = new String[0];
            JoinPoint joinPoint = Factory.makeJP(infoPoint, null, null, infoMessage, infoOptions);
            // The aspect gets a closure whose run calls logInfo with the same message and options,
            // so the MifiLog.i call itself happens inside the advice.
            MifiLogAspect.aspectOf().aroundCallAutoTaggedMifiLog(new PreviewInfoLogClosure(new Object[]{
                infoMessage, infoOptions, joinPoint}).linkClosureAndJoinPoint(0));
            // Example: a stored true with USE_PREVIEW false logs the error, shows a long toast and
            // schedules exit on the main thread 2000 ms later. Equal values leave the app running
            // with only the info line logged.
            if (preveiwEnabled != XMPassport.USE_PREVIEW) {
                String[] errorOptions = new String[0];
                JoinPoint joinPoint2 = Factory.makeJP(errorPoint, null, null, "Inconsistent account environment, clear and restart app.", errorOptions);
                MifiLogAspect.aspectOf().aroundCallAutoTaggedMifiLog(new PreviewErrorLogClosure(new Object[]{
                    "Inconsistent account environment, clear and restart app.", errorOptions, joinPoint2}).linkClosureAndJoinPoint(0));
                Utils.showToast(context, R.string.inconsistent_account_environment, Toast.LENGTH_LONG);
                ThreadUtils.postToMainDelayed(MiFiAppController.get()::exit, 2000L);
            }

            AppMethodBeat.o(75);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void clearPreview(Context context) {
        AppMethodBeat.i(88);
        SharedPrefsUtils.removeKey(context, "user_profile", "account_preview");
        AppMethodBeat.o(88);
    }

    /**
     * Called from PreviewErrorLogClosure.run inside the logging aspect; only the message and
     * options reach MifiLog.e.
     */
    static final void logError(String msg, String[] args, JoinPoint joinPoint) {
        AppMethodBeat.i(104);
        MifiLog.e(msg, args);
        AppMethodBeat.o(104);
    }

    private static boolean isPreviewEnabled(Context context) {
        AppMethodBeat.i(82);
        // handleInconsistentPreview calls this only after isPreviewChecked has confirmed the key
        // exists, so a stored value is always read.
        boolean preview = SharedPrefsUtils.getBoolean(context, "user_profile", "account_preview");
        AppMethodBeat.o(82);
        return preview;
    }

    private static boolean isPreviewChecked(Context context) {
        AppMethodBeat.i(79);
        boolean contained = SharedPrefsUtils.containsKey(context, "user_profile", "account_preview");
        AppMethodBeat.o(79);
        return contained;
    }

    /**
     * Called from PreviewInfoLogClosure.run inside the logging aspect; only the message and
     * options reach MifiLog.i.
     */
    static final void logInfo(String msg, String[] args, JoinPoint joinPoint) {
        AppMethodBeat.i(98);
        MifiLog.i(msg, args);
        AppMethodBeat.o(98);
    }

    public static void setPreviewEnabled(Context context) {
        AppMethodBeat.i(87);
        SharedPrefsUtils.putBoolean(context, "user_profile", "account_preview", XMPassport.USE_PREVIEW);
        AppMethodBeat.o(87);
    }

    // Rethrows any throwable from the logging aspect without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
