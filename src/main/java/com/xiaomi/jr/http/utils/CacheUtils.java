/*
 * Rewrites URLs using two static registries: regex rules that name query parameters to strip, and
 * callbacks that supply extra query parameters. Entries are added through the add methods and
 * applied on every normalizeUrl call. Removals run first and additions second.
 */
package com.xiaomi.jr.http.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

public class CacheUtils {
    /**
     * Keyed by compiled Pattern, which has no value equality, so adding the same regex twice
     * creates a second entry instead of replacing the first.
     */
    private static Map<Pattern, Set<String>> removalRules;
    /**
     * One callback per key; registering the same key again replaces the earlier callback.
     */
    private static Map<String, CalculateQueryCallback> calculatedParams;

    static {
        AppMethodBeat.x(48956);
        removalRules = new HashMap<>();
        calculatedParams = new HashMap<>();
        AppMethodBeat.B(48956);
    }

    public interface CalculateQueryCallback {
        String calculate();
    }

    public static void addRemovalRule(String regex, Set<String> queries) {
        AppMethodBeat.x(48923);
        removalRules.put(Pattern.compile(regex), queries);
        AppMethodBeat.B(48923);
    }

    public static void addCalculatedParam(String queryKey, CalculateQueryCallback callback) {
        AppMethodBeat.x(48925);
        calculatedParams.put(queryKey, callback);
        AppMethodBeat.B(48925);
    }

    @NonNull
    public static HttpUrl normalizeUrl(HttpUrl url) {
        AppMethodBeat.x(48954);
        // Each pattern must match the whole URL text. It is tested against the URL as already
        // rewritten by earlier rules, in HashMap order.
        for (Pattern p : removalRules.keySet()) {
            if (p.matcher(url.toString()).matches()) {
                Set<String> queriesToDelete = removalRules.get(p);
                if (queriesToDelete != null) {
                    okhttp3.HttpUrl.Builder builder = url.newBuilder();
                    for (String q : queriesToDelete) {
                        builder.removeAllQueryParameters(q);
                    }
                    url = builder.build();
                }
            }
        }
        // Every registered value is recalculated on each call and appended. addQueryParameter
        // leaves an existing parameter with that name in place, so a URL ending in a=1 with a
        // callback for a that returns 2 becomes a=1&a=2.
        for (Map.Entry<String, CalculateQueryCallback> entry : calculatedParams.entrySet()) {
            String queryKey = entry.getKey();
            CalculateQueryCallback callback = entry.getValue();
            if (!TextUtils.isEmpty(queryKey) && callback != null) {
                okhttp3.HttpUrl.Builder builder = url.newBuilder();
                builder.addQueryParameter(queryKey, callback.calculate());
                url = builder.build();
            }
        }
        AppMethodBeat.B(48954);
        return url;
    }
}
