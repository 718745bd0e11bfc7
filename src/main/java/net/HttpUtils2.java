/*
 * Helpers for OkHttp requests and responses: reading a response body as UTF-8 without using it up,
 * testing for POST, and removing unusable entries from a parameter map.
 */
package net;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.Iterator;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

public class HttpUtils2 {
    public static String readBody(Response response) {
        AppMethodBeat.i(23789);
        String result = null;
        try {
            BufferedSource source = response.body().source();
            // Reading from a clone of the fully buffered body leaves the original buffer in place,
            // so the body can still be consumed afterwards.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            // A declared length of 0 gives null, while an unknown length (-1) is still read. A
            // missing body or an I/O error also ends in null, because all exceptions are
            // swallowed.
            if (response.body().contentLength() != 0) {
                result = buffer.clone().readUtf8();
            }
        } catch (Exception e) {
            // quiet
        }
        AppMethodBeat.o(23789);
        return result;
    }

    public static boolean isPost(Request request) {
        AppMethodBeat.i(23769);
        boolean isPost = TextUtils.equals(request.method(), "POST");
        AppMethodBeat.o(23769);
        return isPost;
    }

    /**
     * Edits the given map in place and returns the same instance. Entries with a null or empty
     * key, or with a null value, are dropped through the iterator, which avoids
     * ConcurrentModificationException. Empty string values are kept.
     */
    public static Map<String, Object> removeEmptyValues(Map<String, Object> params) {
        AppMethodBeat.i(23830);
        if (params == null || params.isEmpty()) {
            AppMethodBeat.o(23830);
            return params;
        }
        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = params.get(key);
            if (TextUtils.isEmpty(key) || value == null) {
                iterator.remove();
            }
        }
        AppMethodBeat.o(23830);
        return params;
    }
}
