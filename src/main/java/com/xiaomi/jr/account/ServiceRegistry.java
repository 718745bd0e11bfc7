package com.xiaomi.jr.account;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Which account service (sid) signs the requests to each base URL. The longest base URL that a
 * request URL starts with wins.
 */
public class ServiceRegistry {
    private static final Map<String, String[]> services = new ConcurrentHashMap<>();

    public static void add(String baseUrl, String serviceId, String webLoginUrl) {
        if (baseUrl != null && serviceId != null) {
            services.put(baseUrl, new String[]{serviceId, webLoginUrl});
        }
    }

    /**
     * Null when no registered base URL is a prefix of url.
     */
    public static String findServiceId(String url) {
        String found = null;
        int foundLength = -1;
        if (url != null) {
            for (Map.Entry<String, String[]> entry : services.entrySet()) {
                String baseUrl = entry.getKey();
                if (url.startsWith(baseUrl) && baseUrl.length() > foundLength) {
                    found = entry.getValue()[0];
                    foundLength = baseUrl.length();
                }
            }
        }
        return found;
    }
}
