/*
 * Wraps one shared OneTrack instance for event, ad, login and network-quality reporting. init must
 * run first: until then oneTrack is null, and trackEvent, login, adTrack and reportNetAvailable
 * return without doing anything. setUserId and trackNetAvailable do not report directly. Each
 * packs its arguments and a JoinPoint into LoginClosure or TrackNetClosure and hands it to
 * UncheckedExceptionAspect; running the closure calls login or reportNetAvailable.
 */
package app.notify;

import android.content.Context;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.opt.UncheckedException;
import com.xiaomi.jr.common.opt.UncheckedExceptionAspect;
import com.xiaomi.jr.common.utils.GlobalFlags;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.ServiceQualityEvent;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class OneTrackStat {
    /**
     * Set only by init; every reporting method checks it for null.
     */
    private static OneTrack oneTrack = null;
    /**
     * Filled by initJoinPoints from the static initializer; setUserId and trackNetAvailable each
     * build a JoinPoint from theirs on every call.
     */
    private static JoinPoint.StaticPart setUserIdPart;
    private static JoinPoint.StaticPart trackEventPart;
    private static JoinPoint.StaticPart trackNetPart;

    static {
        AppMethodBeat.x(19082);
        initJoinPoints();
        AppMethodBeat.B(19082);
    }

    private static void initJoinPoints() {
        AppMethodBeat.x(19163);
        Factory factory = new Factory("OneTrackStat.java", OneTrackStat.class);
        setUserIdPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "8",
                        "setUserId",
                        "com.xiaomi.jr.stats.OneTrackStat",
                        "java.lang.String",
                        "userId",
                        "",
                        "void"
                ),
                56
        );
        trackEventPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "8",
                        "trackEvent",
                        "com.xiaomi.jr.stats.OneTrackStat",
                        "java.lang.String:java.lang.String:java.util.Map",
                        "category:eventName:params",
                        "",
                        "void"
                ),
                92
        );
        trackNetPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "9",
                        "trackNetAvailable",
                        "com.xiaomi.jr.stats.OneTrackStat",
                        "java.lang.String:int:int:int:int:java.lang.String:long",
                        "fullUrlStr:resultType:respCode:statusCode:retryCount:exception:duration",
                        "",
                        "void"
                ),
                111
        );
        AppMethodBeat.B(19163);
    }

    private static String removeDollarPrefix(String name) {
        AppMethodBeat.x(19035);
        // Strips one leading dollar sign, and only when something follows it: "$pay" becomes
        // "pay", "$$pay" becomes "$pay", and "$" alone stays "$".
        if (name.length() > 1 && name.startsWith("$")) {
            name = name.substring(1);
        }
        AppMethodBeat.B(19035);
        return name;
    }

    public static void init(Context context, String appId, String channel) {
        AppMethodBeat.x(19004);
        // Mode is SDK when GlobalFlags.enabled is set and APP otherwise; the same flag makes
        // reportNetAvailable skip every report.
        oneTrack = OneTrack.createInstance(context, new Configuration.Builder().setAppId(appId).setChannel(channel)
                .setMode(GlobalFlags.enabled ? OneTrack.Mode.SDK : OneTrack.Mode.APP)
                .setAdEventAppId("31000000893")
                .setUseCustomPrivacyPolicy(true)
                .build());
        Map<String, Object> commonProperty = new HashMap<>();
        commonProperty.put("mifisdkversioncode", ".1.5260");
        oneTrack.setCommonProperty(commonProperty);
        // Network access and acceptance of the custom privacy policy are both set to true inside
        // init, with no separate call from the app.
        OneTrack.setAccessNetworkEnable(context, true);
        oneTrack.setCustomPrivacyPolicyAccepted(true);
        AppMethodBeat.B(19004);
    }

    public static void trackEvent(String category, String eventName, Map<String, String> params) {
        AppMethodBeat.x(19026);
        // Drops the event silently before init or when the name is null; params has no such check
        // and must not be null.
        if (oneTrack == null || eventName == null) {
            AppMethodBeat.B(19026);
            return;
        }
        String removeDollarPrefix = removeDollarPrefix(eventName);
        // Removes the key from the caller's own map, not from a copy, so the caller sees it gone
        // after the call.
        if (params.containsKey("dispatch_algorithm")) {
            params.remove("dispatch_algorithm");
        }
        Map<String, Object> mapObj = new HashMap<>();
        // The copy takes Object values so the category can be added; a non-empty category is
        // stored as eventGroup and replaces any eventGroup from params. For example, category
        // "home" with params {eventGroup: "x"} sends eventGroup "home".
        mapObj.putAll(params);
        if (!TextUtils.isEmpty(category)) {
            mapObj.put("eventGroup", category);
        }
        oneTrack.track(removeDollarPrefix, mapObj);
        AppMethodBeat.B(19026);
    }

    @UncheckedException
    static void setUserId(String userId) {
        AppMethodBeat.x(19012);
        // The JoinPoint and the LoginClosure carry the same userId; the closure's run calls login,
        // which does the actual work.
        JoinPoint joinPoint = Factory.makeJP(setUserIdPart, null, null, userId);
        UncheckedExceptionAspect.aspectOf().aroundExecUncheckedExceptionMethod(new LoginClosure(new Object[] {userId,
                joinPoint}).linkClosureAndJoinPoint(65536));
        AppMethodBeat.B(19012);
    }

    static final void login(String userId, JoinPoint joinPoint) {
        AppMethodBeat.x(19086);
        if (oneTrack == null) {
            AppMethodBeat.B(19086);
            return;
        }
        // userId is passed on as given, with no null check here.
        oneTrack.login(userId, OneTrack.UserIdType.XIAOMI, null);
        AppMethodBeat.B(19086);
    }

    public static void adTrack(String eventName, Map<String, Object> mapObj, List<String> monitorUrls) {
        AppMethodBeat.x(19079);
        if (oneTrack != null) {
            oneTrack.adTrack(eventName, mapObj, monitorUrls);
        }
        AppMethodBeat.B(19079);
    }

    @UncheckedException
    public static void trackNetAvailable(String fullUrlStr, int resultType, int respCode, int statusCode, int retryCount, String exception, long duration) {
        AppMethodBeat.x(19075);
        // The ints and the long are boxed with Conversions in the same order for the JoinPoint and
        // the closure state; TrackNetClosure unboxes positions 1–4 as int and 6 as long, with the
        // JoinPoint last at 7.
        JoinPoint joinPoint = Factory.makeJP(trackNetPart, null, null, new Object[] {fullUrlStr, Conversions.intObject(resultType), Conversions.intObject(respCode), Conversions.intObject(statusCode), Conversions.intObject(retryCount), exception,
                Conversions.longObject(duration)});
        UncheckedExceptionAspect.aspectOf().aroundExecUncheckedExceptionMethod(new TrackNetClosure(new Object[] {fullUrlStr, Conversions.intObject(resultType), Conversions.intObject(respCode), Conversions.intObject(statusCode), Conversions.intObject(retryCount), exception,
                Conversions.longObject(duration),
                joinPoint}).linkClosureAndJoinPoint(65536));
        AppMethodBeat.B(19075);
    }

    static final void reportNetAvailable(String fullUrlStr, int resultType, int respCode, int statusCode, int retryCount, String exception, long duration, JoinPoint joinPoint) {
        AppMethodBeat.x(19151);
        // Skipped entirely in SDK mode (GlobalFlags.enabled) as well as before init.
        if (GlobalFlags.enabled || oneTrack == null) {
            AppMethodBeat.B(19151);
            return;
        }
        try {
            // java.net.URI gives port -1 when the string has no explicit port; a malformed string
            // goes to the catch and nothing is sent.
            URI uri = new URI(fullUrlStr);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            int port = uri.getPort();
            // resultType 0 maps to SUCCESS, 2 maps to TIMEOUT, and any other value, such as 1 or
            // -1, maps to FAILED.
            ServiceQualityEvent event = new ServiceQualityEvent.Builder().setScheme(scheme).setHost(host).setPort(port).setPath(path)
                    .setResultType(resultType == 0 ? ServiceQualityEvent.ResultType.SUCCESS : (resultType == 2 ? ServiceQualityEvent.ResultType.TIMEOUT : ServiceQualityEvent.ResultType.FAILED))
                    .setResponseCode(respCode)
                    .setStatusCode(statusCode)
                    .setRetryCount(retryCount)
                    .setExceptionTag(exception)
                    .setDuration(duration)
                    .build();
            oneTrack.trackServiceQualityEvent(event);
        } catch (URISyntaxException e) {
            // The failure is only printed; the caller is not told that the event was not sent.
            e.printStackTrace();
        }
        AppMethodBeat.B(19151);
    }

    /**
     * Returns null until init has run.
     */
    public static OneTrack getOneTrack() {
        return oneTrack;
    }
}
