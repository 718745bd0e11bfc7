/*
 * Opens the card detail screen. It builds an Intent for CardListActivity that names
 * CardDetailFragment as the fragment to show, parses the incoming Bundle into a CardInfo for the
 * fragment's arguments, and passes the Intent to the caller's context with the request code so a
 * result can come back.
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

@Entry(id = "norlatix.cardDetail")
public class CardDetailLocalEntry implements IEntry {
    @Override
    public String getId() {
        return "norlatix.cardDetail";
    }

    @Override
    public boolean available(Context context) {
        return true;
    }

    @Override
    public void enterForResult(ContextEnterInterface context, Bundle args, int requestCode) {
        AppMethodBeat.x(82206);
        Intent intent = new Intent(context.getContext(), CardListActivity.class);
        intent.putExtra("fragment", CardDetailFragment.class.getName());
        Bundle fragArgs = new Bundle();
        // With null args the fragment still opens, with an empty arguments Bundle and no
        // "bankCard" entry.
        if (args != null) {
            JSONObject extra = BundleJsonUtils.toJson(args);
            try {
                fragArgs.putSerializable("bankCard", CardInfo.parse(extra));
            } catch (JSONException e) {
                // A parse failure is logged under this entry's id, and the screen still opens
                // without a card.
                Log.d(getId(), "parse card info failed", e);
            }
        }
        intent.putExtra("fragmentArguments", fragArgs);
        context.enter(intent, requestCode);
        AppMethodBeat.B(82206);
    }
}
