/*
 * Delivers hybrid responses and console messages from native code into a WebView as JavaScript.
 * sendResponse checks the callback and the view on the calling thread, then posts dispatchCallback
 * to the main thread. dispatchCallback either queues the callback in the static pendingCallbacks
 * map or builds the script and posts an EvaluateJsRunnable to the host handler. That runnable
 * evaluates the script only if a view is still found when it runs. The view is looked up through
 * HybridRegistry by originalId, so a context can reach the view of whichever host is currently
 * registered under its id.
 */
package com.xiaomi.jr.web;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.hybrid.FeatureHost;
import com.xiaomi.jr.hybrid.HybridRegistry;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.NativeInterface;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WebHybridContext extends FeatureHost {
    /**
     * Static call-site descriptions for the four MifiLog calls in this class. They are set once by
     * initLogPoints at class load and passed to Factory.makeJP on each log.
     */
    private static JoinPoint.StaticPart viewUnavailableLogPoint;
    private static JoinPoint.StaticPart callbackFailedLogPoint;
    private static JoinPoint.StaticPart callbackLogPoint;
    private static JoinPoint.StaticPart mainHandlerMissingLogPoint;
    /**
     * Undelivered callbacks grouped by originalId. Because the map is static, it is shared by
     * every context. In this class it is written only from dispatchCallback, which runs on the
     * main thread.
     */
    public static SparseArray<List<PendingCallback>> pendingCallbacks;
    /**
     * Nulled by release. getWebView reads this field on whichever context the registry returns for
     * originalId, not necessarily on this one.
     */
    private WebView webView;

    /**
     * Inner class, so each instance holds its WebHybridContext and resolves the view when it runs,
     * not when it is posted. The script must be complete JavaScript.
     */
    class EvaluateJsRunnable implements Runnable {
        private static JoinPoint.StaticPart evaluateJsLogPoint;
        private String script;

        static {
            AppMethodBeat.x(30516);
            // Must run before any instance runs, because run passes evaluateJsLogPoint to
            // Factory.makeJP.
            initLogPoint();
            AppMethodBeat.B(30516);
        }

        public EvaluateJsRunnable(String script) {
            this.script = script;
        }

        private static void initLogPoint() {
            AppMethodBeat.x(30526);
            Factory factory = new Factory("WebHybridContext.java", EvaluateJsRunnable.class);
            evaluateJsLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "w", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 128);
            AppMethodBeat.B(30526);
        }

        /**
         * Emits the warning at MifiLog.w level. It is reached through JsViewMissingLogClosure when
         * MifiLogAspect proceeds with the closure's state.
         */
        static final void logWarningForJs(EvaluateJsRunnable evaluateJsRunnable, String message, String[] options, JoinPoint joinPoint) {
            AppMethodBeat.x(30521);
            MifiLog.w(message, options);
            AppMethodBeat.B(30521);
        }

        @Override
        public void run() {
            try {
                AppMethodBeat.x(30513);
                // The view is looked up again at run time because release may have nulled it after
                // the task was posted. A null result logs a warning and skips the script.
                WebView view = WebHybridContext.this.getWebView();
                if (view == null) {
                    String[] options = new String[0];
                    JoinPoint joinPoint = Factory.makeJP(evaluateJsLogPoint, this, null, "view is not available when executing js", options);
                    MifiLogAspect aspect = MifiLogAspect.aspectOf();
                    // The slot order must match what JsViewMissingLogClosure unpacks: runnable,
                    // message, options, join point.
                    Object[] state = {this, "view is not available when executing js", options, joinPoint};
                    aspect.aroundCallAutoTaggedMifiLog(new JsViewMissingLogClosure(state).linkClosureAndJoinPoint(4096));
                    AppMethodBeat.B(30513);
                    return;
                }
                // Passing null as the result callback means any value the script returns is
                // dropped.
                view.evaluateJavascript(this.script, null);
                AppMethodBeat.B(30513);
            } catch (Throwable throwable) {
                // T is inferred as RuntimeException here, so a checked throwable leaves run
                // unwrapped. Writing throw lets the compiler see that this path ends.
                throw rethrow(throwable);
            }
        }

        // rethrows any throwable without declaring it
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * One queued delivery as stored by dispatchCallback. payload holds the callback string and
     * request holds the response, which may be null.
     */
    public static class PendingCallback {
        public Object payload;
        public HybridResponse request;
    }

    static {
        AppMethodBeat.x(30713);
        initLogPoints();
        // Created after the log points exist; the map starts empty for the life of the process.
        pendingCallbacks = new SparseArray<>();
        AppMethodBeat.B(30713);
    }

    static final void logDebug(WebHybridContext webHybridContext, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(30718);
        MifiLog.d(message, options);
        AppMethodBeat.B(30718);
    }

    static final void logInfo(WebHybridContext webHybridContext, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(30722);
        MifiLog.i(message, options);
        AppMethodBeat.B(30722);
    }

    static final void logWarning(WebHybridContext webHybridContext, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(30726);
        MifiLog.w(message, options);
        AppMethodBeat.B(30726);
    }

    private static void initLogPoints() {
        AppMethodBeat.x(30759);
        Factory factory = new Factory("WebHybridContext.java", WebHybridContext.class);
        // One static part per logging call site. The method name in each signature (w, d, i, w)
        // matches the MifiLog level that site logs at.
        viewUnavailableLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "w", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 68);
        callbackFailedLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 75);
        callbackLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "i", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 95);
        mainHandlerMissingLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "w", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 100);
        AppMethodBeat.B(30759);
    }

    /**
     * Keeps webView so getWebView can return it when the registry maps originalId to this
     * instance.
     */
    public WebHybridContext(int id, Activity activity, Fragment fragment, NativeInterface nativeInterface, WebView webView) {
        super(id, activity, fragment, nativeInterface);
        this.webView = webView;
    }

    static final void logWarningFromCallback(WebHybridContext webHybridContext, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(30715);
        MifiLog.w(message, options);
        AppMethodBeat.B(30715);
    }

    /**
     * Wraps the response text as a single-quoted JS string argument. Backslashes are doubled
     * before quotes are escaped, so the added escapes are not doubled again. Example: name cb and
     * text a'b\c give cb('a\'b\\c');. A null or empty name yields an empty script.
     */
    private String buildCallbackScript(HybridResponse hybridResponse, String functionName) {
        AppMethodBeat.x(30623);
        if (TextUtils.isEmpty(functionName)) {
            AppMethodBeat.B(30623);
            return "";
        }
        String script = functionName + "('" + hybridResponse.toString().replace("\\", "\\\\").replace("'", "\\'") + "');";
        AppMethodBeat.B(30623);
        return script;
    }

    @Override
    public String getUrl() {
        AppMethodBeat.x(30575);
        Fragment fragment = getFragment();
        // A WebFragment reports its current page URL. Any other fragment, or no fragment, falls
        // back to FeatureHost.
        if (fragment instanceof WebFragment) {
            String currentUrl = ((WebFragment) fragment).getCurrentUrl();
            AppMethodBeat.B(30575);
            return currentUrl;
        }
        String url = super.getUrl();
        AppMethodBeat.B(30575);
        return url;
    }

    public WebView getWebView() {
        AppMethodBeat.x(30569);
        // The cast assumes the host registered under originalId is a WebHybridContext; any other
        // host type throws ClassCastException. If no host is registered, the result is null.
        WebHybridContext webHybridContext = (WebHybridContext) HybridRegistry.getHost(this.originalId);
        WebView view = webHybridContext != null ? webHybridContext.webView : null;
        AppMethodBeat.B(30569);
        return view;
    }

    @Override
    public void logToConsole(String message) {
        AppMethodBeat.x(30601);
        // escape the message so it stays inside the JS string literal
        String escaped = message == null ? null : message.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
        // Double quotes and line breaks are escaped because the text sits in a double-quoted
        // literal. A null message is formatted as the text null. Example: say "hi" becomes
        // console.log("[App] say \"hi\""). The script is sent as the callback with no response, so
        // dispatchCallback sends it unchanged.
        sendResponse(null, String.format("console.log(\"[App] %s\")", escaped));
        AppMethodBeat.B(30601);
    }

    @Override
    public void release() {
        AppMethodBeat.x(30608);
        super.release();
        // Cleared after the superclass release. From then on, getWebView through this host returns
        // null for later sends and for runnables already posted.
        this.webView = null;
        AppMethodBeat.B(30608);
    }

    /**
     * Runs from the task posted by sendResponse, so callback is a non-empty String.
     */
    private void dispatchCallback(WebView view, Object callback, HybridResponse hybridResponse) {
        try {
            AppMethodBeat.x(30704);
            // Queues instead of sending only when both conditions hold: the registry holds a
            // different host for originalId, and the view is below progress 100. So a page still
            // loading under this same host, or a fully loaded view, goes on to send.
            if (HybridRegistry.getHost(this.originalId) != this && view.getProgress() != 100) {
                String message = "hybrid callback " + callback + " is failed since the attached view has been destroyed. originalId=" + this.originalId;
                String[] options = new String[0];
                JoinPoint joinPoint = Factory.makeJP(callbackFailedLogPoint, this, null, message, options);
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                Object[] state = {this, message, options, joinPoint};
                aspect.aroundCallAutoTaggedMifiLog(new UtilCallAdvice2(state).linkClosureAndJoinPoint(4096));
                // keep the callback until a view for this id is available again
                PendingCallback pendingCallback = new PendingCallback();
                pendingCallback.request = hybridResponse;
                pendingCallback.payload = callback;
                // Appends to the existing list for this id, or creates one, so callbacks for the
                // same id keep their arrival order.
                List<PendingCallback> list = pendingCallbacks.get(this.originalId);
                if (list != null) {
                    list.add(pendingCallback);
                } else {
                    List<PendingCallback> arrayList = new ArrayList<>();
                    arrayList.add(pendingCallback);
                    pendingCallbacks.append(this.originalId, arrayList);
                }
                AppMethodBeat.B(30704);
                return;
            }
            // Without a response, callback is sent verbatim as a script; with one, callback is the JS
            // function name wrapped around it.
            String script = (String) callback;
            if (hybridResponse != null) {
                script = buildCallbackScript(hybridResponse, script);
            }
            // Logged at info level with the callback's hash code, the callback and the response,
            // before the script is posted.
            String message = "(" + callback.hashCode() + ")" + callback + ": " + hybridResponse;
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(callbackLogPoint, this, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            Object[] state = {this, message, options, joinPoint};
            aspect.aroundCallAutoTaggedMifiLog(new UtilCallAdvice3(state).linkClosureAndJoinPoint(4096));
            // The script runs through the host handler. Without a handler it is dropped after a
            // warning.
            Handler handler = getHandler();
            if (handler != null) {
                // The runnable checks the view again when it runs, since the view may be gone by
                // then.
                handler.post(new EvaluateJsRunnable(script));
            } else {
                String[] handlerOptions = new String[0];
                JoinPoint handlerJoinPoint = Factory.makeJP(mainHandlerMissingLogPoint, this, null, "main handler is not available", handlerOptions);
                MifiLogAspect handlerAspect = MifiLogAspect.aspectOf();
                Object[] handlerState = {this, "main handler is not available", handlerOptions, handlerJoinPoint};
                handlerAspect.aroundCallAutoTaggedMifiLog(new UtilCallAdvice1(handlerState).linkClosureAndJoinPoint(4096));
            }
            AppMethodBeat.B(30704);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void sendResponse(HybridResponse hybridResponse, Object callback) {
        try {
            AppMethodBeat.x(30591);
            // callback must be a String: null or empty returns silently, and any other type throws
            // ClassCastException.
            if (TextUtils.isEmpty((String) callback)) {
                AppMethodBeat.B(30591);
                return;
            }
            // Checked on the calling thread. A null view logs a warning and nothing is queued,
            // unlike the later destroyed-view case in dispatchCallback.
            WebView view = getWebView();
            if (view == null) {
                String[] options = new String[0];
                JoinPoint joinPoint = Factory.makeJP(viewUnavailableLogPoint, this, null, "view is not available", options);
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                Object[] state = {this, "view is not available", options, joinPoint};
                aspect.aroundCallAutoTaggedMifiLog(new UtilCallAdvice4(state).linkClosureAndJoinPoint(4096));
                AppMethodBeat.B(30591);
                return;
            }
            // The view found here is handed to the main-thread task, which checks the registry and
            // the page progress again before sending.
            ThreadUtils.postToMain(() -> dispatchCallback(view, callback, hybridResponse));
            AppMethodBeat.B(30591);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
