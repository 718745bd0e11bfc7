/*
 * Accepts a URL when it is non-empty and either starts with one of several fixed prefixes or
 * matches a host pattern in full. Null or empty input yields false.
 */
package app.misc;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.regex.Pattern;

public class UrlChecker {
    private static final Pattern shortLinkPattern;
    private static final Pattern trustedHostPattern;

    static {
        AppMethodBeat.x(5890);
        shortLinkPattern = Pattern.compile("https://s\\.shortlink\\.example/[lf]/.*");
        trustedHostPattern = Pattern.compile("https?://([a-zA-Z0-9]+\\.)*app\\.wallet\\.example(/.*)?");
        AppMethodBeat.B(5890);
    }

    public static boolean isTrustedUrl(String url) {
        AppMethodBeat.x(5880);
        boolean trusted = !TextUtils.isEmpty(url) && (
            url.startsWith("mifi")
            || url.startsWith(AppConstants.ALIPAY_PREFIX)
            || url.startsWith(AppConstants.DEFAULT_URL_PREFIX)
            || url.startsWith(AppConstants.WCHAT_PREFIX)
            || url.startsWith(AppConstants.TRUSTED_PREFIX)
            || url.startsWith(AppConstants.SCHEME_PREFIX)
            || url.startsWith(AppConstants.APP_URL_PREFIX)
            || trustedHostPattern.matcher(url).matches()
        );
        AppMethodBeat.B(5880);
        return trusted;
    }
}
