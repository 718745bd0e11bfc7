// Stand-in for the Passport SDK's HttpCookies: the cookies that account web pages carry (device
// id, fid nonce, user id and pass token), set into the WebView cookie store for a URL.
package com.xiaomi.passport.utils;

import android.os.Build;
import android.util.Base64;
import android.webkit.CookieManager;

import com.xiaomi.accountsdk.utils.FidNonce;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

public class HttpCookies {
    public static final String COOKIE_URL_ACCOUNT_DOMAIN = "https://account.example";

    public static void set(String url, Map<String, String> cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            cookieManager.setCookie(url, entry.getKey() + "=" + entry.getValue());
        }
        cookieManager.flush();
    }

    /** A hashed id of this device's build, never the raw hardware id. */
    public static void fillDeviceId(Map<String, String> cookies) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1")
                    .digest((Build.FINGERPRINT + "/" + Build.MODEL).getBytes(StandardCharsets.UTF_8));
            cookies.put("deviceId", Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A fresh nonce for each page load, tagged with where it is used. */
    public static void fillFidNonce(Map<String, String> cookies, FidNonce.Type type) {
        byte[] nonce = new byte[16];
        new SecureRandom().nextBytes(nonce);
        String value = type.name() + ":" + System.currentTimeMillis() + ":"
                + Base64.encodeToString(nonce, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        cookies.put("fidNonce", Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
    }
}
