package link;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Page titles that are links: a page without its own title reports its address as the title.
 */
public final class LinkUtils {
    private LinkUtils() {
    }

    public static boolean isLink(String text) {
        String scheme = Uri.parse(text).getScheme();
        return "http".equals(scheme) || "https".equals(scheme);
    }

    /** The link's host, which names the site better than the whole address. */
    public static CharSequence resolveTitle(Context context, String link) {
        String host = Uri.parse(link).getHost();
        return TextUtils.isEmpty(host) ? link : host;
    }
}
