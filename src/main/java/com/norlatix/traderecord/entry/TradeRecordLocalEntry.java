/*
 * Sends a trade record request to one of two screens. If the params carry a non-empty tradeId, it
 * opens TradeDetailFragment inside CommonPadActivity; if not, it opens TradeRecordActivity with
 * tradeType. Both branches pass the intent and requestCode to the caller's enter method.
 */
package com.norlatix.traderecord.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.common.entry.IEntry;
import com.norlatix.common.ui.pub.CommonPadActivity;
import com.norlatix.traderecord.ui.TradeDetailFragment;
import com.norlatix.traderecord.ui.TradeRecordActivity;

@Entry(id = "norlatix.tradeRecord")
public class TradeRecordLocalEntry implements IEntry {

    public TradeRecordLocalEntry() {
    }

    @Override
    public String getId() {
        // Returns the same id as the Entry annotation on the class.
        return "norlatix.tradeRecord";
    }

    @Override
    public void enterForResult(
            ContextEnterInterface contextEnter,
            Bundle params,
            int requestCode) {
        AppMethodBeat.x(77945);

        // Both stay null when params is null, and that case falls through to the list branch.
        String tradeType = null;
        String tradeId = null;
        if (params != null) {
            tradeType = params.getString("tradeType");
            tradeId = params.getString("tradeId");
        }
        // isEmpty treats null and "" alike, so tradeId "T1" opens the detail screen and a missing
        // id opens the list. The fragment's handleArguments also requires this, since it throws on
        // an empty id.
        if (!TextUtils.isEmpty(tradeId)) {
            Intent intent = new Intent(contextEnter.getContext(), CommonPadActivity.class);
            intent.putExtra("fragment", TradeDetailFragment.class.getName());
            Bundle arguments = new Bundle();
            arguments.putString("tradeType", tradeType);
            arguments.putString("tradeId", tradeId);
            intent.putExtra("fragmentArguments", arguments);
            contextEnter.enter(intent, requestCode);
        } else {
            Intent intent = new Intent(contextEnter.getContext(), TradeRecordActivity.class);
            intent.putExtra("tradeType", tradeType);

            contextEnter.enter(intent, requestCode);
        }
        AppMethodBeat.B(77945);
    }

    @Override
    public boolean available(Context context) {
        return true;
    }
}
