package app.misc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.xiaomi.jr.common.utils.ServiceMappingUtils;
import com.xiaomi.jr.common.utils.UrlUtils2;

import java.util.Arrays;
import java.util.List;

/**
 * Sorts the links that the app is handed: its own pages, links for other apps, links of the
 * account app, and the user a link names (cUserId, userId parameters).
 */
public class UrlAccountParser {
    /** The account app of the system, which opens account links. */
    private static final String ACCOUNT_PACKAGE = "com.xiaomi.account";

    /** The app links handed to other apps when no prefixes are given. */
    private static final List<String> DEFAULT_APP_PREFIXES = Arrays.asList(AppConstants.ALIPAY_PREFIX, AppConstants.WCHAT_PREFIX);

    private static String schemeOf(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (url.startsWith("intent:")) {
            return "intent";
        }
        return Uri.parse(url).getScheme();
    }

    private static boolean isWebScheme(String scheme) {
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /** A link the app opens itself: a web address or one of its own mifi:// links. */
    public static boolean isSupportedUrl(String url) {
        String scheme = schemeOf(url);
        return isWebScheme(scheme) || (url != null && url.startsWith(AppConstants.SCHEME_PREFIX));
    }

    /** A page of the app itself (the Flutter pages under APP_URL), in any environment. */
    public static boolean isMifiUrl(String url) {
        return !TextUtils.isEmpty(url) && ServiceMappingUtils.toNormalUrl(url).startsWith(AppConstants.APP_URL_PREFIX);
    }

    /** A page the Flutter container shows itself. */
    public static boolean isLocalUrl(String url) {
        return isMifiUrl(url);
    }

    /** A link for another app: any scheme but the web's and the app's own (weixin://, intent:...). */
    public static boolean isNativeUrl(String url) {
        String scheme = schemeOf(url);
        return !TextUtils.isEmpty(scheme) && !isWebScheme(scheme) && !url.startsWith(AppConstants.SCHEME_PREFIX);
    }

    /** A link handed to another app as it is. */
    public static boolean isExternalUrl(String url) {
        return isNativeUrl(url);
    }

    /** The url starts with one of prefixes (null: the payment and chat apps' links). */
    public static boolean matchesPattern(String url, List<String> prefixes) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        for (String prefix : prefixes != null ? prefixes : DEFAULT_APP_PREFIXES) {
            if (url.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** A page of the account service, which the system's account app opens. */
    public static boolean isAccountLink(String url) {
        return !TextUtils.isEmpty(url) && ServiceMappingUtils.toNormalUrl(url).startsWith(AppConstants.PASSPORT_BASE_URL);
    }

    public static Intent toAccountIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(ACCOUNT_PACKAGE);
        return intent;
    }

    /** The url in this environment's form when it is safe to open, else null. */
    public static String resolveUrl(Context context, String url) {
        if (TextUtils.isEmpty(url) || !UrlUtils2.isSafeViewUrl(context, url)) {
            return null;
        }
        return ServiceMappingUtils.toEnvUrl(url);
    }

    public static String resolveTarget(Context context, String url) {
        return resolveUrl(context, url);
    }

    /** The url in this environment's form (toEnv) or in its normal form. */
    public static String normalizeUrl(String url, boolean toEnv) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return toEnv ? ServiceMappingUtils.toEnvUrl(url) : ServiceMappingUtils.toNormalUrl(url);
    }

    /** The cUserId the link is meant for, or null. */
    public static String getCUserIdFromUrl(String url) {
        return UrlUtils2.getQueryParameter(url, "cUserId");
    }

    /** The account name (userId) the link is meant for, or null. */
    public static String getAccountNameFromUrl(String url) {
        return UrlUtils2.getQueryParameter(url, "userId");
    }
}
