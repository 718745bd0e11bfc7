/*
 * Handles an AI action intent. It reads the request from the intent's foreground_input bundle,
 * opens a deeplink for the one action type it recognizes, and reports a result back through a
 * content provider call on the supplied callback URI. Each of its three log messages is routed
 * through MifiLogAspect's around advice. A JoinPoint is built from a static part prepared once in
 * the class initializer, and the message, options and join point are packed into a closure whose
 * run ends in MifiLog.d.
 */
package aiaction;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.misc.AppConstants;

import com.google.gson.Gson;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.deeplink.DeeplinkUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AiActionManager {
    /**
     * One static join point description per log call site. Factory.makeJP builds every runtime
     * join point from these, so they must be set before handleAiAction logs anything, which the
     * static initializer ensures.
     */
    private static JoinPoint.StaticPart infoLogPart;
    private static JoinPoint.StaticPart callbackResultLogPart;
    private static JoinPoint.StaticPart callbackErrorLogPart;

    static {
        AppMethodBeat.x(6076);
        initStaticParts();
        AppMethodBeat.B(6076);
    }

    /**
     * Builds the join point descriptions of the three woven log calls.
     */
    private static void initStaticParts() {
        AppMethodBeat.x(6104);
        // All three parts describe the same MifiLog signature, a String message plus a String
        // array of options, and differ only in the call site they record.
        Factory factory = new Factory("AIActionManager.java", AiActionManager.class);
        infoLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;",
                        "message:options", "", "void"), 44);
        callbackResultLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;",
                        "message:options", "", "void"), 59);
        callbackErrorLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;",
                        "message:options", "", "void"), 64);
        AppMethodBeat.B(6104);
    }

    static final void logInfo(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(6079);
        MifiLog.d(message, options);
        AppMethodBeat.B(6079);
    }

    static final void logCallbackResult(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(6084);
        MifiLog.d(message, options);
        AppMethodBeat.B(6084);
    }

    static final void logCallbackError(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(6088);
        MifiLog.d(message, options);
        AppMethodBeat.B(6088);
    }

    /**
     * Processing stops quietly when the intent, its foreground_input bundle or the type string is
     * missing. Past that point the info log always runs, and a callback goes out only when
     * action_callback_uri is non-empty.
     */
    public static void handleAiAction(Context context, Intent intent) {
        try {
            AppMethodBeat.x(6074);
            if (intent == null) {
                AppMethodBeat.B(6074);
                return;
            }

            Bundle foregroundInputBundle = intent.getBundleExtra("foreground_input");
            if (foregroundInputBundle == null) {
                AppMethodBeat.B(6074);
                return;
            }

            String actionType = foregroundInputBundle.getString("type");
            if (TextUtils.isEmpty(actionType)) {
                AppMethodBeat.B(6074);
                return;
            }
            // Only this exact type string opens the gas station homepage. Any other type does
            // nothing here but is still logged, and is still answered with code 0 when a callback
            // URI is present.
            switch (actionType) {
                case "urn:aiot-spec-v3:com.mi.phones:action:[com.norlatix.wallet/gasStation/homepage]:0" +
                        ":1.0": {
                    DeeplinkUtils.openDeeplink(context, null, AppConstants.GAS_STATION_HOMEPAGE);
                    break;
                }
            }

            String callbackUri = foregroundInputBundle.getString("action_callback_uri");
            // This is logged before the empty-URI check, so a request without a callback is still
            // recorded, with callbackUri printed as null.
            String message = "aiaction type is " + actionType + " callbackUri is " + callbackUri;
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(infoLogPart, null, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            // The order message, options, join point is the order the closure's run reads back by
            // index 0, 1 and 2.
            Object[] state = {message, options, joinPoint};
            aspect.aroundCallAutoTaggedMifiLog(new InfoLogClosure(state).linkClosureAndJoinPoint(0));

            if (TextUtils.isEmpty(callbackUri)) {
                AppMethodBeat.B(6074);
                return;
            }

            Bundle outputBundle = new Bundle();
            String requestId = foregroundInputBundle.getString("action_request_id");

            // The result always carries code 0. target_out holds the Gson JSON of this object, and
            // target_code repeats the same code as an int.
            ActionResult actionResult = new ActionResult();
            actionResult.code = 0;
            Gson gson = new Gson();
            String resultString = gson.toJson(actionResult);
            outputBundle.putString("target_out", resultString);
            outputBundle.putInt("target_code", actionResult.code);
            // The request id is echoed under two keys, and both keys are left out when the request
            // carried none.
            if (!TextUtils.isEmpty(requestId)) {
                outputBundle.putString("target_response_id", requestId);
                outputBundle.putString("client_request_id", requestId);
            }
            message = "aiaction callback result:" + resultString + ",requestId:" + requestId;
            String[] resultOptions = new String[0];
            JoinPoint resultJoinPoint = Factory.makeJP(callbackResultLogPart, null, null, message, resultOptions);
            MifiLogAspect resultAspect = MifiLogAspect.aspectOf();
            Object[] resultState = {message, resultOptions, resultJoinPoint};
            resultAspect.aroundCallAutoTaggedMifiLog(new CallbackLogClosure(resultState).linkClosureAndJoinPoint(0));
            try {
                // Calls the provider behind callbackUri with method action_result and argument
                // 0:1.0. A failure is printed and logged but not propagated, so the caller never
                // sees a callback error.
                context.getContentResolver().call(Uri.parse(callbackUri), "action_result", "0:1.0"
                        , outputBundle);
            } catch (Exception e) {
                e.printStackTrace();
                message = "aiaction callback error:" + e.getMessage();
                String[] errorOptions = new String[0];
                JoinPoint errorJoinPoint = Factory.makeJP(callbackErrorLogPart, null, null, message, errorOptions);
                MifiLogAspect errorAspect = MifiLogAspect.aspectOf();
                Object[] errorState = {message, errorOptions, errorJoinPoint};
                errorAspect.aroundCallAutoTaggedMifiLog(new ErrorLogClosure(errorState).linkClosureAndJoinPoint(0));
            }
            AppMethodBeat.B(6074);
        } catch (Throwable undeclared) {
            // Any Throwable, checked or not, leaves unchanged. rethrow always throws, so the outer
            // throw exists only to end the method.
            throw rethrow(undeclared);
        }
    }

    /**
     * Check intent contains foreground start info for AI action.
     */
    public static boolean hasForegroundInput(Intent intent) {
        AppMethodBeat.x(5972);
        // Unlike handleAiAction, this needs a non-null intent. It checks only that the bundle
        // exists, not that it holds a type, so true does not mean handleAiAction will act.
        boolean hasInput = intent.getBundleExtra("foreground_input") != null;
        AppMethodBeat.B(5972);
        return hasInput;
    }

    /**
     * Rethrows a checked throwable from the woven advice call without wrapping it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is without
        // wrapping.
        throw (T) thrown;
    }
}
