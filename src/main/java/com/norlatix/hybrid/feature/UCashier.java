/*
 * Exposes a hybrid feature whose pay and payV2 actions let web content start a native cashier for
 * an order and later receive the payment outcome. Both actions check their input, then hand the
 * order, plus optional extras in payV2, to doPay. doPay registers a native event, launches the
 * cashier entry with that event's id, and returns an empty response at once. When the cashier
 * finishes, the event's dispatch turns the result code and Intent into a JSON string through
 * makeResult and sends it back through FeatureResponder. Every return path calls
 * AppMethodBeat.exit with the same id that was passed to enter.
 */
package com.norlatix.hybrid.feature;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.entry.EntryManager;
import com.xiaomi.jr.hybrid.NativeInterface;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;
import com.xiaomi.jr.hybrid.NativeEventRegistry;
import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;

import app.util.BundleJsonUtils;
import app.util.WalletLog;

import org.json.JSONException;
import org.json.JSONObject;

@Feature("UCashier")
public class UCashier extends BaseFeature {
    private static final String TAG = "UPay_Feature";

    private static final String KEY_CODE = "code";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_RESULT = "result";
    private static final String KEY_EXTRAS = "extras";
    private static final String KEY_ORDER = "order";

    /**
     * Reported as the code when the result Intent carries no code extra.
     */
    private static final int ERROR_CODE_INVALID = -1;

    /**
     * Builds the JSON payload sent back to the page: code is always present, while message and
     * result appear only when non-empty. For example, an Intent with code 0 and message "ok" but
     * no result yields an object holding code 0 and message "ok"; an empty Intent yields just code
     * -1.
     */
    private String makeResult(Intent data) {
        AppMethodBeat.enter(63872);
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_CODE, data.getIntExtra(KEY_CODE, ERROR_CODE_INVALID));

            String message = data.getStringExtra(KEY_MESSAGE);
            if (!TextUtils.isEmpty(message)) {
                json.put(KEY_MESSAGE, message);
            }

            String result = data.getStringExtra(KEY_RESULT);
            if (!TextUtils.isEmpty(result)) {
                json.put(KEY_RESULT, result);
            }
        } catch (JSONException e) {
            // won't happen
        }

        String retVal = json.toString();
        AppMethodBeat.exit(63872);
        return retVal;
    }

    /**
     * Returns at once; the real payment outcome reaches the page later through the event
     * registered here. A launch that throws IllegalArgumentException is reported right away with
     * code 204 and the exception message.
     */
    private HybridResponse doPay(final HybridContext<String> context, String order, Bundle extras) {
        AppMethodBeat.enter(63854);
        HybridResponse result;
        try {
            // launch pay
            NativeInterface.NativeEvent event = new NativeInterface.NativeEvent() {
                @Override
                public void dispatch(Object... params) {
                    AppMethodBeat.enter(63794);
                    super.dispatch(params);
                    // dispatch expects the activity result code first and the result Intent
                    // second.
                    int resultCode = (int) params[0];
                    Intent data = (Intent) params[1];
                    WalletLog.debugWithTag(TAG, "resultCode : " + resultCode + " ; data == null ? " + (data == null));
                    // A missing Intent is replaced by an empty one so makeResult still yields a
                    // payload, which then holds code -1.
                    if (null == data) {
                        data = new Intent();
                    }
                    // make result
                    String result = makeResult(data);

                    HybridResponse response;
                    // Result codes map to response code 0 for RESULT_OK, 100 for RESULT_CANCELED
                    // and 200 for anything else; the JSON payload is built the same way in each
                    // case.
                    if (resultCode == Activity.RESULT_OK) {
                        // pay success
                        WalletLog.debugWithTag(TAG, "ucashier pay  success");
                        response = new HybridResponse(0, result, null);
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        // pay canceled
                        WalletLog.debugWithTag(TAG, "ucashier pay  canceled");
                        response = new HybridResponse(100, result, null);
                    } else {
                        // pay error
                        WalletLog.debugWithTag(TAG, "ucashier pay  error:" + result);
                        response = new HybridResponse(200, result, null);
                    }
                    FeatureResponder.respond(context, response);
                    AppMethodBeat.exit(63794);
                }
            };
            // Registered before the launch so the id passed to the entry below already resolves to
            // this event when the result arrives.
            NativeEventRegistry.register(event);
            WalletLog.debugWithTag(TAG, "start launch pay");

            Bundle params = new Bundle();
            // Extras are copied first, so the order put next overwrites any extras key named
            // "order".
            if (null != extras && !extras.isEmpty()) {
                params.putAll(extras);
            }
            // launch ucashier
            params.putString(KEY_ORDER, order);
            EntryManager.getInstance().enterByIdFromFragment("norlatix.ucashier",
                    context.getFeature().getFragment(), params, event.getId());
            // The caller gets no result now and waits for the event to respond.
            result = HybridResponse.EMPTY;
        } catch (IllegalArgumentException e) {
            WalletLog.errorWithTagAndThrowable(TAG, "launch pay error", e);
            // expose error now
            HybridResponse response = new HybridResponse(204, e.getMessage());

            AppMethodBeat.exit(63854);
            return response;
        }
        AppMethodBeat.exit(63854);
        return result;
    }

    /**
     * Action: pay
     *
     * @param context param, whose data is the order
     *
     * @return the launch result; the payment result is sent back later
     */
    @Action(paramClazz = String.class)
    public HybridResponse pay(final HybridContext<String> context) {
        AppMethodBeat.enter(63817);
        // In this action the order comes straight from the context data as a string.
        String order = context.getData();
        // A null or empty order is rejected with code 200 and the cashier is not launched.
        if (TextUtils.isEmpty(order)) {
            HybridResponse response = new HybridResponse(200,
                    "order is empty");
            WalletLog.errorWithTag(TAG, "get order info is empty");
            AppMethodBeat.exit(63817);
            return response;
        }

        HybridResponse result = doPay(context, order, null);

        AppMethodBeat.exit(63817);
        return result;
    }

    /**
     * Action: payV2
     *
     * @param context param, a JSON object with the order and optional extras
     *
     * @return the launch result; the payment result is sent back later
     */
    @Action(paramClazz = String.class)
    public HybridResponse payV2(final HybridContext<String> context) {
        AppMethodBeat.enter(63832);
        // Expects a JSON object with a required "order" string and an optional "extras" object.
        String params = context.getParam();
        if (TextUtils.isEmpty(params)) {
            HybridResponse response = new HybridResponse(200,
                    "payV2 params is empty");
            WalletLog.errorWithTag(TAG, "payV2 params is empty");
            AppMethodBeat.exit(63832);
            return response;
        }

        HybridResponse result;
        try {
            JSONObject json = new JSONObject(params);
            // getString throws when order is absent, which lands in the catch below as invalid
            // params.
            String order = json.getString(KEY_ORDER);
            if (TextUtils.isEmpty(order)) {
                result = new HybridResponse(200, "order is empty");
                AppMethodBeat.exit(63832);
                return result;
            }
            JSONObject extrasJsonObject = json.optJSONObject(KEY_EXTRAS);
            Bundle extras = null;
            if (extrasJsonObject != null) {
                // Extras are converted into a Bundle so doPay can merge them into the launch
                // arguments.
                extras = BundleJsonUtils.jsonToBundle(extrasJsonObject);
            }
            result = doPay(context, order, extras);
        } catch (Exception e) {
            result = new HybridResponse(200, "invalid params");
            AppMethodBeat.exit(63832);
            return result;
        }
        AppMethodBeat.exit(63832);
        return result;
    }
}
