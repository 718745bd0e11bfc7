/*
 * Computes an MD5 request signature over the upper-cased HTTP method, the lower-cased host with
 * any non-default port, the URL path, and every parameter except sign, sorted by name and
 * URL-encoded, with a secret appended last.
 */
package app.netcheck;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.DigestUtils;

import encoding.UrlEncoder;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;

public class RequestSigner {
    public static String signRequest(Map<String, String> params, String url, String method) {
        AppMethodBeat.x(49145);
        // A null method throws NullPointerException here, before anything else runs.
        method = method.toUpperCase();
        String requestUri = null;
        String host = null;
        try {
            // A malformed URL leaves host and path null, and string concatenation then signs the
            // text "null" in their place.
            URL uri = new URL(url);
            host = uri.getHost().toLowerCase();
            requestUri = uri.getPath();
            int port = uri.getPort();
            if (!(port == -1 || port == 80 || port == 443)) {
                host = host + ":" + port;
            }
        } catch (MalformedURLException e) {
            // nothing
        }

        // The TreeMap sorts keys in natural order, so the caller's map order doesn't matter; e.g.
        // {b=2, a=1} becomes a=1&b=2&.
        Map<String, String> _params = new TreeMap<String, String>(params);
        StringBuilder buffer = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : _params.entrySet()) {
                if (param.getKey().equals("sign"))
                    continue;

                String name = UrlEncoder.encode(param.getKey());
                String value = UrlEncoder.encode(param.getValue());

                buffer.append(name).append("=").append(value).append("&");
            }
        } catch (Exception e) {
            // If encoding throws, null is returned instead of a signature.
            AppMethodBeat.B(49145);
            return null;
        }

        // The parts are joined by newlines and the secret comes as a final parameter after the
        // trailing '&'; e.g. GET, a.com, /p, a=1 gives "GET\na.com\n/p\na=1&secret=...".
        String sign = DigestUtils.md5(method + "\n" + host + "\n" + requestUri + "\n" + buffer.append("secret=").append("YOUR_SIGN_SECRET"));
        AppMethodBeat.B(49145);
        return sign;
    }
}
