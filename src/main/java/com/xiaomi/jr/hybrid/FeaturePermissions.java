package com.xiaomi.jr.hybrid;

import android.net.Uri;
import android.text.TextUtils;

import com.xiaomi.jr.common.utils.ServiceMappingUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Which pages may call which features: host (or ".suffix") to "Feature:action" entries, where
 * either side may be "*". A page's host is that of its normal form (ServiceMappingUtils).
 */
public class FeaturePermissions {
    private static Map<String, List<String>> sPermissions = new HashMap<>();

    public static void set(Map<String, List<String>> permissions) {
        sPermissions = new HashMap<>(permissions);
    }

    /**
     * A host without a page url (a native page) may call every feature.
     */
    public static boolean isAllowed(String url, String feature, String action) {
        if (url == null) {
            return true;
        }
        // A page of a host that the service mapping points elsewhere counts as that host.
        String host = Uri.parse(ServiceMappingUtils.toNormalUrl(url)).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        for (Map.Entry<String, List<String>> entry : sPermissions.entrySet()) {
            String key = entry.getKey();
            boolean hostMatches = key.startsWith(".") ? host.endsWith(key) || host.equals(key.substring(1)) : host.equals(key);
            if (hostMatches && entry.getValue() != null) {
                for (String allowed : entry.getValue()) {
                    String[] parts = allowed.split(":", 2);
                    if ((parts[0].equals("*") || parts[0].equals(feature))
                            && (parts.length < 2 || parts[1].equals("*") || parts[1].equals(action))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
