/*
 * Registers a second entry id for the card detail screen. The Bundle is converted to JSON and
 * parsed into a CardInfo stored under "bankCard". That is wrapped as the fragment arguments for
 * CardDetailFragment inside CardListActivity, and the Intent is started through the caller's
 * context for a result.
 */
package com.norlatix.cardlist.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.cardlist.data.CardInfo;
import com.norlatix.cardlist.ui.CardDetailFragment;
import com.norlatix.cardlist.ui.CardListActivity;
import com.norlatix.common.entry.IEntry;

import app.util.BundleJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same flow as "norlatix.cardDetail", opening the same fragment. This id and getId() must stay equal.
 */
@Entry(id = "norlatix.bankCardDetail")
public class OldCardDetailLocalEntry implements IEntry {
    @Override
    public String getId() {
        return "norlatix.bankCardDetail";
    }

    @Override
    public boolean available(Context context) {
        return true;
    }

    @Override
    public void enterForResult(ContextEnterInterface context, Bundle args, int requestCode) {
        AppMethodBeat.x(82255);
        Intent intent = new Intent(context.getContext(), CardListActivity.class);
        intent.putExtra("fragment", CardDetailFragment.class.getName());
        Bundle fragArgs = new Bundle();
        // Null args skip parsing, so the fragment receives an empty arguments Bundle.
        if (args != null) {
            JSONObject extra = BundleJsonUtils.toJson(args);
            try {
                fragArgs.putSerializable("bankCard", CardInfo.parse(extra));
            } catch (JSONException e) {
                // On a JSONException the failure is logged with this id as the tag, and the screen
                // still opens without a card.
                Log.d(getId(), "parse card info failed", e);
            }
        }
        intent.putExtra("fragmentArguments", fragArgs);
        context.enter(intent, requestCode);
        AppMethodBeat.B(82255);
    }
}
