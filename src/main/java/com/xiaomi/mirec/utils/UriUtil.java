/*
 * Reads and edits query parameters of an android Uri. GetQueryMap flattens the query into a
 * key-to-value map that holds the first value of each key and skips keys whose value is empty.
 * GetQueryValue and removeQueryByKey both work from that map. AddOrModifyQuery appends a parameter
 * when the key has no non-empty value yet, and otherwise rewrites the matching pairs inside the
 * encoded query string.
 */
package com.xiaomi.mirec.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 处理url
 */
public class UriUtil {

    /**
     * 追加或者修改
     *
     * @param uri
     * @param key
     * @param value
     * @return
     */
    public static Uri AddOrModifyQuery(Uri uri, String key, String value) {
        Uri dataUri = null;
        String query = uri.getEncodedQuery();
        if (TextUtils.isEmpty(query)) {
            // Both append branches let Uri.Builder encode the key and value.
            dataUri = uri.buildUpon().appendQueryParameter(key, value).build();
        } else {
            // The map drops empty values, so a key present as "a=" counts as absent here and a
            // second "a" pair is appended.
            String oldValue = GetQueryValue(uri, key);
            if (TextUtils.isEmpty(oldValue)) {
                dataUri = uri.buildUpon().appendQueryParameter(key, value).build();
            } else {
                // Pairs in the encoded query whose decoded key and value match are replaced, and value is inserted as given.
                // Example: "a=1&b=2", key a, value 3 gives "a=3&b=2".
                String[] pairs = query.split("&", -1);
                for (int i = 0; i < pairs.length; i++) {
                    int eq = pairs[i].indexOf('=');
                    // On the value side, '+' becomes a space before decoding, so it compares equal
                    // to what getQueryParameter returned.
                    if (eq >= 0 && key.equals(Uri.decode(pairs[i].substring(0, eq)))
                            && oldValue.equals(Uri.decode(pairs[i].substring(eq + 1).replace('+', ' ')))) {
                        pairs[i] = key + "=" + value;
                    }
                }
                String newQuery = TextUtils.join("&", pairs);
                dataUri = uri.buildUpon().encodedQuery(newQuery).build();
            }
        }

        return dataUri;
    }

    public static String GetQueryValue(Uri uri, String key) {
        Map<String, String> querys = GetQueryMap(uri);
        if (!querys.containsKey(key)) {
            return null;
        }

        return querys.get(key);
    }

    public static Map<String, String> GetQueryMap(Uri uri) {
        Map<String, String> querys = new HashMap();
        Set<String> keys = uri.getQueryParameterNames();
        // Example: "x=1&y=&x=2" gives {x=1}, since getQueryParameter returns the first x and y is
        // empty.
        if (keys == null || keys.size() == 0) {
            return querys;
        }

        for (String key :
                keys) {
            String value = uri.getQueryParameter(key);
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            querys.put(key, value);
        }

        return querys;
    }

    public static Uri removeQueryByKey(Uri uri, String key) {
        // Returns the same Uri when the key is missing or has only an empty value.
        Map<String, String> querys = GetQueryMap(uri);
        if (!querys.containsKey(key)) {
            return uri;
        }
        querys.remove(key);

        // The query is rebuilt from the map, so empty-valued pairs and repeats of a key after the
        // first are dropped, and the order follows HashMap iteration, not the original query.
        StringBuilder newQuery = new StringBuilder();
        Iterator it = querys.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            newQuery.append(entry.getKey());
            newQuery.append("=");
            try {
                // Values are form-encoded, so a space becomes '+'; keys are appended in the
                // decoded form the Uri returned.
                newQuery.append(URLEncoder.encode((String) entry.getValue()));
            } catch (Exception e) {
                e.printStackTrace();
                newQuery.append("" + entry.getValue());
            }
            newQuery.append("&");
        }

        CharSequence queryStr = newQuery.toString();
        // Strips the trailing '&'; with no pairs left the query becomes an empty string.
        if (newQuery.length() > 0) {
            queryStr = newQuery.subSequence(0, newQuery.length() - 1);
        }
        return uri.buildUpon().encodedQuery(queryStr.toString()).build();
    }
}
