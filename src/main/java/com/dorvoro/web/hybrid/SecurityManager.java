package com.dorvoro.web.hybrid;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Whether a config that a page sends may be applied: it must be at most a day old and carry its
 * signature, the Base64 SHA-256 of "vendor|timestamp|feature names|origins" (names and origins
 * sorted, comma separated) with the app's package name as salt.
 */
public class SecurityManager {
    private static final long MAX_AGE_MILLIS = 24L * 60 * 60 * 1000;

    private final Config mConfig;
    private final Context mContext;

    public SecurityManager(Config config, Context context) {
        mConfig = config;
        mContext = context;
    }

    public boolean isExpired() {
        long age = System.currentTimeMillis() - mConfig.getTimestamp();
        return age < 0 || age > MAX_AGE_MILLIS;
    }

    public boolean isValidSignature() {
        return sign(mConfig, mContext.getPackageName()).equals(mConfig.getSignature());
    }

    static String sign(Config config, String salt) {
        List<String> names = new ArrayList<>(config.getFeatures().keySet());
        List<String> origins = new ArrayList<>(config.getPermissions());
        Collections.sort(names);
        Collections.sort(origins);
        String text = config.getVendor() + "|" + config.getTimestamp() + "|" + String.join(",", names) + "|"
                + String.join(",", origins) + "|" + salt;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
