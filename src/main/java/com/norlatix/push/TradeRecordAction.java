/*
 * Handles a push by opening the wallet app's transfer trade-record page through a VIEW intent
 * bound to that package, and ignores the data string; FLAG_ACTIVITY_NEW_TASK is needed because the
 * context need not be an Activity.
 */
package com.norlatix.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class TradeRecordAction extends PushHandler {

    @Override
    public void handle(Context context, String data) {
        AppMethodBeat.x(946);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.norlatix.wallet");
        intent.setData(Uri.parse("norlatix://walletapp?id=norlatix.tradeRecord&tradeType=transfer"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        AppMethodBeat.B(946);

    }
}
