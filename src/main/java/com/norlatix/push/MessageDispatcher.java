package com.norlatix.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands a push message's content (JSON) to the handlers that read it: an "entry" object is
 * tracked and opened, a "content" field goes to the wallet handler, and type "tradeRecord" hands
 * the trade records' deeplink to the wallet app's package.
 */
public class MessageDispatcher {
    private static final String TAG = "MessageDispatcher";

    public static void dispatch(Context context, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        JSONObject message;
        try {
            message = new JSONObject(content);
        } catch (JSONException e) {
            Log.e(TAG, "not a push message: " + content, e);
            return;
        }
        if (message.has("entry")) {
            new TrackedEntryPushHandler().handle(context, content);
            new EntryPushHandler().handle(context, content);
        } else if (message.has("content")) {
            new WalletPushHandler().handle(context, content);
        } else if ("tradeRecord".equals(message.optString("type"))) {
            new TradeRecordAction().handle(context, content);
        } else {
            Log.w(TAG, "no handler for push message: " + content);
        }
    }
}
