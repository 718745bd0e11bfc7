package app.misc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.ServiceMappingUtils;
import com.xiaomi.jr.common.utils.UrlUtils2;

import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;

/**
 * Sorts the links the app is asked to open: its own pages (mifi:// and the app's URL prefix),
 * trusted web pages, links into other apps (any other scheme) and account pages, and reads the
 * account that a link names (its cUserId and accountName parameters).
 */
public class UrlAccountParser {

    /** A link that only another app opens: a scheme that is not web and not the app's own. */
    public static boolean isExternalUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return scheme != null && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)
                && !isMifiUrl(url);
    }

    public static boolean isNativeUrl(String url) {
        return isExternalUrl(url);
    }

    /**
     * Without a pattern, the payment apps' links (Alipay, WeChat); with one, a regular expression
     * over the whole link.
     */
    public static boolean matchesPattern(String url, String pattern) {
        if (url == null) {
            return false;
        }
        if (pattern == null) {
            return url.startsWith(AppConstants.ALIPAY_PREFIX) || url.startsWith(AppConstants.WCHAT_PREFIX);
        }
        return Pattern.matches(pattern, url);
    }

    public static boolean isMifiUrl(String url) {
        return url != null && url.startsWith(AppConstants.SCHEME_PREFIX);
    }

    /** A page of the app itself, in either environment's form. */
    public static boolean isLocalUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return isMifiUrl(url) || ServiceMappingUtils.toNormalUrl(url).startsWith(AppConstants.APP_URL_PREFIX);
    }

    /** A link the app's own screens show: its pages and trusted web pages. */
    public static boolean isSupportedUrl(String url) {
        return isLocalUrl(url) || UrlChecker.isTrustedUrl(url);
    }

    public static boolean isAccountLink(String url) {
        return url != null && ServiceMappingUtils.toNormalUrl(url).startsWith(AppConstants.PASSPORT_BASE_URL);
    }

    public static Intent toAccountIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /** The link in its normal form, or in this environment's form when toEnv. */
    public static String normalizeUrl(String url, boolean toEnv) {
        if (url == null) {
            return null;
        }
        return toEnv ? ServiceMappingUtils.toEnvUrl(url) : ServiceMappingUtils.toNormalUrl(url);
    }

    /**
     * The link to open for url, or null when nothing may open it: external links go as they are,
     * the others must be links that the app's screens accept (UrlUtils2.isSafeViewUrl).
     */
    public static String resolveUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (isExternalUrl(url)) {
            return url;
        }
        return UrlUtils2.isSafeViewUrl(context, url) ? normalizeUrl(url, true) : null;
    }

    public static String resolveTarget(Context context, String url) {
        return resolveUrl(context, url);
    }

    public static String getCUserIdFromUrl(String url) {
        return TextUtils.isEmpty(url) ? null : UrlUtils2.getQueryParameter(url, "cUserId");
    }

    public static String getAccountNameFromUrl(String url) {
        return TextUtils.isEmpty(url) ? null : UrlUtils2.getQueryParameter(url, "accountName");
    }

    static final void invokeAroundBody(String message, String[] options, JoinPoint joinPoint) {
        MifiLog.d(message, options);
    }
}
