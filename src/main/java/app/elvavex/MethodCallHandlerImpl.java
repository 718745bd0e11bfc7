/*
 * Serves the Flutter method channel "flutter_webview_plugin" by driving a native WebFragment. The
 * constructor registers this object as the channel's handler, onMethodCall dispatches on the
 * method name, and each branch replies through Result. The host must call setWebFragment, and the
 * fragment must be added, before "launch". launch then creates a WebFragmentDelegate once, sizes
 * and shows it, and hooks pull-to-refresh so refreshes reach Dart as "onState" calls. Until that
 * delegate exists, hide, show, resize, reload, reloadUrl and setMaskRect reply success without
 * acting.
 */
package app.elvavex;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.base.pulltorefresh.PullToRefreshBase;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.web.WebFragment;
import com.xiaomi.jr.web.delegate.IWebDelegate;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import webdelegate.WebFragmentDelegate;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MethodCallHandlerImpl implements MethodCallHandler {
    /**
     * Call-site description for the debug log in onPullToRefresh.
     */
    private static JoinPoint.StaticPart pullRefreshPoint;
    /**
     * Supplies screen density for dp conversion and the window service for full-screen sizing.
     */
    private Context context;
    /**
     * Used in both directions: incoming calls arrive through it, and refresh events go back out
     * through invokeMethod.
     */
    private MethodChannel channel;
    /**
     * Null until the first successful launch; its nullness decides whether the other commands do
     * anything.
     */
    private IWebDelegate webDelegate;
    /**
     * Set from outside; may be null or not yet added, which launch checks.
     */
    private WebFragment webFragment;

    static {
        AppMethodBeat.x(84130);
        initLogPoints();
        AppMethodBeat.B(84130);
    }

    MethodCallHandlerImpl(Context context, BinaryMessenger binaryMessenger) {
        AppMethodBeat.x(83883);
        this.context = context;
        this.channel = new MethodChannel(binaryMessenger, "flutter_webview_plugin");
        // Registering here means calls can arrive as soon as the constructor returns.
        this.channel.setMethodCallHandler(this);
        AppMethodBeat.B(83883);
    }

    private static void initLogPoints() {
        AppMethodBeat.x(84144);
        Factory factory = new Factory("MethodCallHandlerImpl.java", MethodCallHandlerImpl.class);
        pullRefreshPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 132);
        AppMethodBeat.B(84144);
    }

    private void launch(MethodCall methodCall, Result result) {
        AppMethodBeat.x(83995);
        String url = (String) methodCall.argument("url");
        // Replies with error code "-1" and creates nothing, so a later launch can retry once the
        // fragment is added.
        if (this.webFragment == null || !this.webFragment.isAdded()) {
            result.error("-1", "WebFragment has not been added", null);
            AppMethodBeat.B(83995);
            return;
        }
        // The delegate and listener are created only on the first launch. Later launches just load
        // the new URL and keep the existing size, which only resize changes.
        if (this.webDelegate == null) {
            this.webDelegate = new WebFragmentDelegate(this.webFragment);
            this.webDelegate.resize(buildLayoutParams(methodCall));
            this.webDelegate.show();
            this.webFragment.setOnPullToRefreshListener(pullToRefreshBase -> onPullToRefresh(pullToRefreshBase));
        }
        this.webDelegate.loadUrl(url);
        result.success(null);
        AppMethodBeat.B(83995);
    }

    private void onPullToRefresh(PullToRefreshBase pullToRefreshBase) {
        try {
            AppMethodBeat.x(84126);
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(pullRefreshPoint, this, null, "------------ onPullToRefresh ----------", options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            // onPullToRefresh puts this handler in state slot 0, so PullRefreshLogClosure reads
            // the message and options from slots 1 and 2.
            aspect.aroundCallAutoTaggedMifiLog(new PullRefreshLogClosure(new Object[]{this, "------------ onPullToRefresh ----------", options, joinPoint}).linkClosureAndJoinPoint(4096));
            HashMap hashMap = new HashMap();
            hashMap.put("type", "pullDownRefresh");
            // Dart receives "onState" with the map {"type": "pullDownRefresh"}.
            this.channel.invokeMethod("onState", hashMap);
            AppMethodBeat.B(84126);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Width is always MATCH_PARENT, so a "width" entry is ignored, and right and bottom margins
     * are 0. Values are dp converted to pixels. Missing "height" leaves height at MATCH_PARENT
     * with left and top at 0. Missing "left" keeps the converted height but forces left and top to
     * 0. Missing "top" only zeroes top. For example, {height: 200, left: 10, top: 50} at density
     * 2.75 gives height 550 and margins left 28, top 138.
     */
    private FrameLayout.LayoutParams buildLayoutParams(MethodCall methodCall) {
        AppMethodBeat.x(84024);
        Map map = (Map) methodCall.argument("rect");
        if (map != null) {
            int height = FrameLayout.LayoutParams.MATCH_PARENT;
            int left;
            int top;
            try {
                Number heightNumber = (Number) map.get("height");
                Objects.requireNonNull(heightNumber);
                // intValue truncates first, so 10.7 dp is converted as 10 dp.
                height = dpToPx(this.context, heightNumber.intValue());
                Number leftNumber = (Number) map.get("left");
                Objects.requireNonNull(leftNumber);
                left = dpToPx(this.context, leftNumber.intValue());
                try {
                    Number topNumber = (Number) map.get("top");
                    Objects.requireNonNull(topNumber);
                    top = dpToPx(this.context, topNumber.intValue());
                } catch (NullPointerException unused) {
                    top = 0;
                }
            } catch (NullPointerException unused2) {
                left = 0;
                top = 0;
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
            layoutParams.setMargins(left, top, 0, 0);
            AppMethodBeat.B(84024);
            return layoutParams;
        } else {
            // Without a rect, the view takes the full default display size in pixels.
            try {
                WindowManager windowManager = (WindowManager) this.context.getSystemService("window");
                Objects.requireNonNull(windowManager);
                Display defaultDisplay = windowManager.getDefaultDisplay();
                Point point = new Point();
                defaultDisplay.getSize(point);
                FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(point.x, point.y);
                AppMethodBeat.B(84024);
                return layoutParams3;
            } catch (NullPointerException unused5) {
                // Reached when the window service is unavailable; the view then fills its parent.
                FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                AppMethodBeat.B(84024);
                return layoutParams4;
            }
        }
    }

    /**
     * Adding 0.5 before the int cast rounds non-negative results to nearest. For example, 10 dp at
     * density 2.75 is 27.5, giving 28 px.
     */
    private int dpToPx(Context context, float dp) {
        AppMethodBeat.x(84107);
        int px = (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
        AppMethodBeat.B(84107);
        return px;
    }

    /**
     * Only the fragment is replaced; webDelegate is left as it is and is created only inside
     * launch when null.
     */
    public void setWebFragment(@Nullable WebFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull Result result) {
        AppMethodBeat.x(83970);
        // Each branch replies exactly once. Unknown method names get notImplemented.
        switch (methodCall.method) {
            case "setMaskRect":
                setMaskRect(methodCall, result);
                break;
            case "cleanCookies":
                cleanCookies(methodCall, result);
                break;
            case "launch":
                launch(methodCall, result);
                break;
            case "stopLoading":
                stopLoading(methodCall, result);
                break;
            case "reload":
                reload(methodCall, result);
                break;
            case "resize":
                resize(methodCall, result);
                break;
            case "forward":
                forward(methodCall, result);
                break;
            case "back":
                goBack(methodCall, result);
                break;
            case "eval":
                eval(methodCall, result);
                break;
            case "hide":
                hide(methodCall, result);
                break;
            case "show":
                show(methodCall, result);
                break;
            case "close":
                close(methodCall, result);
                break;
            case "reloadUrl":
                reloadUrl(methodCall, result);
                break;
            default:
                result.notImplemented();
                break;
        }
        AppMethodBeat.B(83970);
    }

    private void eval(MethodCall methodCall, Result result) {
    }

    private void hide(MethodCall methodCall, Result result) {
        AppMethodBeat.x(84086);
        IWebDelegate iWebDelegate = this.webDelegate;
        if (iWebDelegate != null) {
            iWebDelegate.hide();
        }
        result.success(null);
        AppMethodBeat.B(84086);
    }

    private void show(MethodCall methodCall, Result result) {
        AppMethodBeat.x(84092);
        IWebDelegate iWebDelegate = this.webDelegate;
        if (iWebDelegate != null) {
            iWebDelegate.show();
        }
        result.success(null);
        AppMethodBeat.B(84092);
    }

    /**
     * hide already replies to result, so close must not reply again.
     */
    private void close(MethodCall methodCall, Result result) {
        AppMethodBeat.x(84031);
        hide(methodCall, result);
        AppMethodBeat.B(84031);
    }

    private void reloadUrl(MethodCall methodCall, Result result) {
        AppMethodBeat.x(84050);
        if (this.webDelegate != null) {
            this.webDelegate.loadUrl((String) methodCall.argument("url"));
        }
        result.success(null);
        AppMethodBeat.B(84050);
    }

    private void resize(MethodCall methodCall, Result result) {
        AppMethodBeat.x(84061);
        if (this.webDelegate != null) {
            this.webDelegate.resize(buildLayoutParams(methodCall));
        }
        result.success(null);
        AppMethodBeat.B(84061);
    }

    /**
     * Unlike resize, these values are passed on as given, with no dp conversion. When a rect is
     * present, all four keys must be numbers. A null rect clips to all zeros. Success is replied
     * whether or not a delegate exists.
     */
    private void setMaskRect(MethodCall methodCall, Result result) {
        AppMethodBeat.x(84083);
        Map map = (Map) methodCall.argument("rect");
        IWebDelegate iWebDelegate = this.webDelegate;
        if (iWebDelegate != null) {
            float left;
            float top;
            float width;
            float height;
            if (map != null) {
                left = ((Number) map.get("left")).floatValue();
                top = ((Number) map.get("top")).floatValue();
                width = ((Number) map.get("width")).floatValue();
                height = ((Number) map.get("height")).floatValue();
            } else {
                left = 0.0f;
                height = 0.0f;
                top = 0.0f;
                width = 0.0f;
            }
            iWebDelegate.clipRect(left, top, width, height);
        }
        result.success(null);
        AppMethodBeat.B(84083);
    }

    private void cleanCookies(MethodCall methodCall, Result result) {
        AppMethodBeat.x(84098);
        // Works before launch too. With a null callback the removal completes asynchronously, and
        // success is replied without waiting for it.
        CookieManager.getInstance().removeAllCookies(null);
        result.success(null);
        AppMethodBeat.B(84098);
    }

    private void reload(MethodCall methodCall, Result result) {
        AppMethodBeat.x(84040);
        IWebDelegate iWebDelegate = this.webDelegate;
        if (iWebDelegate != null) {
            iWebDelegate.reload();
        }
        result.success(null);
        AppMethodBeat.B(84040);
    }

    private void forward(MethodCall methodCall, Result result) {
        AppMethodBeat.x(84034);
        result.success(null);
        AppMethodBeat.B(84034);
    }

    private void stopLoading(MethodCall methodCall, Result result) {
        AppMethodBeat.x(84027);
        result.success(null);
        AppMethodBeat.B(84027);
    }

    private void goBack(MethodCall methodCall, Result result) {
        AppMethodBeat.x(84032);
        result.success(null);
        AppMethodBeat.B(84032);
    }

    @Override
    public void finalize() {
        AppMethodBeat.x(83886);
        // Unregisters this handler from the channel when the object is collected.
        this.channel.setMethodCallHandler(null);
        AppMethodBeat.B(83886);
    }

    static final void logMessage(MethodCallHandlerImpl handler, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(84132);
        MifiLog.d(message, options);
        AppMethodBeat.B(84132);
    }

    /* Rethrows the Throwable declared by the woven advice without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
