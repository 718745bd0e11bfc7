/*
 * Builds EntryData objects from a deep-link Uri or from JSON text. fromUri reads the id and
 * optional type from query parameters, falls back to LOCAL or WEB depending on whether
 * EntryManager reports the id as available, and stores the full Uri string, the other query
 * parameters as extras and a needLogin flag. fromJson parses the text and hands the object to
 * EntryData.parseEntryData through fromJsonObject. resolveType repeats fromUri's type rule without
 * building an entry.
 */
package com.norlatix.common.entry;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.exception.PaymentException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EntryFactory {
    /**
     * Query keys read by fromUri; ID, TYPE, URL, INTENT_URI and PACKAGE_NAME are also kept out of
     * the extras map, while NEED_LOGIN is not, so it shows up there as a Boolean too.
     */
    private static final String ID = "id";
    private static final String TYPE = "type";

    private static final String URL = "url";
    private static final String INTENT_URI = "intentUri";
    private static final String PACKAGE_NAME = "packageName";
    private static final String NEED_LOGIN = "needLogin";

    /**
     * Returns null when the Uri is null, has no non-empty id, or resolves to a type other than
     * LOCAL or WEB; needLogin defaults to true when absent. Example: for ?id=abc&debug=TRUE&note=x
     * the type is LOCAL if abc is available and WEB otherwise, and extras become {debug:
     * Boolean.TRUE, note: "x"}.
     */
    public static EntryData fromUri(Context context, Uri uri) {
        AppMethodBeat.x(21027);
        if (uri == null) {
            AppMethodBeat.B(21027);
            return null;
        }

        String id = uri.getQueryParameter(ID);
        if (TextUtils.isEmpty(id)) {
            AppMethodBeat.B(21027);
            return null;
        }

        String typeStr = uri.getQueryParameter(TYPE);
        EntryData.Type type = null;
        if (!TextUtils.isEmpty(typeStr)) {
            type = EntryData.Type.getType(typeStr);
        }
        // without an explicit type, a locally available entry is opened locally
        if (type == null) {
            if (EntryManager.getInstance().isEntryAvailable(context, id)) {
                type = EntryData.Type.LOCAL;
            } else {
                type = EntryData.Type.WEB;
            }
        }

        // An explicit type that getType maps to any other kind is rejected here, so only these two
        // kinds come out of a Uri.
        if (type != EntryData.Type.LOCAL && type != EntryData.Type.WEB) {
            AppMethodBeat.B(21027);
            return null;
        }
        EntryData data = create(id, type);
        data.mUrl = uri.toString();
        data.mExtraData = extractExtras(uri);
        data.mNeedLogin = uri.getBooleanQueryParameter(NEED_LOGIN, true);

        AppMethodBeat.B(21027);
        return data;
    }

    /**
     * Returns null for null or empty text, for text that is not a JSON object, and when
     * parseEntryData throws PaymentException; both failures are only logged.
     */
    public static EntryData fromJson(String json) {
        AppMethodBeat.x(21012);
        if (TextUtils.isEmpty(json)) {
            AppMethodBeat.B(21012);
            return null;
        }
        EntryData data = null;
        try {
            JSONObject obj = new JSONObject(json);
            data = fromJsonObject(obj);
        } catch (PaymentException e) {
            Log.d("EntryFactory", "create entry failed", e);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.B(21012);
        return data;
    }

    /**
     * Sets only the id and type; url, extras and the login flag keep EntryData's defaults unless
     * the caller fills them.
     */
    public static EntryData create(String id, EntryData.Type type) {
        AppMethodBeat.x(20996);
        EntryData data = new EntryData();
        data.mId = id;
        data.mType = type;
        AppMethodBeat.B(20996);
        return data;
    }

    public static EntryData fromJsonObject(JSONObject obj) throws PaymentException {
        AppMethodBeat.x(21004);
        EntryData data = new EntryData();
        data.parseEntryData(obj);
        AppMethodBeat.B(21004);
        return data;
    }

    // Collects the non-reserved query parameters; "true"/"false" values become Booleans
    private static Map<String, Object> extractExtras(Uri uri) {
        AppMethodBeat.x(21072);
        if (uri == null) {
            AppMethodBeat.B(21072);
            return null;
        }
        Map<String, Object> extras = new HashMap<>();
        for (String key : uri.getQueryParameterNames()) {
            if (!TextUtils.isEmpty(key)) {
                // Reserved keys are skipped; any other key keeps only its first value, since
                // getQueryParameter returns the first occurrence.
                if (TextUtils.equals(key, ID) || TextUtils.equals(key, TYPE) ||
                        TextUtils.equals(key, URL) ||
                        TextUtils.equals(key, INTENT_URI) ||
                        TextUtils.equals(key, PACKAGE_NAME)) {
                    continue;
                }
                String value = uri.getQueryParameter(key);
                // Boolean.valueOf ignores case, so "TRUE" or "False" become Booleans as well;
                // numbers and all other text stay Strings.
                if ("false".equals(value.toLowerCase()) ||
                        "true".equals(value.toLowerCase())) {
                    extras.put(key, Boolean.valueOf(value));
                } else {
                    extras.put(key, value);
                }
            }
        }
        AppMethodBeat.B(21072);
        return extras;
    }

    /**
     * Same rule as fromUri, but the type is returned as resolved, without limiting it to LOCAL or
     * WEB, and is null when getType gives none and the id is missing; keep the two fallbacks in
     * step.
     */
    public static EntryData.Type resolveType(Context context, Uri uri) {
        AppMethodBeat.x(21044);
        String typeStr = uri.getQueryParameter(TYPE);
        EntryData.Type type = null;
        if (!TextUtils.isEmpty(typeStr)) {
            type = EntryData.Type.getType(typeStr);
        }
        if (type == null) {
            String id = uri.getQueryParameter(ID);
            if (TextUtils.isEmpty(id)) {
                type = null;
            } else {
                if (EntryManager.getInstance().isEntryAvailable(context, id)) {
                    type = EntryData.Type.LOCAL;
                } else {
                    type = EntryData.Type.WEB;
                }
            }
        }
        AppMethodBeat.B(21044);
        return type;
    }
}
