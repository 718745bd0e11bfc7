/*
 * Static helpers for answering WebView resource requests from OkHttp responses, with no shared
 * state between them. The MIME type comes from the Content-Type header when one is present;
 * otherwise it is guessed from the request URL's extension through MimeTypeMap. The encoding is
 * read from Content-Encoding, or else from the charset parameter of Content-Type. Other helpers
 * flatten OkHttp headers into a single-valued map, read an app asset into a string, and drop one
 * query parameter from a Uri.
 */
package web;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;

import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.Response;

import util.AppContext;

public class WebResourceUtils {

    /**
     * Gets the lowercased file extension from the URL, ignoring the query and the fragment.
     */
    private static String getFileExtension(String url) {
        AppMethodBeat.x(10110);
        // Lowercasing first makes the returned extension lowercase, so "PHOTO.JPG" gives "jpg".
        url = url.toLowerCase();
        if (!TextUtils.isEmpty(url)) {
            int charIndex = url.lastIndexOf('#');
            if (charIndex > 0) {
                url = url.substring(0, charIndex);
            }
            charIndex = url.lastIndexOf('?');
            if (charIndex > 0) {
                url = url.substring(0, charIndex);
            }
            // Keeping only the last path segment stops dots in the host or directories from
            // counting. The trace above is left with "app.js", and a string with no '/' is kept
            // whole.
            charIndex = url.lastIndexOf('/');
            if (charIndex >= 0) {
                url = url.substring(charIndex + 1);
            }
            if (!url.isEmpty()) {
                // The last dot wins, so "lib.min.js" gives "js". A segment with no dot falls
                // through to "", and a trailing dot also yields "".
                charIndex = url.lastIndexOf('.');
                if (charIndex >= 0) {
                    String extension = url.substring(charIndex + 1);
                    AppMethodBeat.B(10110);
                    return extension;
                }
            }
        }
        AppMethodBeat.B(10110);
        return "";
    }

    /**
     * Chains extension extraction with the MimeTypeMap lookup, so the result is null when the
     * extension is empty or has no mapping.
     */
    @Nullable
    private static String getMimeTypeFromUrl(String url) {
        AppMethodBeat.x(10090);
        String result = getMimeTypeFromExtension2(getFileExtension(url));
        AppMethodBeat.B(10090);
        return result;
    }

    @Nullable
    private static String getMimeTypeFromExtension2(String ext) {
        AppMethodBeat.x(10115);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        AppMethodBeat.B(10115);
        return mimeType;
    }

    /**
     * Returns a nonempty Content-Encoding as is. Otherwise it takes the text after '=' in the
     * second ';'-separated part of Content-Type. For example, "text/html; charset=UTF-8" splits
     * into " charset=UTF-8" and returns "UTF-8". A missing header or one without ';' returns null.
     */
    @Nullable
    public static String getEncoding(Response response) {
        AppMethodBeat.x(10079);
        String encoding = response.header("Content-Encoding");
        if (encoding != null && !encoding.isEmpty()) {
            AppMethodBeat.B(10079);
            return encoding;
        } else {
            encoding = response.header("Content-Type");
            if (encoding != null && encoding.contains(";")) {
                String[] args = encoding.split(";");
                // String.split drops trailing empty strings, so "text/html;" gives a single
                // element and ends here with null.
                if (args.length < 2) {
                    AppMethodBeat.B(10079);
                    return null;
                } else {
                    String[] charsets = args[1].split("=");
                    // A parameter without '=' gives one piece and returns null.
                    if (charsets.length >= 2) {
                        encoding = charsets[1];
                        AppMethodBeat.B(10079);
                        return encoding;
                    } else {
                        AppMethodBeat.B(10079);
                        return null;
                    }
                }
            } else {
                AppMethodBeat.B(10079);
                return null;
            }
        }
    }

    /**
     * Uses Content-Type with its parameters cut at the first ';', so "text/html; charset=UTF-8"
     * gives "text/html". If the header is absent or empty, it falls back to the extension of the
     * request URL, which may give null.
     */
    @Nullable
    public static String getResponseMimeType(WebResourceRequest request, Response response) {
        AppMethodBeat.x(10086);
        String mimeType = response.header("Content-Type");
        if ((mimeType != null) && !(mimeType.isEmpty())) {
            if (mimeType.contains(";")) {
                String[] strings = mimeType.split(";");
                mimeType = strings[0];
            }

            AppMethodBeat.B(10086);
            return mimeType;
        } else {
            mimeType = getMimeTypeFromUrl(request.getUrl().toString());
            AppMethodBeat.B(10086);
            return mimeType;
        }
    }

    /**
     * Removes duplicate values. HashSet keeps no order, so the order in which toHeaderMap joins
     * them is unspecified.
     */
    private static Set<String> toSet(List<String> list) {
        AppMethodBeat.x(10048);
        Set<String> result = new HashSet<>(list.size());
        result.addAll(list);
        AppMethodBeat.B(10048);
        return result;
    }

    /**
     * Builds one entry per header name by joining that name's distinct values with single spaces.
     * Two values "a=1" and "b=2" become "a=1 b=2" or "b=2 a=1", and a repeated identical value
     * appears once.
     */
    public static Map<String, String> toHeaderMap(Headers headers) {
        AppMethodBeat.x(10043);
        Map<String, String> pairs = new HashMap<>();
        for (String name : headers.names()) {
            StringBuilder builder = new StringBuilder();
            for (String value : toSet(headers.values(name))) {
                // The separator goes in only once the builder holds text, so the result has no
                // leading space; an empty first value adds nothing.
                if (!TextUtils.isEmpty(builder)) {
                    builder.append(" ");
                }
                builder.append(value);
            }
            pairs.put(name, builder.toString().trim());
        }
        AppMethodBeat.B(10043);
        return pairs;
    }

    /**
     * Reads the whole asset into memory in 8 KB chunks. A failure to open propagates as
     * IOException, and the finally block closes the stream even when a read throws.
     */
    public static String readAssetAsString(String assetName) throws IOException {
        AppMethodBeat.x(10025);
        InputStream is = AppContext.getApplication().getAssets().open(assetName);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int length;
        try {
            while ((length = is.read(buffer, 0, buffer.length)) != -1) {
                baos.write(buffer, 0, length);
            }
        } finally {
            is.close();
        }
        // String(byte[]) decodes with the platform default charset.
        String str = new String(baos.toByteArray());
        AppMethodBeat.B(10025);
        return str;
    }

    public static Uri removeQueryParameter(Uri uri, String key) {
        AppMethodBeat.x(10138);
        Set<String> queryKeys = uri.getQueryParameterNames();
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String k : queryKeys) {
            if (!k.equals(key)) {
                String v = uri.getQueryParameter(k);
                builder.appendQueryParameter(k, v);
            }
        }
        Uri result = builder.build();
        AppMethodBeat.B(10138);
        return result;
    }
}
