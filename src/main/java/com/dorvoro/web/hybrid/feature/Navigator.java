/*
 * Serves web-page requests to open another page, finish the hosting activity, set its result
 * (optionally finishing it), check whether a package is installed, and start an app by package
 * name; invoke picks the handler by action string, and every action runs synchronously. Opening a
 * page parses a JSON param with "url" and an optional "extra" object. It builds either an intent
 * from an "intent:" URI or a view intent, and starts it only if the package manager can resolve
 * it. The result actions turn a JSON param into an Intent carrying "code", "message", "result" and
 * "fullResult" extras. Failures are answered with code 200 and a message.
 */
package com.dorvoro.web.hybrid.feature;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.dorvoro.web.hybrid.HybridFeature;
import com.dorvoro.web.hybrid.Request;
import com.dorvoro.web.hybrid.Response;

import java.io.Serializable;
import java.net.URISyntaxException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens pages by url or intent uri, checks for and launches apps, and sets or finishes with an activity result.
 */
public class Navigator implements HybridFeature {
    private static final String TAG = "NorlatixWeb_Navigator";

    private static final String ACTION_OPEN_PAGE = "openPage";
    private static final String KEY_URL = "url";
    private static final String KEY_EXTRA = "extra";
    private static final String ACTION_FINISH = "finish";
    private static final String ACTION_SET_RESULT = "setResult";
    private static final String ACTION_FINISH_AND_SET_RESULT = "finishAndSetResult";
    private static final String ACTION_APP_EXIST = "appExist";
    private static final String ACTION_LAUNCH_APP = "launchApp";
    private static final String KEY_PACKAGE_NAME = "packageName";

    private Response closeActivity(Request request) {
        AppMethodBeat.x(3534);
        Activity activity = request.getNativeInterface().getActivity();
        // Finishes only when an activity is present; otherwise the page gets 200 "activity is
        // null".
        if (activity != null) {
            activity.finish();
            Response response = new Response(0);
            AppMethodBeat.B(3534);
            return response;
        }
        Response response = new Response(200, "activity is null");
        AppMethodBeat.B(3534);
        return response;
    }

    private Bundle convertJson2Map(JSONObject json) {
        AppMethodBeat.x(3599);
        // A null input yields null, and so does a JSONException while reading, which drops any
        // keys already copied.
        if (null == json) {
            AppMethodBeat.B(3599);
            return null;
        }
        Bundle bundle = new Bundle();
        try {
            Iterator keys = json.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                Object value = json.get(key);
                // Only three value types are copied: Integer values become strings (so {"a":1}
                // gives a="1"), Booleans stay booleans and Strings are kept. Long, Double, nested
                // objects, arrays and JSON null are skipped without notice.
                if (value instanceof Integer) {
                    bundle.putString(key, value.toString());
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(key, ((Boolean) value).booleanValue());
                } else if (value instanceof String) {
                    bundle.putString(key, (String) value);
                }
            }
            AppMethodBeat.B(3599);
            return bundle;
        } catch (JSONException e) {
            Log.e(TAG, "convertJson2Map failed", e);
            AppMethodBeat.B(3599);
            return null;
        }
    }

    private Response handleOpenPage(Request request) {
        Response response;
        AppMethodBeat.x(3499);
        String params = request.getRawParams();
        // Empty params are rejected before any JSON parsing.
        if (TextUtils.isEmpty(params)) {
            Log.d(TAG, "request param is empty");
            response = new Response(200, "request param is empty");
            AppMethodBeat.B(3499);
            return response;
        }

        try {
            JSONObject jsonObject = new JSONObject(params);
            // getString throws when "url" is absent, which lands in the catch below; a present but
            // empty url gets its own "url is empty" answer.
            String url = jsonObject.getString(KEY_URL);
            if (TextUtils.isEmpty(url)) {
                Log.d(TAG, "url is empty");
                response = new Response(200, "url is empty");
                AppMethodBeat.B(3499);
                return response;
            }

            Intent intent = parseIntent(url, jsonObject);
            Activity activity = request.getNativeInterface().getActivity();
            // resolveActivity returns null when no activity can handle the intent, so checking
            // first lets the page get "can not resolve intent" instead of startActivity throwing.
            if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
                activity.startActivity(intent);
                Log.d(TAG, "open page success");
                response = new Response(0);
                AppMethodBeat.B(3499);
                return response;
            }
            Log.d(TAG, "can not resolve intent");
            response = new Response(200, "can not resolve intent");
            AppMethodBeat.B(3499);
            return response;
        } catch (Exception e) {
            Log.d(TAG, "occur error when open page", e);
            response = new Response(200, "occur error when open page");
            AppMethodBeat.B(3499);
            return response;
        }
    }

    private Response isAppExist(Request request) {
        AppMethodBeat.x(3622);
        // Raw params are the bare package name, not JSON, for example "com.example.app".
        String packageName = request.getRawParams();
        if (TextUtils.isEmpty(packageName)) {
            Log.d(TAG, "packageName param is null");
            Response response = new Response(200, "packageName param is null");
            AppMethodBeat.B(3622);
            return response;
        }

        Activity activity = request.getNativeInterface().getActivity();
        if (activity == null) {
            Response response = new Response(200, "activity is null");
            AppMethodBeat.B(3622);
            return response;
        }

        boolean exist;
        PackageManager packageManager = activity.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package it can't find, which
            // counts as not existing.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            exist = packageInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "packageName not found: " + packageName);
            exist = false;
        }
        // An installed package answers Response(0); otherwise the page gets 200 "app not exist".
        if (exist) {
            Response response = new Response(0);
            AppMethodBeat.B(3622);
            return response;
        } else {
            Response response = new Response(200, "app not exist");
            AppMethodBeat.B(3622);
            return response;
        }
    }

    private Response launchApp(Request request) {
        AppMethodBeat.x(3635);
        // Takes the same bare package-name param as isAppExist.
        String packageName = request.getRawParams();
        if (TextUtils.isEmpty(packageName)) {
            Log.d(TAG, "packageName param is null");
            Response response = new Response(200, "packageName param is null");
            AppMethodBeat.B(3635);
            return response;
        }

        Activity activity = request.getNativeInterface().getActivity();
        if (activity == null) {
            Response response = new Response(200, "activity is null");
            AppMethodBeat.B(3635);
            return response;
        }

        PackageManager packageManager = activity.getPackageManager();
        // Null when the package isn't installed or has no launcher activity, which is answered
        // before any start is tried.
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (intent == null) {
            Response response = new Response(200, "parsed intent is null");
            AppMethodBeat.B(3635);
            return response;
        }
        activity.startActivity(intent);
        Response response = new Response(0);
        AppMethodBeat.B(3635);
        return response;
    }

    private Intent makeResult(int resultCode, String message, String result) {
        AppMethodBeat.x(3581);
        Intent intent = new Intent();
        // "code" is always set, while "message" and "result" are added only when non-empty.
        intent.putExtra("code", resultCode);
        if (!TextUtils.isEmpty(message)) {
            intent.putExtra("message", message);
        }
        // A result that parses as a JSON object is stored as a Bundle through convertJson2Map.
        // Anything else, such as "done" or a JSON array, is stored as the raw string.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject resultJson = new JSONObject(result);
                intent.putExtra("result", convertJson2Map(resultJson));
            } catch (JSONException e) {
                Log.d(TAG, "result is not json");
                intent.putExtra("result", result);
            }
        }
        // "fullResult" repeats the values as one JSON string and keeps "result" as the raw string
        // rather than parsing it. For example, code 0 and result {"a":1} give
        // {"code":0,"result":"{\"a\":1}"}.
        JSONObject fullJson = new JSONObject();
        try {
            fullJson.put("code", resultCode);
            if (!TextUtils.isEmpty(message)) {
                fullJson.put("message", message);
            }
            if (!TextUtils.isEmpty(result)) {
                fullJson.put("result", result);
            }
        } catch (JSONException e) {
            // ignored
        }
        intent.putExtra("fullResult", fullJson.toString());
        AppMethodBeat.B(3581);
        return intent;
    }

    private Intent parseIntent(String url, JSONObject jsonObject) throws URISyntaxException {
        AppMethodBeat.x(3508);
        Intent intent;
        if (url.startsWith("intent:")) {
            // this is a intent url
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // Clearing the component and selector means the intent resolves by its action, data
            // and categories rather than a named component. The mask below removes every URI-grant
            // flag the URI set.
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        } else {
            // any other scheme is opened with a view intent
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        // Extras from "extra" are added to both kinds of intent; an empty bundle adds nothing.
        intent.putExtras(parseParams(jsonObject));
        AppMethodBeat.B(3508);
        return intent;
    }

    private Bundle parseParams(JSONObject params) {
        AppMethodBeat.x(3527);
        // optJSONObject returns null when "extra" is absent or not an object, leaving the bundle
        // empty.
        JSONObject extra = params.optJSONObject(KEY_EXTRA);
        Bundle bundle = new Bundle();
        if (extra != null) {
            Iterator<String> keys = extra.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    // Strings, numbers and booleans are Serializable and copied as they are. A
                    // value that fails the cast throws, is logged, and only that key is skipped.
                    bundle.putSerializable(key, (Serializable) extra.get(key));
                } catch (Exception e) {
                    // ignore
                    Log.d(TAG, "parse extra param failed, key: " + key);
                }
            }
        }

        AppMethodBeat.B(3527);
        return bundle;
    }

    private Response setResult(Request request, boolean finishPage) {
        AppMethodBeat.x(3555);
        // Defaults used when the params don't parse or lack an integer "code": code 2, message
        // "user canceled", no result.
        String result = null;
        String message = "user canceled";
        int code = 2;
        String params = request.getRawParams();
        try {
            JSONObject jsonObject = new JSONObject(params);
            // getInt throws first when "code" is missing, so "message" and "result" are then not
            // read even if present. optString returns "" for missing keys, which makeResult treats
            // as absent.
            code = jsonObject.getInt("code");
            message = jsonObject.optString("message");
            result = jsonObject.optString("result");
        } catch (JSONException e) {
            Log.e(TAG, "parse Result failed", e);
        }

        Intent intent = makeResult(code, message, result);
        Activity activity = request.getNativeInterface().getActivity();
        if (activity == null) {
            Response response = new Response(200, "activity is null");
            AppMethodBeat.B(3555);
            return response;
        }
        // Only code 0 maps to RESULT_OK; any other code, including the default 2, sets
        // RESULT_CANCELED. For example, {"code":0,"result":"done"} gives RESULT_OK with a "done"
        // result extra.
        if (code == 0) {
            activity.setResult(Activity.RESULT_OK, intent);
        } else {
            activity.setResult(Activity.RESULT_CANCELED, intent);
        }
        // finishAndSetResult passes true, so the result is set before finish is called.
        if (finishPage) {
            activity.finish();
        }
        Response response = new Response(0);
        AppMethodBeat.B(3555);
        return response;
    }


    @Override
    public Mode getInvocationMode(Request request) {
        AppMethodBeat.x(3646);
        String action = request.getAction();
        // All six actions are synchronous, and any other action gets null.
        if (TextUtils.equals(action, ACTION_OPEN_PAGE) || TextUtils.equals(action, ACTION_FINISH) || TextUtils.equals(action, ACTION_SET_RESULT) || TextUtils.equals(action, ACTION_FINISH_AND_SET_RESULT) || TextUtils.equals(action, ACTION_APP_EXIST) || TextUtils.equals(action, ACTION_LAUNCH_APP)) {
            Mode mode = Mode.SYNC;
            AppMethodBeat.B(3646);
            return mode;
        }
        AppMethodBeat.B(3646);
        return null;
    }

    @Override
    public Response invoke(Request request) {
        AppMethodBeat.x(3479);
        String action = request.getAction();
        if (ACTION_OPEN_PAGE.equals(action)) {
            Response response = handleOpenPage(request);
            AppMethodBeat.B(3479);
            return response;
        } else if (ACTION_FINISH.equals(action)) {
            Response response2 = closeActivity(request);
            AppMethodBeat.B(3479);
            return response2;
        } else if (ACTION_SET_RESULT.equals(action)) {
            Response response3 = setResult(request, false);
            AppMethodBeat.B(3479);
            return response3;
        } else if (ACTION_FINISH_AND_SET_RESULT.equals(action)) {
            Response response4 = setResult(request, true);
            AppMethodBeat.B(3479);
            return response4;
        } else if (ACTION_APP_EXIST.equals(action)) {
            Response response5 = isAppExist(request);
            AppMethodBeat.B(3479);
            return response5;
        } else if (ACTION_LAUNCH_APP.equals(action)) {
            Response response6 = launchApp(request);
            AppMethodBeat.B(3479);
            return response6;
        } else {
            // Unknown actions get 200 "param invalid".
            Response response7 = new Response(200, "param invalid");
            AppMethodBeat.B(3479);
            return response7;
        }
    }
}
