/*
 * Turns a push payload into an in-app deep link and opens it. The trimmed string is parsed as a
 * JSON object. If parsing fails it is used as a uri as it stands. A JSON payload is rebuilt into a
 * goto uri whose path comes from its pageType and whose query holds every top-level key. The uri
 * goes as an extra to DummyActivity, started in a new task. A push-click statistic is then
 * recorded only if that uri carries a docId.
 */
package com.xiaomi.mirec.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.activity.DummyActivity;
import com.xiaomi.mirec.statistics.O2OStatHelper;
import com.xiaomi.mirec.utils.UriUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PushHandler {
    private static final String TAG = "PushHandler";

    public static void handleCommonPush(Context context, String pushLink) {
        if (context == null || TextUtils.isEmpty(pushLink)) {
            return;
        }

        pushLink = pushLink.trim();

        // The payload is either a JSON object or a plain uri
        JSONObject pushJson = null;
        try {
            // Any text that is not a JSON object throws here and leaves pushJson null, so a plain
            // link falls through to Uri.parse.
            pushJson = new JSONObject(pushLink);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Uri uri = null;
        if (pushJson == null) {
            uri = Uri.parse(pushLink);
        } else {
            uri = jsonTOUri(pushJson);
        }
        // jsonTOUri returns null for a missing or unknown pageType; then nothing is launched or
        // tracked.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(context, DummyActivity.class);
        intent.putExtra("uri", uri.toString());
        intent.putExtra("ref", "push");
        // Starting an activity from a context that is not an Activity requires NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        // docId is read from the final uri, so for JSON payloads it comes from the query getQuery
        // built: {"pageType":"news","docId":"42"} gives a uri ending in /newsDetail with both
        // pageType and docId as query parameters.
        String docId = UriUtil.GetQueryValue(uri, "docId");
        if (!TextUtils.isEmpty(docId)) {
            String pageType = UriUtil.GetQueryValue(uri, "pageType");
            JsonObject extra = new JsonObject();
            extra.addProperty("docId", docId);
            if (!TextUtils.isEmpty(pageType)) {
                extra.addProperty("pageType", pageType);
            }
            O2OStatHelper.eventTrack(R.string.category_push, R.string.action_click, R.string.name_dau, extra.toString());
        }
    }

    private static Uri jsonTOUri(JSONObject pushJson) {
        if (pushJson == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("mirec://goto");
        String pageType = pushJson.optString("pageType");
        if (TextUtils.isEmpty(pageType)) {
            return null;
        }
        String path = getPath(pageType);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        sb.append(path);
        String query = getQuery(pushJson);
        if (!TextUtils.isEmpty(query)) {
            sb.append("?");
            sb.append(query);
        }
        return Uri.parse(sb.toString());
    }

    /**
     * Only news, atlas and video map to a path; any other value yields "" and makes jsonTOUri
     * return null.
     */
    private static String getPath(String pageType) {
        if (pageType.equals("news")) {
            return "/newsDetail";
        } else if (pageType.equals("atlas")) {
            return "/atlasDetail";
        } else if (pageType.equals("video")) {
            return "/videoDetail";
        } else {
            return "";
        }
    }

    /**
     * Pairs follow the order of json.keys(), and pageType itself is included as a parameter.
     */
    private static String getQuery(JSONObject json) {
        StringBuilder sb = new StringBuilder();
        Iterator keys = json.keys();
        while (keys.hasNext()) {
            String k = (String) keys.next();
            try {
                String v = json.getString(k);
                sb.append(k);
                sb.append("=");
                sb.append(v);
                sb.append("&");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Drop the trailing '&'
        String result = sb.toString();
        // An empty object gives an empty builder; this guard keeps substring from receiving -1.
        if (result.length() > 0) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }
}
