/*
 * Shared string constants for passing AI action requests and results: keys for request ids, input,
 * status, type, target code and output, a method name for reporting a result, and the action name.
 */
package com.xiaomi.jr.app.action;

public interface AIAction {
    public static final String AI_ACTION = "ai_action";
    /**
     * Status value that marks a successful action.
     */
    public static final int CODE_SUCCESS = 0;
    public static final String KEY_ACTION_CALLBACK_URI = "action_callback_uri";
    public static final String KEY_ACTION_FOREGROUND_INPUT = "foreground_input";
    public static final String KEY_ACTION_REQUEST_ID = "action_request_id";
    public static final String KEY_CLIENT_REQUEST_ID = "client_request_id";
    public static final String KEY_IN = "in";
    public static final String KEY_STATUS = "status";
    public static final String KEY_TARGET_CODE = "target_code";
    public static final String KEY_TARGET_OUT = "target_out";
    public static final String KEY_TARGET_RESPONSE_ID = "target_response_id";
    public static final String KEY_TYPE = "type";
    /**
     * Action name kept as one URN string and used whole.
     */
    public static final String KE_ACTION_NAME = "urn:aiot-spec-v3:com.mi.phones:action:[com.norlatix.wallet/gasStation/homepage]:0:1.0";
    public static final String METHOD_ACTION_RESULT = "action_result";
}
