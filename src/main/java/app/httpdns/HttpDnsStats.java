/*
 * Times requests by id and reports each finished request at most once, to SensorsDataManager and
 * the debug log. nextRequestId hands out an id and stores its start time. reportIfSlow or
 * reportEvent later removes that entry, computes the elapsed milliseconds and tracks the event if
 * it reaches the threshold, while removeStartTime discards an entry with no report. The id counter
 * and the start-time map are static and shared by every caller and thread.
 */
package app.httpdns;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import app.sensors.SensorsDataManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.aspectj.lang.JoinPoint;

public class HttpDnsStats {
    /**
     * Starts at 0 and wraps to negative after Integer.MAX_VALUE; until then, getAndIncrement keeps
     * ids unique across threads.
     */
    private static final AtomicInteger requestIds;
    private static final ConcurrentHashMap<Integer, Long> startTimes;

    private static JoinPoint.StaticPart logStaticPart;

    static {
        AppMethodBeat.x(45206);
        ajc$preClinit();
        requestIds = new AtomicInteger(0);
        startTimes = new ConcurrentHashMap<>();
        AppMethodBeat.B(45206);
    }

    private static void ajc$preClinit() {
        AppMethodBeat.x(45219);
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("HttpDNSStats.java", HttpDnsStats.class);
        logStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 52);
        AppMethodBeat.B(45219);
    }

    public static int nextRequestId() {
        AppMethodBeat.x(45144);
        int requestId = requestIds.getAndIncrement();
        startTimes.put(Integer.valueOf(requestId), Long.valueOf(System.currentTimeMillis()));
        AppMethodBeat.B(45144);
        return requestId;
    }

    public static void removeStartTime(int requestId) {
        AppMethodBeat.x(45201);
        startTimes.remove(Integer.valueOf(requestId));
        AppMethodBeat.B(45201);
    }

    static final void logDebug(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(45209);
        MifiLog.d(message, options);
        AppMethodBeat.B(45209);
    }

    public static void reportIfSlow(int requestId, String event, String method, long threshold, String... params) {
        AppMethodBeat.x(45195);
        // Removing instead of reading makes the first report for an id the only one; an unknown or
        // already reported id returns here.
        Long startTime = startTimes.remove(Integer.valueOf(requestId));
        if (startTime == null) {
            AppMethodBeat.B(45195);
            return;
        }
        long cost = System.currentTimeMillis() - startTime.longValue();
        if (cost >= threshold) {
            Map<String, String> map = new HashMap<>();
            map.put("method", method);
            map.put("cost", String.valueOf(cost));
            // Params are added as key/value pairs only when their count is even and non-zero: url,
            // u, failure, x adds two entries, while a lone System adds none. Pairs are put after
            // method and cost, so a key named method or cost replaces them.
            if (params.length > 0 && params.length % 2 == 0) {
                for (int index = 0; index < params.length - 1; index += 2) {
                    map.put(params[index], params[index + 1]);
                }
            }
            String message = "[HttpDNS Stats] event=" + event + ", method=" + method + ", cost=" + cost + ", params=" + Arrays.toString(params);
            String[] options = new String[0];
            JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(logStaticPart, null, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            Object[] closureState = {message, options, joinPoint};
            try {
                aspect.aroundCallAutoTaggedMifiLog(new LogStatsClosure(closureState).linkClosureAndJoinPoint(0));
            } catch (Throwable throwable) {
                // reportIfSlow declares no checked exceptions; a failure here is thrown before
                // trackEvent, so the event is not tracked.
                throw new IllegalStateException(throwable);
            }
            SensorsDataManager.getInstance().trackEvent(event, map);
        }
        AppMethodBeat.B(45195);
    }

    public static void reportEvent(int requestId, String event, String... params) {
        AppMethodBeat.x(45152);
        // A threshold of 0 reports any non-negative cost. The method label only reflects whether
        // HttpDnsResolver.init has run, not which resolver served the request.
        reportIfSlow(requestId, event, HttpDnsResolver.isInitialized() ? "HttpDNS" : "System", 0L, params);
        AppMethodBeat.B(45152);
    }
}
