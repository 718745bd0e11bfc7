/*
 * Times how long one page at a time stays current and sends each finished interval to the stat
 * service. recordPageStart stores a start time per name and first ends the previous page when the
 * name changes; recordPageEnd sends and forgets the interval only for the current page. The report
 * body is a JSON map of device, app and page fields, Base64 encoded.
 */
package com.xiaomi.mirec.statistics;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.xiaomi.mirec.SystemInfo;
import com.xiaomi.mirec.net.O2OServiceInfo;
import com.xiaomi.mirec.net.RetrofitServiceFactory;
import com.xiaomi.mirec.settings.CommonPref;
import com.xiaomi.mirec.utils.DeviceUtils;
import com.xiaomi.mirec.utils.DeviceWrapperUtils;
import com.xiaomi.mirec.utils.DisplayUtil;
import com.xiaomi.mirec.utils.GsonUtil;
import com.xiaomi.mirec.utils.NetworkUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServerStatHelper {

    /**
     * Start time in milliseconds per page name; an entry is removed only when that page ends while
     * current.
     */
    private static Map<String, Long> pageMap =
            new ConcurrentHashMap<>();
    /**
     * Name of the page being timed, or null after it ends.
     */
    private static String pageName;

    public static void recordPageStart(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // Switching pages ends the old one first, so at most one interval is open; starting the
        // same name again only moves its start time and sends nothing.
        if (pageName != null && !pageName.equals(name)) {
            recordPageEnd(pageName);
        }
        pageMap.put(name, System.currentTimeMillis());
        pageName = name;
    }

    public static void recordPageEnd(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // Ending a page that was never started, or has already ended, does nothing.
        if (pageMap.get(name) == null) {
            return;
        }
        // A name that is not the current page is ignored and its start time stays in the map.
        if (pageName != null && pageName.equals(name)) {
            long start = pageMap.get(name);
            // The JSON is Base64 encoded without line breaks and sent on the io scheduler; the
            // response is ignored, a failure is only printed, and the entry below is cleared
            // without waiting for the request.
            RetrofitServiceFactory.getStatService().statPageTime(
                    Base64.encodeToString(
                            getAppendParameters(name, start, System.currentTimeMillis()).getBytes(),
                            Base64.NO_WRAP
                    )
            )
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                            },
                            Throwable::printStackTrace);
            pageMap.remove(name);
            pageName = null;
        }
    }

    /**
     * Reads every device and app field fresh on each call; cdt, ts and timestamp each read the
     * clock separately and may differ by a millisecond, while cv, uid and version_name are sent
     * empty and version_code as -1.
     */
    public static String getAppendParameters(String category, long start, long end) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("did", DeviceWrapperUtils.getImeiMd5());
        paramsMap.put("model", Build.MODEL);
        paramsMap.put("android_id", DeviceUtils.getAndroidId());
        paramsMap.put("os_version", DeviceWrapperUtils.getDeviceVersion());
        paramsMap.put("_id", O2OStatHelper.getSessionId());
        paramsMap.put("cdt", String.valueOf(System.currentTimeMillis()));
        paramsMap.put("res", DisplayUtil.getScreenWidth() + "*" + DisplayUtil.getScreenHeight());
        paramsMap.put("cv", "");
        paramsMap.put("network", String.valueOf(O2OServiceInfo.getNetWorkForDot()));
        paramsMap.put("channel", SystemInfo.getAppChannel());
        paramsMap.put("uid", "");
        paramsMap.put("version_name", "");
        paramsMap.put("version_code", String.valueOf(-1));
        paramsMap.put("ts", String.valueOf(System.currentTimeMillis()));
        paramsMap.put("os_ver", String.valueOf(Build.VERSION.SDK_INT));
        paramsMap.put("os_type", "android");
        paramsMap.put("carrier", NetworkUtil.getCarrierName());
        paramsMap.put("screen_width", String.valueOf(DisplayUtil.getScreenWidth()));
        paramsMap.put("screen_height", String.valueOf(DisplayUtil.getScreenHeight()));
        paramsMap.put("screen_density", String.valueOf(DisplayUtil.getScreenDensity()));
        paramsMap.put("app_channel", SystemInfo.getAppChannel());
        paramsMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        paramsMap.put("category", category);
        paramsMap.put("start", String.valueOf(start));
        paramsMap.put("end", String.valueOf(end));
        paramsMap.put("eid", CommonPref.getEid());
        paramsMap.put("type", "xiangkan");
        return GsonUtil.toJson(paramsMap);
    }

}
