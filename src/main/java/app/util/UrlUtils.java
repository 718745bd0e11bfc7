package app.util;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * URL checks and building for the wallet's web pages.
 */
public class UrlUtils {

    /**
     * Whether url lies under prefix: same scheme and host, any case, and a path that starts with
     * the prefix's path. "https://m.example/pay/x" matches "https://m.example/", while
     * "https://m.example.other/" does not.
     */
    public static boolean matchesPrefix(String url, String prefix) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(prefix)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Uri base = Uri.parse(prefix);
        if (uri.getScheme() == null || !uri.getScheme().equalsIgnoreCase(base.getScheme())
                || uri.getHost() == null || !uri.getHost().equalsIgnoreCase(base.getHost())
                || uri.getPort() != base.getPort()) {
            return false;
        }
        String path = uri.getPath() == null ? "" : uri.getPath();
        String basePath = base.getPath() == null ? "" : base.getPath();
        return path.startsWith(basePath) || (path.isEmpty() && "/".equals(basePath));
    }

    /**
     * Adds each extra as a query parameter; the URL's own parameters stay.
     */
    public static String appendQuery(String url, Bundle extras) {
        if (TextUtils.isEmpty(url) || extras == null || extras.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value != null) {
                builder.appendQueryParameter(key, String.valueOf(value));
            }
        }
        return builder.build().toString();
    }
}
