/*
 * Builds implicit VIEW intents that open an in-app web view through a deep link whose query
 * carries the page settings. The config fills a bundle first, caller extras are merged over it,
 * and every entry is flattened into a string map for the URI. The family-page helper builds its
 * config with the family URL, cookie filling for the account domain and clearing of existing
 * cookies, and returns null when no activity resolves the link.
 */
package com.xiaomi.passport.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.accountsdk.account.URLs;
import com.xiaomi.passport.jsb.PassportJsbWebViewPageConfig;
import com.xiaomi.passport.utils.AnyUrl;
import com.xiaomi.passport.utils.HttpCookies;

import java.util.HashMap;
import java.util.Map;

public class PassportSystemPageIntent {
    public static Intent getAccountFamilyPageIntent(Context context) {
        AppMethodBeat.x(91351);
        Intent deepLinkWebPageIntent = getDeepLinkWebPageIntent(new PassportJsbWebViewPageConfig.Builder().url(URLs.URL_ACCOUNT_FAMILY).cookieFillConfig(PassportJsbWebViewPageConfig.CookieFillConfig.create(HttpCookies.COOKIE_URL_ACCOUNT_DOMAIN, true, "passport_h5")).removeAllCookies(true).build(), (Bundle) null);
        // Only hand out the intent if some activity can handle the deep link
        if (context.getPackageManager().queryIntentActivities(deepLinkWebPageIntent, 0).isEmpty()) {
            // Callers then receive null and must check for it before starting an activity.
            deepLinkWebPageIntent = null;
        }
        AppMethodBeat.B(91351);
        return deepLinkWebPageIntent;
    }

    public static Intent getDeepLinkWebPageIntent(PassportJsbWebViewPageConfig passportJsbWebViewPageConfig, Bundle bundle) {
        AppMethodBeat.x(91345);
        Bundle mergedBundle = new Bundle();
        passportJsbWebViewPageConfig.fillBundle(mergedBundle);
        // Config values are written first, so a key in the caller's bundle overrides the same key
        // set by the config.
        if (bundle != null) {
            mergedBundle.putAll(bundle);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        Map<String, String> hashMap = new HashMap<>();
        for (String key : mergedBundle.keySet()) {
            // String.valueOf turns every value into text, so a null value becomes the string
            // "null".
            hashMap.put(key, String.valueOf(mergedBundle.get(key)));
        }
        intent.setData(Uri.parse(AnyUrl.make("xiaomiaccount://webview", hashMap)));
        AppMethodBeat.B(91345);
        return intent;
    }
}
