/*
 * Routes a wallet push. A non-empty content field is itself treated as a whole push message and
 * handed to EntryPushHandler, so it must be JSON carrying an entry object; otherwise the wallet is
 * opened through a view intent action. Outer JSON that cannot be parsed returns before either
 * path.
 */
package com.norlatix.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletPushHandler extends PushHandler {
    @Override
    public void handle(Context context, String message) {
        AppMethodBeat.x(414);
        String deepLink = null;
        try {
            JSONObject jsonObject = new JSONObject(message);
            deepLink = jsonObject.optString("content");
        } catch (JSONException e) {
            e.printStackTrace();
            AppMethodBeat.B(414);
            return;
        }

        // optString yields "" for a missing key, so an empty value falls back to the wallet
        if (!TextUtils.isEmpty(deepLink)) {
            EntryPushHandler pushHandler = new EntryPushHandler();
            pushHandler.handle(context, deepLink);
        } else {
            // NEW_TASK lets this start from a context that is not an activity.
            Intent intent = new Intent("com.xiaomi.action.VIEW_NORLATIX_WALLET");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        AppMethodBeat.B(414);
    }
}
