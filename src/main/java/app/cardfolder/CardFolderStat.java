/*
 * Sends tracking events to the sensors data manager with a screen_area field plus caller-supplied
 * name/value pairs. The three public methods differ only in the event name they pass to
 * trackInternal, which checks the input and builds the map.
 */
package app.cardfolder;

import android.text.TextUtils;

import com.xiaomi.jr.common.utils.MifiLog;

import java.util.HashMap;
import java.util.Map;

import app.sensors.SensorsDataManager;

public class CardFolderStat {

    /**
     * params 以名称、值成对传入，名称须为 String
     */
    private static void trackInternal(String event, String name, Object... params) {
        // An empty or null event or name logs a warning and drops the event.
        if (TextUtils.isEmpty(event) || TextUtils.isEmpty(name)) {
            MifiLog.w("event or name should not be null.", new String[0]);
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("screen_area", name);
        if (params != null) {
            // An odd count, such as ("id", 3, "x"), drops the whole event instead of sending a
            // partial map.
            if (params.length % 2 != 0) {
                MifiLog.w("params must be in pair.", new String[0]);
                return;
            }
            for (int i = 0; i < params.length; ) {
                // A non-String key also drops the event; values may be any object, turned into
                // text with toString, and null values stay null.
                if (!(params[i] instanceof String)) {
                    MifiLog.w("param name must be a String: "+params[i], new String[0]);
                    return;
                }
                Object valueObj = params[i + 1];
                String value = valueObj != null ? valueObj.toString() : null;
                // A pair named screen_area overwrites the name put above, and a later duplicate
                // key overwrites an earlier one.
                paramsMap.put((String) params[i], value);
                i += 2;
            }
        }
        SensorsDataManager.getInstance().trackEvent(event, paramsMap);
    }

    /**
     * 上报元素点击事件
     * @param name 点击元素的文案等信息
     * @param params 其它参数，按名称、值成对添加
     */
    public static void trackAppClick(String name, Object... params) {
        trackInternal("$AppClick", name, params);
    }

    /**
     * 上报异常
     * @param name 异常的信息
     * @param params 其它参数，按名称、值成对添加
     */
    public static void trackException(String name, Object... params) {
        trackInternal("Exception", name, params);
    }

    /**
     * 上报事件曝光
     * @param name 曝光的信息
     * @param params 其它参数，按名称、值成对添加
     */
    public static void trackAppExpose(String name, Object... params) {
        trackInternal("AppExpose", name, params);
    }
}
