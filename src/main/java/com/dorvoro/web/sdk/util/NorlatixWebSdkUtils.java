/*
 * Static helpers for the web SDK. clearAllCookies expires every cookie that the WebView
 * CookieManager reports for each host and its parent domains, then flushes once. The other helpers
 * read the width in dp and night mode from a Context, and set the SDK ui mode from a Bundle,
 * falling back to AUTO.
 */
package com.dorvoro.web.sdk.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.CookieManager;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.sdk.NorlatixSdkConfig;
import com.dorvoro.common.utils.XmpLog;

import java.net.URI;
import java.util.List;

public class NorlatixWebSdkUtils {

    private static final String TAG = "NorlatixWebSdkUtils";

    /**
     * Clear all cookies.
     *
     * @param hosts The web sdk urls whose cookies need to be cleared.
     */
    public static void clearAllCookies(List<String> hosts) {
        AppMethodBeat.x(6613);
        // A null or empty list returns before CookieManager is touched, so nothing is flushed.
        if (hosts == null || hosts.isEmpty()) {
            AppMethodBeat.B(6613);
            return;
        }

        final CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
        for (String url : hosts) {
            try {
                URI uri = new URI(url);
                // A URI without a host makes getHost() return null; the resulting exception is
                // caught below and that url is skipped.
                String[] hostSegments = uri.getHost().split("\\.");
                // Single-label hosts such as "localhost" give no parent domain to walk, so they
                // are skipped.
                if (hostSegments.length < 2) {
                    continue;
                }

                StringBuilder builder = new StringBuilder();

                builder.append('.');
                // topDomain
                builder.append(hostSegments[hostSegments.length - 1]);
                // Builds the domains from the top label down, and the bare top label is never
                // queried. For "a.b.com" the builder starts as ".com", becomes ".b.com" at i=1,
                // then "a.b.com" at i=0.
                for (int i = hostSegments.length - 2; i >= 0; i--) {
                    // cur domain
                    builder.insert(0, hostSegments[i]);
                    if (i > 0) {
                        builder.insert(0, '.');
                    }

                    String domain = builder.toString();
                    String cookie = manager.getCookie(domain);
                    if (TextUtils.isEmpty(cookie)) {
                        continue;
                    }

                    // A cookie string such as "k1=v1; k2=v2" splits into pairs, and only the name
                    // before the first '=' is kept.
                    String[] cSplit = cookie.split(";");
                    for (int k = 0; k < cSplit.length; k++) {
                        String[] keyValue = cSplit[k].split("=");
                        String key = keyValue[0].trim();
                        // Overwrites the cookie with an empty value and an expiry at the epoch,
                        // scoped to this domain, so the cookie store drops it.
                        manager.setCookie(url, String.format(
                                "%s=; Expires=Thu, 01 Jan 1970 00:00:00 GMT; domain=%s; path=/",
                                key, domain));
                        // At the full host, also expires the cookie without a domain attribute,
                        // which is the only way to match host-only cookies.
                        if (i == 0) {
                            manager.setCookie(url, String.format("%s=; Expires=Thu, 01 Jan 1970 00:00:00 GMT;", key));
                        }
                    }
                }
            } catch (Exception e) {
                // skip urls that cannot be parsed
                continue;
            }
        }
        // Persists every removal to storage in one call after all hosts are processed.
        manager.flush();
        AppMethodBeat.B(6613);
    }

    /**
     * Get the width(dp) of an activity
     */
    public static int getDisplayWidthDp(Context context) {
        AppMethodBeat.x(6621);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int rawWidth = metrics.widthPixels;
        float rawDensity = metrics.density;
        // Pixels divided by density, truncated toward zero: 1080 px at density 2.75 gives 392.7,
        // returned as 392.
        int dpRawWidth = (int) (rawWidth / rawDensity);
        AppMethodBeat.B(6621);
        return dpRawWidth;
    }

    /**
     * Whether the app is running with night mode enabled.
     *
     * @return true if running with night mode
     */
    public static boolean isNightMode(Context context) {
        AppMethodBeat.x(6550);
        // Masks out all bits but the night bits of uiMode, so other mode flags don't affect the
        // comparison.
        boolean isNight = (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        AppMethodBeat.B(6550);
        return isNight;
    }

    /**
     * Parse ui mode parameter and set sdk ui mode.
     */
    public static void setSdkUiMode(Bundle params) {
        AppMethodBeat.x(6562);
        try {
            if (params != null) {
                String uiModeStr = params.getString("uimode");
                if (!TextUtils.isEmpty(uiModeStr)) {
                    // valueOf needs the exact constant name and is case-sensitive; any other
                    // string throws, is logged below and falls through to AUTO.
                    NorlatixSdkConfig.setUiMode(NorlatixSdkConfig.UI_MODE.valueOf(uiModeStr));
                    // Returns early so that the AUTO fallback below does not overwrite the parsed
                    // mode.
                    AppMethodBeat.B(6562);
                    return;
                }
            }
        } catch (Exception e) {
            XmpLog.INSTANCE.d(TAG, "get ui mode failed", e);
        }
        // Reached when params is null, "uimode" is missing or empty, or parsing failed.
        NorlatixSdkConfig.setUiMode(NorlatixSdkConfig.UI_MODE.AUTO);
        AppMethodBeat.B(6562);
    }

}
