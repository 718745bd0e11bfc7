package encoding;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Percent-encoding of request parameters for signatures (RFC 3986: a space is %20, * is %2A and
 * ~ stays).
 */
public class UrlEncoder {
    public static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }
}
