/*
 * Builds the result of a feature call as a code, a content object and an error string, which
 * toString turns into JSON. Code 0 goes with content, while errors carry a nonzero code. The
 * nested subclasses fix that code and error for three failure kinds: 206 for an invalid param, 203
 * for denied permissions and 200 for an exception.
 */
package com.xiaomi.jr.hybrid;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.xiaomi.jr.permission.PermissionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response of performing features.
 */
public class HybridResponse {
    /**
     * 0 means success; setError makes 200 the default failure code.
     */
    @SerializedName("code")
    private int code;

    /**
     * Response content, serialized as json by {@link #toString()}.
     */
    @SerializedName("content")
    private Object content;

    @SerializedName("error")
    private String error;

    /**
     * Shared instance with code 0 and neither content nor error.
     */
    public static final HybridResponse EMPTY = new HybridResponse(0, null);

    public HybridResponse(Object content) {
        this(0, content, null);
    }

    public HybridResponse(int code, String error) {
        this(code, null, error);
    }

    public HybridResponse(int code, Object content, String error) {
        this.code = code;
        this.content = content;
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public Object getContent() {
        return content;
    }

    public String getError() {
        return error;
    }

    public void setContent(Object content) {
        // Non-null content resets code to 0 but leaves any error in place, while null content
        // keeps the current code.
        if (content != null) {
            this.code = 0;
        }
        this.content = content;
    }

    public void setCodeAndError(int code, String error) {
        this.code = code;
        this.error = error;
    }

    public void setError(String error) {
        // A response that is still at success gets code 200, and any nonzero code already set
        // stays; for example, code 206 stays 206.
        if (code == 0) {
            code = 200;
        }
        this.error = error;
    }

    @Override
    public String toString() {
        // Uses the Gson instance from FeatureResponder, so the JSON keys follow the SerializedName
        // annotations: code, content and error.
        return FeatureResponder.getGson().toJson(this);
    }

    /**
     * Response of invalid param.
     */
    public static class InvalidParamResponse extends HybridResponse {
        public InvalidParamResponse(HybridContext context) {
            this(context, null);
        }

        public InvalidParamResponse(HybridContext context, String detail) {
            // With param "x", action "pay" and no detail, the error reads "invalid param=x in
            // action=pay"; a detail is added after a comma.
            super(206, "invalid param=" + context.getParam() + " in action="
                    + context.getAction() + (detail != null ? ", " + detail : ""));
        }
    }

    /**
     * Response of permission denied.
     */
    public static class PermissionDeniedResponse extends HybridResponse {
        /**
         * Maps each short name reported to callers to the group string that
         * PermissionUtil.getPermissionGroup is compared with.
         */
        public static final Map<String, String> PERMISSION_GROUPS = new HashMap<>();

        static {
            PERMISSION_GROUPS.put("location", "android.permission-group.LOCATION");
            PERMISSION_GROUPS.put("camera", "android.permission-group.CAMERA");
            PERMISSION_GROUPS.put("storage", "android.permission-group.STORAGE");
            PERMISSION_GROUPS.put("phone", "android.permission-group.PHONE");
            PERMISSION_GROUPS.put("calendar", "android.permission-group.CALENDAR");
            PERMISSION_GROUPS.put("microphone", "android.permission-group.MICROPHONE");
            PERMISSION_GROUPS.put("contacts", "android.permission-group.CONTACTS");
            PERMISSION_GROUPS.put("accounts", "android.permission.GET_ACCOUNTS");
        }

        public PermissionDeniedResponse(Context context, String[] permissions) {
            // The denied-names JSON goes into the error field, not into content.
            super(203, buildDeniedJson(context, permissions));
        }

        /**
         * Yields {"denied":[...]}; if the JSON put fails, the exception is dropped and the result
         * is "{}".
         */
        private static String buildDeniedJson(Context context, String[] permissions) {
            JSONObject object = new JSONObject();
            try {
                List<String> deniedPermissions = findDeniedPermissions(context, permissions);
                object.put("denied", new JSONArray(deniedPermissions));
            } catch (JSONException e) {
                // ignore
            }

            return object.toString();
        }

        /**
         * Looks up the group of each requested permission and collects the short names whose group
         * string matches, so two camera permissions give ["camera"] only once. A permission whose
         * group matches no entry adds nothing, and an empty array gives an empty list.
         */
        public static List<String> findDeniedPermissions(Context context, String[] permissions) {
            List<String> deniedPermissions = new ArrayList<>();
            for (String permission : permissions) {
                String perGroup = PermissionUtil.getPermissionGroup(context, permission);
                for (String name : PERMISSION_GROUPS.keySet()) {
                    if (TextUtils.equals(PERMISSION_GROUPS.get(name), perGroup)) {
                        if (!deniedPermissions.contains(name)) {
                            deniedPermissions.add(name);
                        }
                    }
                }
            }
            return deniedPermissions;
        }
    }

    /**
     * Response of exception.
     */
    public static class ExceptionResponse extends HybridResponse {
        public ExceptionResponse(HybridContext context, Exception e) {
            this(context, e.getMessage());
        }

        public ExceptionResponse(HybridContext context, String detail) {
            // With action "pay" and detail "timeout", the error reads "exception in perform pay:
            // timeout"; a null exception message shows up as "null".
            super(200, "exception in perform " + context.getAction() + ": " + detail);
        }
    }
}
