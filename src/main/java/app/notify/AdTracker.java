/*
 * Sends ad events to an analytics tracker away from the calling thread. trackAsync hands the
 * arguments to ThreadUtils.execute, whose task calls trackInternal and then doTrack. doTrack packs
 * them, with a JoinPoint, into a DoTrackClosure and passes it to the UncheckedExceptionAspect
 * around advice; running the closure calls sendTrack. The static initializer sets staticPart and
 * endpoint once, before any of these methods can run.
 */
package app.notify;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.Tracker;
import com.xiaomi.jr.common.opt.UncheckedException;
import com.xiaomi.jr.common.opt.UncheckedExceptionAspect;
import com.xiaomi.jr.common.utils.ThreadUtils;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.cloudconfig.CloudFlags;

public class AdTracker {
    /**
     * Tracker config name used by sendTrack; it is fixed at class load from CloudFlags.staging, so
     * later changes to that flag are not seen here.
     */
    private static String endpoint;
    /**
     * Built once by initJoinPoints; doTrack makes a fresh JoinPoint from it on every call, so it
     * must be set before doTrack runs, which the static initializer ensures.
     */
    private static JoinPoint.StaticPart staticPart;

    private AdTracker() {
    }

    static {
        AppMethodBeat.x(18890);
        initJoinPoints();
        endpoint = CloudFlags.staging ? "systemadsolution_commonhttpsadeventsstaging" : "systemadsolution_commonhttpsadevents";
        AppMethodBeat.B(18890);
    }

    private static void initJoinPoints() {
        AppMethodBeat.x(18920);
        Factory factory = new Factory("MiuiAdSdk.java", AdTracker.class);
        staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "a",
                        "doTrack",
                        "com.xiaomi.jr.stats.MiuiAdSdk",
                        "android.content.Context:java.lang.String:java.lang.String:java.util.ArrayList",
                        "context:eventType:ex:monitorUrls",
                        "",
                        "void"
                ),
                42
        );
        AppMethodBeat.B(18920);
    }

    @UncheckedException
    private static void doTrack(Context context, String eventType, String ex, ArrayList<String> monitorUrls) {
        AppMethodBeat.x(18876);
        // The JoinPoint arguments and the closure state hold the same four values in the same
        // order; DoTrackClosure reads state[0..3] by position and state[4] as the JoinPoint.
        JoinPoint joinPoint = Factory.makeJP(staticPart, null, null, new Object[] {context, eventType, ex, monitorUrls});
        UncheckedExceptionAspect.aspectOf().aroundExecUncheckedExceptionMethod(new DoTrackClosure(new Object[] {context, eventType, ex, monitorUrls,
                joinPoint}).linkClosureAndJoinPoint(65536));
        AppMethodBeat.B(18876);
    }

    static final void sendTrack(Context context, String eventType, String ex, ArrayList monitorUrls, JoinPoint joinPoint) {
        AppMethodBeat.x(18909);
        Analytics analytics = Analytics.getInstance(context.getApplicationContext());
        // Debug mode follows the same staging flag that picked the endpoint.
        analytics.setDebugOn(CloudFlags.staging);
        Tracker tracker = analytics.getTracker(endpoint);
        // With no tracker for the endpoint the event is dropped and the caller gets no error.
        if (tracker == null) {
            AppMethodBeat.B(18909);
            return;
        }
        AdAction action = Actions.newAdAction(eventType);
        // The monitor URLs and the ex value, under the parameter name "ex", are both attached to
        // the action before it is tracked.
        action.addAdMonitor(monitorUrls);
        action.addParam("ex", ex);
        tracker.track("com.miui.systemAdSolution", action);
        AppMethodBeat.B(18909);
    }

    private static void trackInternal(Context context, String eventType, String ex, ArrayList<String> monitorUrls) {
        AppMethodBeat.x(18881);
        doTrack(context, eventType, ex, monitorUrls);
        AppMethodBeat.B(18881);
    }

    public static void trackAsync(Context context, String eventType, String ex, ArrayList<String> monitorUrls) {
        AppMethodBeat.x(18860);
        // Returns at once, so the caller does not wait for the send.
        ThreadUtils.execute(() -> trackInternal(context, eventType, ex, monitorUrls));
        AppMethodBeat.B(18860);
    }
}
