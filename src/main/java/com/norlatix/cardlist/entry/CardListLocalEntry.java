package com.norlatix.cardlist.entry;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.common.data.UrlHelper;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.entry.IEntry;

/**
 * The id must stay equal to getId().
 */
@Entry(id = "norlatix.cardList")
public class CardListLocalEntry implements IEntry {
    @Override
    public String getId() {
        return "norlatix.cardList";
    }

    @Override
    public boolean available(Context context) {
        return true;
    }

    @Override
    public void enterForResult(ContextEnterInterface context, Bundle args, int requestCode) {
        AppMethodBeat.x(82221);
        // Opens the card web page under "norlatix_web.cardList" and passes args and requestCode
        // through. The context must be an Activity, or the cast throws ClassCastException.
        EntryManager.getInstance()
                .openUrlFromActivity(
                        "norlatix_web.cardList",
                        (Activity) context.getContext(),
                        UrlHelper.getUrl("/home/card#/"),
                        args,
                        requestCode);
        AppMethodBeat.B(82221);
    }
}
