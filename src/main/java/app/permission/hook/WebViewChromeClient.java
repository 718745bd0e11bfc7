/*
 * Connects WebView page events to a WebFragment host. Console output, titles and permission
 * prompts are logged through MifiLogAspect, a fully loaded page ends the pull-to-refresh,
 * full-screen views replace the WebView, and file pickers go to FileChooserHandler. Location and
 * camera or audio requests from origins accepted by WebManager.isSafeUrl are wrapped in a join
 * point and passed to PermissionAspect with the NeedPermission annotation of getLocation or
 * requestPermissionsForPage. Geolocation prompts from other origins are refused, and other
 * permission requests go to the base class. onShowCustomView and onHideCustomView share the custom
 * view, its callback, the saved system UI flags and the action bar state, so they work as a pair.
 */
package app.permission.hook;

import android.app.ActionBar;
import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.permission.GrantState;
import com.xiaomi.jr.permission.NeedPermission;
import com.xiaomi.jr.permission.PermissionAspect;
import com.xiaomi.jr.web.WebFragment;
import com.xiaomi.jr.web.WebManager;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * webview内容辅助类，用于处理（页面title设置，页面进度回调）
 */
public class WebViewChromeClient extends WebChromeClient {

    // join point descriptions of the woven calls
    private static JoinPoint.StaticPart errorLogStaticPart;
    private static JoinPoint.StaticPart warningLogStaticPart;
    private static JoinPoint.StaticPart debugLogStaticPart;
    private static JoinPoint.StaticPart infoLogStaticPart;
    private static JoinPoint.StaticPart titleLogStaticPart;
    private static JoinPoint.StaticPart getLocationStaticPart;
    /**
     * NeedPermission annotation of getLocation, read by reflection on the first trusted location
     * prompt and kept for later prompts.
     */
    private static Annotation geolocationAnnotation;
    private static JoinPoint.StaticPart requestPermissionsStaticPart;
    /**
     * NeedPermission annotation of requestPermissionsForPage, read on the first trusted permission
     * request and kept afterwards.
     */
    private static Annotation permissionAnnotation;
    private static JoinPoint.StaticPart untrustedOriginLogStaticPart;
    private static JoinPoint.StaticPart grantLogStaticPart;

    /**
     * Host that supplies the activity, WebView, container and pull-to-refresh view; callbacks
     * dereference it without a null check.
     */
    protected WebFragment fragment;
    /**
     * Whether the action bar was showing when a custom view took over, so onHideCustomView shows
     * it again only in that case; left unchanged when the activity has no action bar.
     */
    private boolean actionBarVisible;
    /**
     * Set by onShowCustomView and cleared by onHideCustomView; while it is set, further show
     * requests are turned away.
     */
    private View customView;
    /**
     * Callback of the current custom view, told once in onHideCustomView that the view is gone; it
     * keeps its old value afterwards.
     */
    private CustomViewCallback customViewCallback;
    /**
     * Decor view system UI flags captured before the full-screen flags are applied, written back
     * when the custom view is hidden.
     */
    private int savedSystemUiVisibility;

    static {
        AppMethodBeat.x(35424);
        // Builds the static join point parts when the class loads, before any callback can make a
        // join point from them.
        initStaticParts();
        AppMethodBeat.B(35424);
    }

    public WebViewChromeClient(WebFragment fragment) {
        this.fragment = fragment;
    }

    private static void initStaticParts() {
        AppMethodBeat.x(35484);
        // Each makeSJP records a call signature (declaring type, method name, parameter types and
        // names) that the join points made on each call carry; the four MifiLog.d parts share one
        // signature and differ only in the last argument.
        Factory factory = new Factory("WebChromeClient.java", WebViewChromeClient.class);
        errorLogStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 56);
        warningLogStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "w", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 58);
        debugLogStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 60);
        infoLogStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "i", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 62);
        titleLogStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 70);
        // Signature of the getLocation call with origin, callback and GrantState array, used when
        // building the join point in onGeolocationPermissionsShowPrompt.
        getLocationStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("82", "getLocation", "com.xiaomi.jr.web.webkit.WebChromeClient", "java.lang.String:android.webkit.GeolocationPermissions$Callback:[Lcom.xiaomi.jr.permission.GrantState;", "origin:callback:weavingResult", "", "void"), 176);
        requestPermissionsStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("2", "requestPermissionsForPage", "com.xiaomi.jr.web.webkit.WebChromeClient", "android.webkit.PermissionRequest", "request", "", "void"), 190);
        untrustedOriginLogStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 192);
        grantLogStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 200);
        AppMethodBeat.B(35484);
    }

    /**
     * Debug log whose parameters follow the {client, message, options, joinPoint} order of the
     * state array built for an untrusted permission origin.
     */
    static final void untrustedOriginLogBody(WebViewChromeClient client, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(35454);
        MifiLog.d(message, options);
        AppMethodBeat.B(35454);
    }

    /**
     * Debug log matching the state array built in requestPermissionsForPage before the grant.
     */
    static final void grantLogBody(WebViewChromeClient client, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(35456);
        MifiLog.d(message, options);
        AppMethodBeat.B(35456);
    }

    /**
     * Debug log matching the state array built for DEBUG console messages.
     */
    static final void debugLogBody(WebViewChromeClient client, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(35431);
        MifiLog.d(message, options);
        AppMethodBeat.B(35431);
    }

    /**
     * Debug log matching the state array built for received titles.
     */
    static final void titleLogBody(WebViewChromeClient client, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(35435);
        MifiLog.d(message, options);
        AppMethodBeat.B(35435);
    }

    /**
     * Error log matching the state array built for ERROR console messages.
     */
    static final void errorLogBody(WebViewChromeClient client, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(35425);
        MifiLog.e(message, options);
        AppMethodBeat.B(35425);
    }

    /**
     * Answers the location prompt: GrantState.isGranted reduces the result array to yes or no, and
     * the false third argument tells WebView not to remember the answer, so the origin is asked
     * again on its next request.
     */
    @NeedPermission({"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
    private void getLocation(String origin, GeolocationPermissions.Callback callback, GrantState... weavingResult) {
        AppMethodBeat.x(35369);
        callback.invoke(origin, GrantState.isGranted(weavingResult), false);
        AppMethodBeat.B(35369);
    }

    /**
     * Calls getLocation on target with the values of the state array from
     * onGeolocationPermissionsShowPrompt, in its slot order: client, target, origin, callback,
     * result array, join point.
     */
    static final void getLocationBody(WebViewChromeClient client, WebViewChromeClient target, String origin,
            GeolocationPermissions.Callback callback, GrantState[] weavingResult, JoinPoint joinPoint) {
        AppMethodBeat.x(35444);
        target.getLocation(origin, callback, weavingResult);
        AppMethodBeat.B(35444);
    }

    /**
     * Info log matching the state array built for console levels other than ERROR, WARNING and
     * DEBUG.
     */
    static final void infoLogBody(WebViewChromeClient client, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(35434);
        MifiLog.i(message, options);
        AppMethodBeat.B(35434);
    }

    /**
     * Reached through the join point handed to PermissionAspect in onPermissionRequest, and grants
     * every resource the page asked for. When getResources returns null the log is skipped but
     * grant is still called with that null.
     */
    @NeedPermission({"android.permission.CAMERA", "android.permission.RECORD_AUDIO"})
    private void requestPermissionsForPage(PermissionRequest request) throws Throwable {
        AppMethodBeat.x(35418);
        if (request.getResources() != null) {
            // Example: resources A and B are logged as "webView grant permission: A,B".
            String message = "webView grant permission: " + TextUtils.join(",", request.getResources());
            String[] options = new String[0];
            JoinPoint point = Factory.makeJP(grantLogStaticPart, this, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            Object[] state = {this, message, options, point};
            aspect.aroundCallAutoTaggedMifiLog(new PermissionGrantInvoker(state).linkClosureAndJoinPoint(4096));
        }
        // Grants the resources the page requested, not the two permissions listed in the
        // annotation.
        request.grant(request.getResources());
        AppMethodBeat.B(35418);
    }

    /**
     * Calls requestPermissionsForPage on target with the request from the four-slot state array
     * built in onPermissionRequest.
     */
    static final void requestPermissionsForPageBody(WebViewChromeClient client, WebViewChromeClient target,
            PermissionRequest request, JoinPoint joinPoint) throws Throwable {
        AppMethodBeat.x(35450);
        target.requestPermissionsForPage(request);
        AppMethodBeat.B(35450);
    }

    /**
     * Warning log matching the state array built for WARNING console messages.
     */
    static final void warningLogBody(WebViewChromeClient client, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(35428);
        MifiLog.w(message, options);
        AppMethodBeat.B(35428);
    }

    @Override
    public void onCloseWindow(WebView view) {
        AppMethodBeat.x(35423);
        // Closing the page window finishes the whole host activity; without a host activity
        // nothing happens.
        Activity activity = this.fragment.getHostActivity();
        if (activity != null) {
            activity.finish();
        }
        AppMethodBeat.B(35423);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        try {
            AppMethodBeat.x(35251);
            String message = "[" + consoleMessage.sourceId() + " :" + consoleMessage.lineNumber() + "] " + consoleMessage.message();
            // Levels other than ERROR, WARNING and DEBUG, such as LOG and TIP, fall through to the
            // info branch.
            ConsoleMessage.MessageLevel level = consoleMessage.messageLevel();
            if (level == ConsoleMessage.MessageLevel.ERROR) {
                String[] options = new String[0];
                JoinPoint point = Factory.makeJP(errorLogStaticPart, this, null, message, options);
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                // Slot order matches the parameters of the static log bodies: client, message,
                // options, join point.
                Object[] state = {this, message, options, point};
                aspect.aroundCallAutoTaggedMifiLog(new PermissionDenyInvoker(state).linkClosureAndJoinPoint(4096));
            } else if (level == ConsoleMessage.MessageLevel.WARNING) {
                String[] options = new String[0];
                JoinPoint point = Factory.makeJP(warningLogStaticPart, this, null, message, options);
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                Object[] state = {this, message, options, point};
                aspect.aroundCallAutoTaggedMifiLog(new PermissionStringsInvoker(state).linkClosureAndJoinPoint(4096));
            } else if (level == ConsoleMessage.MessageLevel.DEBUG) {
                String[] options = new String[0];
                JoinPoint point = Factory.makeJP(debugLogStaticPart, this, null, message, options);
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                Object[] state = {this, message, options, point};
                aspect.aroundCallAutoTaggedMifiLog(new PermissionArrayInvoker(state).linkClosureAndJoinPoint(4096));
            } else {
                String[] options = new String[0];
                JoinPoint point = Factory.makeJP(infoLogStaticPart, this, null, message, options);
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                Object[] state = {this, message, options, point};
                aspect.aroundCallAutoTaggedMifiLog(new PermissionQueryInvoker(state).linkClosureAndJoinPoint(4096));
            }
            AppMethodBeat.B(35251);
            // Returning true marks the message as handled, so WebView does not also log it itself.
            return true;
        } catch (Throwable thrown) {
            // Checked throwables from the aspect pass through unchanged by way of rethrow.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        try {
            AppMethodBeat.x(35365);
            // The base call runs first; the answer to the page is given after it.
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            // An origin that WebManager.isSafeUrl rejects is denied without asking for location
            // permission, and the denial is not remembered.
            if (!WebManager.isSafeUrl(origin)) {
                callback.invoke(origin, false, false);
                AppMethodBeat.B(35365);
                return;
            }
            // Starts empty and goes into both the join point arguments and the state array read by
            // getLocationBody.
            GrantState[] weavingResult = new GrantState[0];
            JoinPoint point = Factory.makeJP(getLocationStaticPart, this, this, new Object[]{origin, callback, weavingResult});
            PermissionAspect aspectOf = PermissionAspect.aspectOf();
            // Slot order must match the parameters of getLocationBody, or the proceeding call gets
            // the wrong arguments.
            Object[] state = new Object[6];
            state[0] = this;
            state[1] = this;
            state[2] = origin;
            state[3] = callback;
            state[4] = weavingResult;
            state[5] = point;
            ProceedingJoinPoint linkClosureAndJoinPoint = new GeolocationGrantInvoker(state).linkClosureAndJoinPoint(4112);
            Annotation annotation = geolocationAnnotation;
            // The annotation is found by the name "getLocation" and its exact parameter types.
            // Renaming it or changing its parameters makes this throw NoSuchMethodException, which
            // is then rethrown.
            if (annotation == null) {
                annotation = WebViewChromeClient.class.getDeclaredMethod("getLocation",
                        String.class, GeolocationPermissions.Callback.class, GrantState[].class).getAnnotation(NeedPermission.class);
                geolocationAnnotation = annotation;
            }
            // PermissionAspect receives the proceeding join point together with the annotation
            // listing the fine and coarse location permissions.
            aspectOf.aroundCallNeedPermissionMethod(linkClosureAndJoinPoint, (NeedPermission) annotation);
            AppMethodBeat.B(35365);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onHideCustomView() {
        AppMethodBeat.x(35330);
        // The WebView is made visible again even when no custom view is showing.
        this.fragment.getWebView().setVisibility(View.VISIBLE);
        if (this.customView == null) {
            AppMethodBeat.B(35330);
            return;
        }
        this.customView.setVisibility(View.GONE);
        this.fragment.getContainerView().removeView(this.customView);
        // WebView is told the full-screen view is gone before the field is cleared, so a later
        // show request is accepted.
        this.customViewCallback.onCustomViewHidden();
        this.customView = null;
        Activity activity = this.fragment.getHostActivity();
        if (activity != null) {
            // Restores the flags saved in onShowCustomView; if there was no host activity at show
            // time, the saved value is whatever was stored earlier, initially 0.
            activity.getWindow().getDecorView().setSystemUiVisibility(this.savedSystemUiVisibility);
            ActionBar actionBar = activity.getActionBar();
            // The action bar is shown again only if it was showing when the custom view appeared.
            if (actionBar != null && this.actionBarVisible) {
                actionBar.show();
            }
        }
        super.onHideCustomView();
        AppMethodBeat.B(35330);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        try {
            AppMethodBeat.x(35407);
            // For a trusted origin, PermissionAspect asks for camera and audio before
            // requestPermissionsForPage grants the request.
            if (WebManager.isSafeUrl(request.getOrigin().toString())) {
                JoinPoint point = Factory.makeJP(requestPermissionsStaticPart, this, this, request);
                PermissionAspect aspectOf = PermissionAspect.aspectOf();
                // Slot order must match the parameters of requestPermissionsForPageBody: client,
                // target, request, join point.
                Object[] state = new Object[4];
                state[0] = this;
                state[1] = this;
                state[2] = request;
                state[3] = point;
                ProceedingJoinPoint linkClosureAndJoinPoint = new PermissionRequestInvoker(state).linkClosureAndJoinPoint(4112);
                Annotation annotation = permissionAnnotation;
                if (annotation == null) {
                    // Found by the name "requestPermissionsForPage" and its single
                    // PermissionRequest parameter; renaming it or changing that parameter throws
                    // NoSuchMethodException, which is rethrown.
                    annotation = WebViewChromeClient.class.getDeclaredMethod("requestPermissionsForPage", PermissionRequest.class).getAnnotation(NeedPermission.class);
                    permissionAnnotation = annotation;
                }
                aspectOf.aroundCallNeedPermissionMethod(linkClosureAndJoinPoint, (NeedPermission) annotation);
            } else {
                // Untrusted origins are only logged, then handled by the base class, which denies
                // the request.
                String message = "Untrusted request url:" + request.getOrigin().toString();
                String[] options = new String[0];
                JoinPoint point = Factory.makeJP(untrustedOriginLogStaticPart, this, null, message, options);
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                Object[] state = {this, message, options, point};
                aspect.aroundCallAutoTaggedMifiLog(new PermissionCheckInvoker(state).linkClosureAndJoinPoint(4096));
                super.onPermissionRequest(request);
            }
            AppMethodBeat.B(35407);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        AppMethodBeat.x(35170);
        // 100 is WebView's fully loaded progress, so the pull-down refresh ends only then; smaller
        // values go only to the base class.
        if (newProgress == 100) {
            this.fragment.getPullToRefreshWebView().onPullDownRefreshComplete();
        }
        super.onProgressChanged(view, newProgress);
        AppMethodBeat.B(35170);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        try {
            AppMethodBeat.x(35289);
            super.onReceivedTitle(view, title);
            String message = "onReceivedTitle: " + title;
            String[] options = new String[0];
            JoinPoint point = Factory.makeJP(titleLogStaticPart, this, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            Object[] state = {this, message, options, point};
            aspect.aroundCallAutoTaggedMifiLog(new PermissionRevokeInvoker(state).linkClosureAndJoinPoint(4096));
            if (title == null || !title.startsWith("http")) {
                if (TextUtils.isEmpty(this.fragment.getTitle())) {
                    this.fragment.setTitle(title, null);
                }
                AppMethodBeat.B(35289);
                return;
            }
            AppMethodBeat.B(35289);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        AppMethodBeat.x(35312);
        super.onShowCustomView(view, callback);
        // A second show request while one view is up is refused by calling its own callback at
        // once, leaving the current view in place.
        if (this.customView != null) {
            callback.onCustomViewHidden();
            AppMethodBeat.B(35312);
            return;
        }
        this.customView = view;
        // The custom view fills the container and is centred in it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        this.fragment.getContainerView().addView(this.customView, params);
        this.customViewCallback = callback;
        this.fragment.getWebView().setVisibility(View.GONE);
        Activity activity = this.fragment.getHostActivity();
        if (activity != null) {
            // Captured before the flags below overwrite them, so onHideCustomView can restore
            // them.
            this.savedSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                this.actionBarVisible = actionBar.isShowing();
                actionBar.hide();
            }
            // Applies the full-screen flag value that stays in effect until onHideCustomView
            // restores the saved flags.
            activity.getWindow().getDecorView().setSystemUiVisibility(3846);
        }
        AppMethodBeat.B(35312);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        AppMethodBeat.x(35344);
        // When FileChooserHandler takes the request, returning true tells WebView the callback
        // will be answered.
        if (FileChooserHandler.getInstance().onShowFileChooser(this.fragment, valueCallback, fileChooserParams)) {
            AppMethodBeat.B(35344);
            return true;
        }
        // Otherwise the base class decides; its default returns false, so WebView cancels the
        // chooser.
        boolean onShowFileChooser = super.onShowFileChooser(webView, valueCallback, fileChooserParams);
        AppMethodBeat.B(35344);
        return onShowFileChooser;
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        AppMethodBeat.x(35335);
        // Passes the single-file callback, accept type and capture hint to FileChooserHandler
        // together with the fragment.
        FileChooserHandler.getInstance().onOpenFileChooser(this.fragment, valueCallback, acceptType, capture);
        AppMethodBeat.B(35335);
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked throwables pass through
        // without a throws clause; the return type lets callers write "throw rethrow(...)" and end
        // the branch.
        throw (T) thrown;
    }
}
