/*
 * Decides whether a URL may use a given key and value, using per-host rules set through setRules.
 * parseRules turns each host's text rules into allowed and excluded key lists, plus allowed and
 * excluded value lists per key. isAllowed finds a host pattern the URL's host ends with and
 * requires both the key and the value to pass isPermitted. setRules builds a new map and swaps it
 * in whole, so the previous rules stay in force until the new set is fully parsed.
 */
package com.xiaomi.jr.hybrid;

import android.net.Uri;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.UrlUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UrlPolicy {
    /**
     * Replaced as a whole by setRules. Keys are host patterns, with or without a leading dot.
     */
    private static Map<String, HostRules> rulesByHost;

    static {
        AppMethodBeat.x(56802);
        rulesByHost = new HashMap<>();
        AppMethodBeat.B(56802);
    }

    public static class HostRules {
        List<String> allowedKeys;
        List<String> excludedKeys;
        Map<String, List<String>> allowedParams;
        Map<String, List<String>> excludedParams;

        public HostRules() {
            AppMethodBeat.x(56669);
            allowedKeys = new ArrayList<>();
            excludedKeys = new ArrayList<>();
            allowedParams = new HashMap<>();
            excludedParams = new HashMap<>();
            AppMethodBeat.B(56669);
        }
    }

    /**
     * A * in the first position adds nothing, leaving the list empty. A * later in the list, as in
     * a,*, is added literally.
     */
    private static void addEntries(List<String> list, String[] data) {
        AppMethodBeat.x(56799);
        if (!data[0].equals("*")) {
            Collections.addAll(list, data);
        }
        AppMethodBeat.B(56799);
    }

    private static HostRules parseRules(List<String> originRules) {
        AppMethodBeat.x(56793);
        HostRules hostRules = new HostRules();
        for (String rule : originRules) {
            // Syntax is keys:values with comma-separated lists. A rule that does not split into
            // exactly two parts, such as one with a second colon or an empty value side, is
            // ignored.
            String[] parts = rule.split(":");
            if (parts.length == 2) {
                String[] keys = parts[0].split(",");
                String[] values = parts[1].split(",");
                // A leading ! on the first key excludes the whole key list, and the value side is
                // then unused. Example: !a,b:x adds a and b to excludedKeys.
                boolean isKeysExcluded = keys[0].startsWith("!");
                boolean isValuesExcluded = values[0].startsWith("!");
                if (isKeysExcluded) {
                    keys[0] = keys[0].substring(1);
                    addEntries(hostRules.excludedKeys, keys);
                } else {
                    addEntries(hostRules.allowedKeys, keys);
                    // Value lists are recorded only for a single allowed key. Example: a:!x,y adds
                    // a to allowedKeys and x and y to a's excluded values. a,b:x only adds a and b
                    // to allowedKeys.
                    if (keys.length == 1) {
                        String key = keys[0];
                        if (isValuesExcluded) {
                            values[0] = values[0].substring(1);
                            // Lines for the same key add to the existing list rather than
                            // replacing it.
                            if (!hostRules.excludedParams.containsKey(key)) {
                                hostRules.excludedParams.put(key, new ArrayList<>());
                            }
                            addEntries(hostRules.excludedParams.get(key), values);
                        } else {
                            if (!hostRules.allowedParams.containsKey(key)) {
                                hostRules.allowedParams.put(key, new ArrayList<>());
                            }
                            addEntries(hostRules.allowedParams.get(key), values);
                        }
                    }
                }
            }
        }
        AppMethodBeat.B(56793);
        return hostRules;
    }

    public static void setRules(Map<String, List<String>> policies) {
        AppMethodBeat.x(56694);
        Map<String, HostRules> tempRules = new HashMap<>();
        // Hosts mapped to null are skipped and get no rules.
        for (String host : policies.keySet()) {
            List<String> hostRules = policies.get(host);
            if (hostRules != null) {
                tempRules.put(host, parseRules(hostRules));
            }
        }
        rulesByHost = tempRules;
        AppMethodBeat.B(56694);
    }

    public static boolean isAllowed(String url, String key, String value) {
        AppMethodBeat.x(56733);
        // A null URL is allowed, while a null key or value is rejected.
        if (url == null) {
            AppMethodBeat.B(56733);
            return true;
        } else if (key == null || value == null) {
            AppMethodBeat.B(56733);
            return false;
        } else if (MifiLog.enabled && UrlUtils2.getBooleanQueryParameter(url, "_debug", false)) {
            AppMethodBeat.B(56733);
            return true;
        } else {
            // URLs without a scheme, host or authority are rejected, as is any host that no
            // pattern covers.
            Uri uri = Uri.parse(url);
            if (uri.getScheme() == null) {
                AppMethodBeat.B(56733);
                return false;
            }
            String target = uri.getHost();
            if (target == null) {
                AppMethodBeat.B(56733);
                return false;
            } else if (uri.getAuthority() == null) {
                AppMethodBeat.B(56733);
                return false;
            } else {
                for (String pattern : rulesByHost.keySet()) {
                    // Patterns are compared as dot-prefixed suffixes. Example: pattern b.c matches
                    // host a.b.c but not b.c itself, because b.c does not end with .b.c.
                    String realPattern = pattern.startsWith(".") ? pattern : "." + pattern;
                    if (target.endsWith(realPattern)) {
                        // The first matching pattern decides. When patterns overlap, which one
                        // comes first depends on HashMap order.
                        HostRules rules = rulesByHost.get(pattern);
                        // A key with no value rules has two empty lists, so any value passes once
                        // the key check passes.
                        boolean allowed = isPermitted(rules.allowedKeys, rules.excludedKeys, key) && isPermitted(rules.allowedParams.get(key), rules.excludedParams.get(key), value);
                        AppMethodBeat.B(56733);
                        return allowed;
                    }
                }
                AppMethodBeat.B(56733);
                return false;
            }
        }
    }

    /**
     * Empty lists on both sides allow anything. An exclusion list alone rejects only its members,
     * and an allow list alone admits only its members. When both lists have entries, only the
     * exclusion list is consulted.
     */
    private static boolean isPermitted(List<String> allowedRules, List<String> excludedRules, String target) {
        AppMethodBeat.x(56743);
        if (allowedRules == null) {
            allowedRules = Collections.emptyList();
        }
        if (excludedRules == null) {
            excludedRules = Collections.emptyList();
        }
        if (allowedRules.isEmpty() && excludedRules.isEmpty()) {
            AppMethodBeat.B(56743);
            return true;
        } else if (allowedRules.isEmpty()) {
            boolean notExcluded = !excludedRules.contains(target);
            AppMethodBeat.B(56743);
            return notExcluded;
        } else if (excludedRules.isEmpty()) {
            boolean contains = allowedRules.contains(target);
            AppMethodBeat.B(56743);
            return contains;
        } else {
            boolean notExcluded = !excludedRules.contains(target);
            AppMethodBeat.B(56743);
            return notExcluded;
        }
    }
}
