package util;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Url helpers of the wallet's features.
 */
public class UrlUtils {
    /**
     * The query parameters of uri as a json object, or null when it has none.
     */
    public static JSONObject parseParams(Uri uri) {
        if (uri == null || !uri.isHierarchical() || uri.getQueryParameterNames().isEmpty()) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            for (String name : uri.getQueryParameterNames()) {
                json.put(name, uri.getQueryParameter(name));
            }
        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    /**
     * True for an absolute url with a scheme and a host.
     */
    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return !TextUtils.isEmpty(uri.getScheme()) && !TextUtils.isEmpty(uri.getHost());
    }
}
