/*
 * Sends analytics events to the tracker returned by OneTrackStat.getOneTrack(), adding device and
 * app details to the parameters the caller passes. The convenience methods wrap a single field or
 * an empty map and pass it to trackGroupEvent, which tags the event with its group.
 * recordValueEvent also adds a numeric value. The page start and end methods go through
 * recordCountEventWithDeviceInfo, which adds a login flag and build details but no group. Each
 * send is skipped when no tracker exists, and exceptions are logged rather than thrown, so callers
 * never see a failure.
 */
package app.stat;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import app.account.AccountUtils;
import app.notify.OneTrackStat;
import app.util.MiuiUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.AppInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点工具类
 *
 */

public class MiStatistics {

    // 统计页面进入
    public static final String PAGE_START = "PageStart";

    // 统计页面退出
    public static final String PAGE_END = "PageEnd";

    /**
     * Tracking is on only while the tracker instance is non-null. This is checked again on every
     * send, so events fired before the tracker exists are dropped, not queued.
     */
    private static boolean isEnabled() {
        AppMethodBeat.x(20616);

        boolean isEnabled = OneTrackStat.getOneTrack() != null;

        AppMethodBeat.B(20616);
        return isEnabled;
    }

    /**
     * 记录事件统计
     * @param pageName
     */
    public static void recordNorlatixEvent(String pageName) {
        AppMethodBeat.x(20541);
        // A fresh empty map means the event carries only the fixed device fields plus the group
        // tag.
        recordNorlatixEventWithParams(pageName, new HashMap<String, String>());
        AppMethodBeat.B(20541);
    }

    public static void recordGroupEvent(String group, String pageName) {
        AppMethodBeat.x(20565);
        trackGroupEvent(group, pageName, new HashMap<String, String>());
        AppMethodBeat.B(20565);
    }

    /**
     * 记录带参数的事件统计
     * @param pageName
     * @param field
     * @param value
     */
    public static void recordNorlatixEventWithParam(String pageName, String field, String value) {
        AppMethodBeat.x(20546);
        recordGroupEventWithParam("norlatix", pageName, field, value);
        AppMethodBeat.B(20546);
    }

    public static void recordGroupEventWithParam(String group, String pageName, String field, String value) {
        AppMethodBeat.x(20554);
        // HashMap accepts a null field or value, so a null pair is passed on unchanged to the
        // tracker.
        Map<String, String> map = new HashMap<String, String>();
        map.put(field, value);
        trackGroupEvent(group, pageName, map);
        AppMethodBeat.B(20554);
    }

    public static void trackGroupEvent(String group, String pageName, Map<String, String> params) {
        AppMethodBeat.x(20577);
        // The caller's entries are copied into a new Object-valued map, so the keys added below
        // never touch the caller's map. A null params map is treated as empty.
        Map<String, Object> customizedParams = new HashMap<>();
        if (params != null) {
            customizedParams.putAll(params);
        }
        // These keys are written after the caller's entries, so a caller key with the same name as
        // one of these four is overwritten.
        customizedParams.put("miui_version", AppInfo.getMiuiVersion());
        customizedParams.put("app_version", AppInfo.getInstance().getAppVersion());
        customizedParams.put("model", AppInfo.getModel());
        customizedParams.put("eventGroup", group);
        // Any exception from the tracker, including a runtime one, is caught and logged at debug
        // level, so analytics never interrupts the caller.
        try {
            if (isEnabled()) {
                OneTrackStat.getOneTrack().track(pageName, customizedParams);
            }
        } catch (Exception e) {
            Log.d("MiStatisticUtils", "MiStatInterface recordCountEvent error: " + e);
        }
        AppMethodBeat.B(20577);
    }

    public static void recordNorlatixEventWithParams(String pageName, Map<String, String> params) {
        AppMethodBeat.x(20560);
        // Events recorded through the norlatix helpers all carry eventGroup "norlatix".
        trackGroupEvent("norlatix",pageName,params);
        AppMethodBeat.B(20560);
    }

    /**
     * 记录计算事件
     * @param group
     * @param pageName
     * @param value
     * @param params
     */
    public static void recordValueEvent(String group, String pageName, long value, Map<String, String> params) {
        AppMethodBeat.x(20603);
        Map<String, Object> customizedParams = new HashMap<>();
        if (params != null) {
            customizedParams.putAll(params);
        }
        customizedParams.put("miui_version", AppInfo.getMiuiVersion());
        customizedParams.put("app_version", AppInfo.getInstance().getAppVersion());
        customizedParams.put("model", AppInfo.getModel());
        // The value is stored as a boxed Long, not a string like the other added fields. It also
        // overrides a caller key named "value".
        customizedParams.put("value", value);
        customizedParams.put("eventGroup", group);
        try {
            if (isEnabled()) {
                OneTrackStat.getOneTrack().track(pageName, customizedParams);
            }
        } catch (Exception e) {
            Log.d("MiStatisticUtils", "MiStatInterface recordCalculateEvent error: " + e);
        }
        AppMethodBeat.B(20603);
    }

    public static void recordCountEventWithDeviceInfo(String pageName, Map<String, String> params) {
        AppMethodBeat.x(20539);
        Map<String, Object> customizedParams = new HashMap<>();
        if (params != null) {
            customizedParams.putAll(params);
        }
        // Unlike trackGroupEvent, this method adds no eventGroup key. hasLogin is sent as the text
        // "true" or "false".
        customizedParams.put("miuiVersionName", MiuiUtils.getMiuiVersionName());
        customizedParams.put("incremental", Build.VERSION.INCREMENTAL);
        customizedParams.put("miui_version", AppInfo.getMiuiVersion());
        customizedParams.put("app_version", AppInfo.getInstance().getAppVersion());
        customizedParams.put("model", AppInfo.getModel());
        customizedParams.put("hasLogin", String.valueOf(AccountUtils.hasAccount()));
        try {
            if (isEnabled()) {
                OneTrackStat.getOneTrack().track(pageName, customizedParams);
            }
        } catch (Exception e) {
            Log.d("MiStatisticUtils", "MiStatInterface recordCountEvent error: " + e);
        }
        AppMethodBeat.B(20539);
    }

    /**
     * 记录页面退出事件
     * @param activity
     * @param pageName
     */
    public static void recordPageEnd(Activity activity, String pageName) {
        AppMethodBeat.x(20506);
        try {
            // This check skips building params at all when there is no tracker.
            // recordCountEventWithDeviceInfo checks again itself.
            if (isEnabled()) {
                Map<String, String> params = new HashMap<>();
                params.put("pageName", pageName);
                // A null activity gives an empty activityName instead of a NullPointerException.
                params.put("activityName", activity != null ? activity.getClass().getCanonicalName() : "");
                recordCountEventWithDeviceInfo(PAGE_END, params);
            }
        } catch (Exception e) {
            Log.d("MiStatisticUtils", "MiStatInterface recordPageEnd error: " + e);
        }
        AppMethodBeat.B(20506);
    }

    /**
     * 记录页面开始事件
     * @param activity
     * @param pageName
     */
    public static void recordPageStart(Activity activity, String pageName) {
        AppMethodBeat.x(20486);
        try {
            if (isEnabled()) {
                Map<String, String> params = new HashMap<>();
                params.put("pageName", pageName);
                params.put("activityName", activity != null ? activity.getClass().getCanonicalName() : "");
                // Same params as recordPageEnd; only the event name PAGE_START differs.
                recordCountEventWithDeviceInfo(PAGE_START, params);
            }
        } catch (Exception e) {
            Log.d("MiStatisticUtils", "MiStatInterface recordPageStart error: " + e);
        }
        AppMethodBeat.B(20486);
    }

}
