/*
 * A hybrid feature registered as "Storage" that gives web pages two stores: key-value preferences
 * in the hybrid_preference shared-prefs file, and named files on disk. Each file's metadata
 * (format and allowed URL authorities) is saved as JSON in the hybrid_storage prefs under the file
 * name. saveFile writes the content first and the metadata only after that succeeds. loadFile
 * reads the metadata first and opens the file only when the calling page's URL authority is listed
 * or the list is exactly "*". setPreference writes each entry, then passes the whole map to the
 * callbacks that PreferenceListeners holds for other hosts.
 */
package com.xiaomi.jr.feature.storage;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.annotations.SerializedName;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.Callback;
import com.xiaomi.jr.common.utils.FileUtils;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;
import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.FeatureHost;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;

import java.io.File;
import java.util.Map;

@Feature("Storage")
public class Storage extends BaseFeature {
    /**
     * Shared-prefs file that holds one metadata JSON per saved file, keyed by the file name.
     */
    private static final String PREF_HYBRID_STORAGE_FILE = "hybrid_storage";
    /**
     * Shared-prefs file behind getPreference, getAllPreferences and setPreference.
     */
    private static final String PREF_HYBRID_STORAGE_PREFERENCE = "hybrid_preference";

    /**
     * Used both as the saveFile request and as the stored metadata; the stored copy sets only
     * format and authorities, so name and data stay null there.
     */
    private static class FileInfo {
        @SerializedName("name")
        String name;

        @SerializedName("format")
        int format;

        @SerializedName("data")
        String data;

        @SerializedName("authorities")
        String[] authorities;
    }

    /**
     * Body of a successful loadFile response; data is Base64 text when format is FORMAT_BINARY and
     * plain file text otherwise.
     */
    private static class FileContent {
        @SerializedName("format")
        int format;

        @SerializedName("data")
        String data;
    }

    /**
     * FileInfo#format for Base64-encoded binary data; any other value means string data.
     */
    private static final int FORMAT_BINARY = 1;

    /**
     * Get URL authority.
     *
     * @return url authority, null if no url
     */
    private String getUrlAuthority(HybridContext context) {
        // Gives host plus port when the URL has a port, such as h:8080 for a page on host h and
        // port 8080, and null when the page has no URL or no authority.
        AppMethodBeat.i(40802);
        String url = context.getFeature().getUrl();
        Uri uri = (url == null ? null : Uri.parse(url));
        String authority = (uri == null ? null : uri.getAuthority());
        AppMethodBeat.o(40802);
        return authority;
    }

    /**
     * Whether the file name refers to a parent directory in any of its segments.
     */
    private static boolean hasParentSegment(String name) {
        // A null name counts as having no parent segment, so callers get false and must deal with
        // null themselves.
        if (name == null) {
            return false;
        }
        // Splits on both slash and backslash, so "a/../b" and "a\..\b" return true, while "a..b"
        // or "..." do not, because only an exact ".." segment matches.
        for (String segment : name.split("[/\\\\]")) {
            if ("..".equals(segment)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Get all preferences.
     *
     * @return response with all preferences, see {@link HybridResponse}
     */
    @Action(paramClazz = String.class)
    public HybridResponse getAllPreferences(HybridContext<String> context) {
        AppMethodBeat.i(40850);
        // The string data of the request is ignored; the response carries every entry of the
        // preference file.
        Map<String, ?> prefs = SharedPrefsUtils.getAllPrefs(FeatureResponder.getContext(context), PREF_HYBRID_STORAGE_PREFERENCE);
        HybridResponse response = new HybridResponse(prefs);
        AppMethodBeat.o(40850);
        return response;
    }

    /**
     * Get value for a key.
     *
     * @return response with value for the key, see {@link HybridResponse}
     */
    @Action(paramClazz = String.class)
    public HybridResponse getPreference(HybridContext<String> context) {
        AppMethodBeat.i(40845);
        String key = context.getData();
        // The whole preference map is loaded and then looked up, so a missing key gives a response
        // holding null rather than an error.
        Map<String, ?> prefs = SharedPrefsUtils.getAllPrefs(FeatureResponder.getContext(context),
                PREF_HYBRID_STORAGE_PREFERENCE);
        HybridResponse response = new HybridResponse(prefs.get(key));
        AppMethodBeat.o(40845);
        return response;
    }

    /**
     * Load file content from saved file.
     *
     * @return response with file content, see {@link HybridResponse}
     */
    @Action(paramClazz = String.class)
    public HybridResponse loadFile(HybridContext<String> context) {
        AppMethodBeat.i(40792);
        String fileInfoJson =
                SharedPrefsUtils.getString(FeatureResponder.getContext(context),
                        PREF_HYBRID_STORAGE_FILE, context.getData());
        // Without metadata under this name the file is reported as "file info not found", even if
        // a file with that name exists on disk.
        if (fileInfoJson != null) {
            String urlAuthority = getUrlAuthority(context);
            FileInfo fileInfo =
                    FeatureResponder.getGson().fromJson(fileInfoJson, FileInfo.class);
            String[] authorities = fileInfo.authorities;
            // A null or empty authorities list denies access to every page.
            if (authorities != null && authorities.length > 0) {
                boolean allowAccess = false;
                // "*" opens the file to any page only when it is the sole entry; in a list such as
                // ["*", "h"] it is compared like any other authority.
                if (authorities.length == 1 && TextUtils.equals(authorities[0], "*")) {
                    allowAccess = true;
                } else {
                    for (String authority : fileInfo.authorities) {
                        // TextUtils.equals treats two nulls as equal, so a page with no authority
                        // matches only a null entry in the list.
                        if (TextUtils.equals(authority, urlAuthority)) {
                            allowAccess = true;
                            break;
                        }
                    }
                }
                if (allowAccess) {
                    // A name with a ".." segment gets a null path and is reported as "file not
                    // found", the same as a file that does not exist.
                    String path = hasParentSegment(context.getData()) ? null : FileUtils.resolveFile(
                            FeatureResponder.getContext(context), context.getData());
                    if (path == null || !new File(path).exists()) {
                        HybridResponse response = new HybridResponse(200,
                                "file not found");
                        AppMethodBeat.o(40792);
                        return response;
                    }

                    FileContent fileContent = new FileContent();
                    fileContent.format = fileInfo.format;
                    // The format recorded at save time decides how the file is read back, not
                    // anything in this request.
                    if (fileInfo.format == FORMAT_BINARY) {
                        byte[] data = FileUtils.readBytes(path);
                        // If readBytes returns null, data stays null but the response is still
                        // sent as a success.
                        if (data != null) {
                            fileContent.data = Base64.encodeToString(data, Base64.DEFAULT);
                        }
                    } else {
                        fileContent.data = FileUtils.readString(path);
                    }
                    HybridResponse response = new HybridResponse(fileContent);
                    AppMethodBeat.o(40792);
                    return response;
                } else {
                    HybridResponse response = new HybridResponse(200, "access denied");
                    AppMethodBeat.o(40792);
                    return response;
                }
            } else {
                HybridResponse response = new HybridResponse(200, "access denied");
                AppMethodBeat.o(40792);
                return response;
            }
        } else {
            HybridResponse response = new HybridResponse(200, "file info not found");
            AppMethodBeat.o(40792);
            return response;
        }
    }

    /**
     * Save file content.
     *
     * @return empty response if succeed, error response if fail, see {@link HybridResponse}
     */
    @Action(paramClazz = FileInfo.class)
    public HybridResponse saveFile(HybridContext<FileInfo> context) {
        AppMethodBeat.i(40753);
        // The name is checked for ".." before it is resolved to a path, so a name like "../x" is
        // never written.
        if (hasParentSegment(context.getData().name)) {
            HybridResponse.InvalidParamResponse invalidParamResponse = new HybridResponse.InvalidParamResponse(context, "invalid file name");
            AppMethodBeat.o(40753);
            return invalidParamResponse;
        }
        String path = FileUtils.resolveFile(FeatureResponder.getContext(context), context.getData().name);
        boolean result;
        if (context.getData().format == FORMAT_BINARY) {
            // Malformed Base64 is reported as a write failure.
            try {
                // Base64.decode throws IllegalArgumentException on bad input, which is caught here
                // and turned into the write failure response.
                result = FileUtils.writeBytes(path, Base64.decode(context.getData().data, Base64.DEFAULT));
            } catch (IllegalArgumentException e) {
                result = false;
            }
        } else {
            result = FileUtils.writeString(path, context.getData().data);
        }
        // Metadata is saved only after the content write succeeds, so a failed write leaves any
        // earlier metadata for this name unchanged.
        if (result) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.format = context.getData().format;
            fileInfo.authorities = context.getData().authorities;
            String fileInfoJson = FeatureResponder.getGson().toJson(fileInfo);
            // Saving the same name again replaces both the file and its metadata, including the
            // authorities list.
            SharedPrefsUtils.putString(FeatureResponder.getContext(context), PREF_HYBRID_STORAGE_FILE, context.getData().name, fileInfoJson);
        }

        HybridResponse hybridResponse = result ? HybridResponse.EMPTY :
                new HybridResponse(200, "write file failure");
        AppMethodBeat.o(40753);
        return hybridResponse;
    }

    /**
     * Set preferences and notify the listeners of other features.
     *
     * @return empty response, see {@link HybridResponse}
     */
    @Action(paramClazz = Map.class)
    public HybridResponse setPreference(HybridContext<Map<String, ?>> context) {
        AppMethodBeat.i(40838);
        Map<String, ?> prefs = context.getData();
        // Each entry is written separately under its own key in the preference file; keys not in
        // the request are left untouched.
        for (String key : prefs.keySet()) {
            SharedPrefsUtils.putValue(FeatureResponder.getContext(context), PREF_HYBRID_STORAGE_PREFERENCE,
                    key, prefs.get(key));
        }
        FeatureHost current = context.getFeature();
        Map<FeatureHost, Callback<Map<String, ?>>> listeners =
                PreferenceListeners.getListeners();
        for (FeatureHost feature : listeners.keySet()) {
            // The calling host is skipped by reference identity, so it is not told about its own
            // change, while every other registered host gets the full request map.
            if (feature != current) {
                Callback<Map<String, ?>> listener = listeners.get(feature);
                // A host registered with a null callback is passed over instead of being called.
                if (listener != null) {
                    listener.onResult(prefs);
                }
            }
        }
        HybridResponse hybridResponse = HybridResponse.EMPTY;
        AppMethodBeat.o(40838);
        return hybridResponse;
    }
}
