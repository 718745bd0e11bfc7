/*
 * Each overload turns its arguments into a category, an event name and a fresh string map, then
 * passes them to OneTrackStat.trackEvent. Events with no category pass null, and trace uses the
 * category "trace". Maps are built through copy, so the caller's map is never changed and a null
 * map becomes empty. Request outcomes go unchanged to OneTrackStat.trackNetAvailable, and screen
 * views go to the SensorsDataManager singleton. The report methods only log their message and
 * options at debug level.
 */
package app.notify;

import android.app.Activity;
import android.content.Context;

import app.sensors.SensorsDataManager;

import com.xiaomi.jr.common.utils.MifiLog;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

/**
 * The app's stats entry point: events go to OneTrack (OneTrackStat), screens to SensorsData,
 * request quality to OneTrack's service-quality events.
 */
public class StatTracker {

    public static void track(String eventName, String url) {
        Map<String, String> params = new HashMap<>();
        // The url is the event's only parameter and may be null, since HashMap accepts null
        // values.
        params.put("url", url);
        trackEvent(eventName, params);
    }

    public static void track(String eventName, Map<String, String> params) {
        trackEvent(eventName, params);
    }

    public static void track(Context context, String category, String key, Map<String, String> params) {
        OneTrackStat.trackEvent(category, key, copy(params));
    }

    public static void trackEvent(String eventName, Map<String, String> params) {
        OneTrackStat.trackEvent(null, eventName, copy(params));
    }

    public static void trackEvent(String eventName, String url, Map<String, String> extra) {
        // url is put after the extra entries are copied, so it replaces any entry of extra that is
        // also named url.
        Map<String, String> params = copy(extra);
        params.put("url", url);
        OneTrackStat.trackEvent(null, eventName, params);
    }

    public static void trackEvent(String eventName, Map<String, String> params, Map<String, String> extra) {
        Map<String, String> all = copy(params);
        // extra is added after params, so extra wins on a shared key. For example, params {a=1}
        // with extra {a=2} sends a=2.
        if (extra != null) {
            all.putAll(extra);
        }
        OneTrackStat.trackEvent(null, eventName, all);
    }

    public static void trackEvent(Context context, String category, String eventName) {
        OneTrackStat.trackEvent(category, eventName, new HashMap<>());
    }

    public static void trackEvent(Context context, int categoryId, int eventId, Map<String, String> params) {
        // Both ids are resolved as string resources of the given context. An id that names no
        // string resource throws Resources.NotFoundException before anything is sent.
        OneTrackStat.trackEvent(context.getString(categoryId), context.getString(eventId), copy(params));
    }

    public static void recordEvent(Context context, int categoryId, int eventId, Map<String, String> params) {
        trackEvent(context, categoryId, eventId, params);
    }

    public static void trackCategoryEvent(Context context, String category, String eventName, Map<String, Object> params) {
        Map<String, String> values = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // A null value stays null, and any other value becomes its String.valueOf text.
                // For example, Integer 3 becomes "3" and Boolean true becomes "true".
                values.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        OneTrackStat.trackEvent(category, eventName, values);
    }

    public static void trackPage(Activity activity, String category, String page) {
        // The page name is used as the event name, and the event carries no parameters.
        OneTrackStat.trackEvent(category, page, new HashMap<>());
    }

    public static void trackScreen(Activity activity, String screenTitle, String eventDesc) {
        SensorsDataManager.getInstance().trackViewScreen(screenTitle, eventDesc);
    }

    public static void trace(String eventName, Map<String, String> eventDetail, boolean immediately) {
        OneTrackStat.trackEvent("trace", eventName, copy(eventDetail));
    }

    public static void trackRequest(String url, int resultType, int respCode, int statusCode, int retryCount,
            String exception, long duration) {
        OneTrackStat.trackNetAvailable(url, resultType, respCode, statusCode, retryCount, exception, duration);
    }

    public static void trackNetQuality(String url, int resultType, int respCode, int statusCode, int retryCount,
            String exception, long duration) {
        trackRequest(url, resultType, respCode, statusCode, retryCount, exception, duration);
    }

    static final void reportShow(String message, String[] options, JoinPoint joinPoint) {
        MifiLog.d(message, options);
    }

    static final void reportClick(String message, String[] options, JoinPoint joinPoint) {
        MifiLog.d(message, options);
    }

    static final void reportClose(String message, String[] options, JoinPoint joinPoint) {
        MifiLog.d(message, options);
    }

    static final void reportDownload(String message, String[] options, JoinPoint joinPoint) {
        MifiLog.d(message, options);
    }

    static final void reportImpression(String message, String[] options, JoinPoint joinPoint) {
        MifiLog.d(message, options);
    }

    /**
     * Always returns a new HashMap, so the map handed to OneTrackStat is never the caller's own.
     */
    private static Map<String, String> copy(Map<String, String> params) {
        Map<String, String> values = new HashMap<>();
        if (params != null) {
            values.putAll(params);
        }
        return values;
    }
}
