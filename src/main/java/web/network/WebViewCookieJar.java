/*
 * An OkHttp cookie jar that keeps nothing itself and passes cookies to and from the Android
 * WebView CookieManager, so HTTP requests and WebViews share one cookie store. Both methods are
 * synchronized on the jar instance.
 */
package web.network;

import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class WebViewCookieJar implements CookieJar {
    @NonNull
    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl httpUrl) {
        AppMethodBeat.x(9949);
        List<Cookie> list = new ArrayList<>();
        // Looked up by the full request URL; each ";"-separated part is parsed against the request URL and
        // skipped if unparseable.
        String cookie = CookieManager.getInstance().getCookie(httpUrl.toString());
        if (!TextUtils.isEmpty(cookie)) {
            for (String component : cookie.split(";")) {
                // Each part is a bare name=value pair, so attributes such as the domain come from
                // the request URL.
                Cookie parse = Cookie.parse(httpUrl, component);
                if (parse != null) {
                    list.add(parse);
                }
            }
        }
        AppMethodBeat.B(9949);
        return list;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
        AppMethodBeat.x(9936);
        CookieManager cookieManager = CookieManager.getInstance();
        // This switches on cookie acceptance for WebViews on every save, a process-wide setting
        // beyond this jar.
        cookieManager.setAcceptCookie(true);
        for (Cookie cookie : list) {
            // Cookie.toString gives a Set-Cookie style string with its attributes, stored under
            // the full response URL; an empty list stores nothing.
            cookieManager.setCookie(httpUrl.toString(), cookie.toString());
        }
        AppMethodBeat.B(9936);
    }
}
