/*
 * Holds the scanner's process-wide static state and its entry point. startScan stores the caller's
 * ScanCallback, checks the permission states and launches ScanEntryActivity with the requested
 * types; ScanDispatcher later reads the callback and the trust settings. Trust is decided in two
 * ways: isTrustedHost compares a URL's host with an allowlist filled by addTrustedUrl and
 * addTrustedUrls, and setUrlChecker installs a pluggable UrlChecker.
 */
package com.xiaomi.jr.qrcodescanner;

import android.app.Activity;
import android.content.Intent;

import com.xiaomi.jr.permission.GrantState;
import com.xiaomi.jr.permission.NeedPermission;
import com.xiaomi.jr.qrcodescanner.activity.ScanEntryActivity;

import java.net.URI;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ScannerManager {
    public interface ScanCallback {
        void onSuccess(ScanResult result);

        void onFailure(String reason);
    }

    public static class ScanResult {
        /**
         * Left at the default of 0. Passing exactly {TYPE_ALL} asks for every result type to be
         * returned to the caller.
         */
        public static int TYPE_ALL;
        public static int TYPE_MI_QRPAY = 5;
        public static int TYPE_SCAN_PAY = 6;
        public static int TYPE_TEXT = 1;
        public static int TYPE_TRUSTED_URL = 2;
        public static int TYPE_UNTRUSTED_URL = 3;
        public static int TYPE_WECHAT = 4;

        private String result;
        private int type;

        public ScanResult(String result, int type) {
            this.result = result;
            this.type = type;
        }

        public String getResult() {
            return result;
        }

        public int getType() {
            return type;
        }
    }

    private static ScanCallback callback;

    /**
     * Stores full URLs, but only their hosts are compared; duplicate entries collapse.
     */
    private static Set<String> trustedUrls = new HashSet<>();
    private static UrlChecker urlChecker;

    public static void addTrustedUrl(String url) {
        trustedUrls.add(url);
    }

    public static void addTrustedUrls(List<String> urls) {
        trustedUrls.addAll(urls);
    }

    public static boolean isTrustedHost(String url) {
        try {
            String host = new URI(url).getHost();
            if (host == null) {
                return false;
            }
            for (String trustedUrl : trustedUrls) {
                if (host.equals(new URI(trustedUrl).getHost())) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @NeedPermission({"android.permission.CAMERA", "android.permission.VIBRATE"})
    public static void startScan(Activity activity, int[] types, ScanCallback callback, GrantState... states) {
        // Stored before the permission check so the denied branch can report through it. It also
        // stays in place for ScanDispatcher after the activity starts.
        ScannerManager.callback = callback;
        if (GrantState.isGranted(states)) {
            Intent intent = new Intent(activity, ScanEntryActivity.class);
            // The requested types travel to the entry activity under this key.
            intent.putExtra("caller_charge_types", types);
            activity.startActivity(intent);
        } else {
            GrantState grantState = GrantState.get(states);
            ScannerManager.callback.onFailure("permission denied: " + Arrays.toString(grantState.deniedPermission));
        }
    }

    public static ScanCallback getCallback() {
        return callback;
    }

    public static UrlChecker getUrlChecker() {
        return urlChecker;
    }

    public static void setUrlChecker(UrlChecker urlChecker) {
        ScannerManager.urlChecker = urlChecker;
    }

    public interface UrlChecker {
        boolean isTrusted(String url);
    }

}
