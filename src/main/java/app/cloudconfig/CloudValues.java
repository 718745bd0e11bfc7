/*
 * Typed lookups into the cloud config map returned by CustomizedSnippets.execSnippet(7), fetched
 * again on every call. An absent map, a missing key or a value of the wrong type logs a warning
 * and returns the caller's default.
 */
package app.cloudconfig;

import com.xiaomi.jr.common.CustomizedSnippets;
import com.xiaomi.jr.common.utils.MifiLog;

import java.util.List;
import java.util.Map;

public class CloudValues {

    public static boolean getBoolean(String name, boolean defaultValue) {
        final Object value = getCloudValue(name);
        if (value instanceof Boolean) {
            return (Boolean) value;
        } else {
            MifiLog.w("cloud value type is not Boolean: " + value);
            return defaultValue;
        }
    }

    public static int getInt(String name, int defaultValue) {
        final Object value = getCloudValue(name);
        // Only a Double value counts; intValue truncates toward zero, so 3.9 gives 3 and -3.9
        // gives -3.
        if (value instanceof Double) {
            return ((Double) value).intValue();
        } else {
            MifiLog.w("cloud value type is not Double: " + value);
            return defaultValue;
        }
    }

    public static List<Object> getList(String name, List<Object> defaultValue) {
        final Object value = getCloudValue(name);
        if (value instanceof List) {
            // Unchecked cast: the element types of the list are not verified.
            return (List<Object>) value;
        } else {
            MifiLog.w("cloud value type is not String: " + value);
            return defaultValue;
        }
    }

    /**
     * Returns null when the map is absent or has no entry for name, which the typed getters turn
     * into their defaults.
     */
    private static Object getCloudValue(String name) {
        Object value = null;
        Map<String, Object> cloudConfig = (Map<String, Object>) CustomizedSnippets.execSnippet(7); // 获取云配置
        if (cloudConfig != null) {
            value = cloudConfig.get(name); // 获取key值对应的value值
        }
        return value;
    }
}
