/*
 * Lets the web page check or request Android runtime permissions named in a JSON array param, for
 * example ["android.permission.CAMERA"]. "checkPermission" runs synchronously and returns
 * {"grantAll": bool, "denied": [...]}, built from the permissions PermissionUtil reports.
 * "requestPermission" runs in callback mode: invoke starts the request through
 * RequestPermissionActivity and returns code 3 at once. A result of the same shape then comes
 * through the request's callback from onGranted or onDenied. Parse failures are answered with code
 * 200.
 */
package com.dorvoro.web.hybrid.feature;

import android.text.TextUtils;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.dorvoro.web.hybrid.HybridFeature;
import com.dorvoro.web.hybrid.NativeInterface;
import com.dorvoro.web.hybrid.Request;
import com.dorvoro.web.hybrid.Response;
import com.dorvoro.web.sdk.app.RequestPermissionActivity;
import com.dorvoro.web.sdk.util.PermissionUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks and requests Android runtime permissions for the web page; results carry "grantAll" and the "denied" list.
 */
public class Permission implements HybridFeature {

    private static final String TAG = "PermissionFeature";

    private static final String ACTION_REQUEST_PERMISSION = "requestPermission";
    private static final String ACTION_CHECK_PERMISSION = "checkPermission";

    private JSONObject checkPermission(Request request) {
        AppMethodBeat.x(3713);
        try {
            String[] permissions = getRequestPermissionFromRequest(request);
            String[] deniedPermission = PermissionUtil.getUngrantedPermissions(request.getNativeInterface().getActivity(), permissions);
            // grantAll is true when the util returns null or an empty array. For example, two
            // permissions with one ungranted give {"grantAll":false,"denied":[that one]}.
            JSONObject ret = makeResult(deniedPermission == null || deniedPermission.length == 0, deniedPermission);
            AppMethodBeat.B(3713);
            return ret;
        } catch (Exception e) {
            JSONObject jsonObject = new JSONObject();
            AppMethodBeat.B(3713);
            return jsonObject;
        }
    }

    private String[] getRequestPermissionFromRequest(Request request) throws Exception {
        AppMethodBeat.x(3757);
        String params = request.getRawParams();
        // Raw params must be a JSON array of permission names; anything else throws to the caller.
        JSONArray jsonArray = new JSONArray(params);
        String[] permissions = new String[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); ++i) {
            permissions[i] = jsonArray.getString(i);
        }
        AppMethodBeat.B(3757);
        return permissions;
    }

    private JSONObject makeResult(boolean grantAll, String[] denied) {
        AppMethodBeat.x(3771);
        JSONObject result = new JSONObject();
        try {
            result.put("grantAll", grantAll);
            // A null denied array becomes an empty JSON array, so a built result always has both
            // keys.
            result.put("denied", denied == null ? new JSONArray() : new JSONArray(denied));
            AppMethodBeat.B(3771);
            return result;
        } catch (JSONException e) {
            Log.d(TAG, "make result failed", e);
            // On failure an empty object is returned, which for checkPermission again means code
            // 200.
            JSONObject jsonObject = new JSONObject();
            AppMethodBeat.B(3771);
            return jsonObject;
        }
    }

    private void requestPermission(final Request request) {
        AppMethodBeat.x(3746);
        Log.d(TAG, "start request permission");
        String action = request.getAction();
        try {
            NativeInterface nativeInterface = request.getNativeInterface();
            final String[] perms = getRequestPermissionFromRequest(request);
            if (TextUtils.equals(action, ACTION_REQUEST_PERMISSION)) {
                // The callback object supplies the permissions to request and receives the
                // outcome. Both outcomes answer with Response(0), so the page tells them apart by
                // "grantAll".
                RequestPermissionActivity.request(nativeInterface.getActivity(), new RequestPermissionActivity.IPermCallback() {
                    @Override
                    public String[] getPermissions() {
                        return perms;
                    }

                    @Override
                    public void onDenied(String[] denied) {
                        AppMethodBeat.x(3674);
                        Log.d(TAG, "request permission with description result, has deny");
                        request.getCallback().callback(new Response(0, makeResult(false, denied)));
                        AppMethodBeat.B(3674);
                    }

                    @Override
                    public void onGranted() {
                        AppMethodBeat.x(3665);
                        Log.d(TAG, "request permission with description result, allGranted");
                        request.getCallback().callback(new Response(0, makeResult(true, null)));
                        AppMethodBeat.B(3665);
                    }
                });
            } else {
                Log.d(TAG, "request permission invalid action: " + request.getAction());
                request.getCallback().callback(new Response(200));
            }
        } catch (Exception e) {
            Log.d(TAG, "request permission exception", e);
            // Failures go through the callback with code 200, because invoke's own return value is
            // code 3 whatever happens here.
            request.getCallback().callback(new Response(200));
        }
        AppMethodBeat.B(3746);
    }

    @Override
    public Mode getInvocationMode(Request request) {
        AppMethodBeat.x(3788);
        // checkPermission is SYNC, requestPermission is CALLBACK, and other actions get null.
        switch (request.getAction()) {
            case ACTION_CHECK_PERMISSION:
                Mode mode = Mode.SYNC;
                AppMethodBeat.B(3788);
                return mode;
            case ACTION_REQUEST_PERMISSION:
                Mode mode2 = Mode.CALLBACK;
                AppMethodBeat.B(3788);
                return mode2;
            default:
                AppMethodBeat.B(3788);
                return null;
        }
    }

    @Override
    public Response invoke(Request request) {
        AppMethodBeat.x(3704);
        String action = request.getAction();
        Log.d(TAG, "invoke action: " + action);
        switch (action) {
            case ACTION_REQUEST_PERMISSION:
                requestPermission(request);
                // Code 3 is returned whatever requestPermission did; the real outcome travels
                // through the callback.
                Response response = new Response(3);
                AppMethodBeat.B(3704);
                return response;
            case ACTION_CHECK_PERMISSION:
                JSONObject result = checkPermission(request);
                // An empty object marks a failure in checkPermission or makeResult and is answered
                // with 200.
                if (result.length() > 0) {
                    Response response2 = new Response(0, result);
                    AppMethodBeat.B(3704);
                    return response2;
                }
                Response response3 = new Response(200);
                AppMethodBeat.B(3704);
                return response3;
            default:
                // Unknown actions get code 205.
                Response response4 = new Response(205);
                AppMethodBeat.B(3704);
                return response4;
        }
    }


}
