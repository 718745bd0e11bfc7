/*
 * Registers the norlatix.oneClickBindCard entry, which opens OneClickBindCardEntryFragment in
 * TranslucentActivity for a result and forwards args as the fragment arguments. Unlike the other
 * bind-card entries, this one reports itself unavailable.
 */
package com.norlatix.bindcard.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.bindcard.ui.OneClickBindCardEntryFragment;
import com.norlatix.common.entry.IEntry;
import com.norlatix.common.ui.pub.TranslucentActivity;

import app.util.WalletLog;

@Entry(id = "norlatix.oneClickBindCard")
public class OneClickBindCardLocalEntry implements IEntry {
    private static final String TAG = "OneClickBindCardEntry";

    @Override // com.norlatix.common.entry.IEntry
    public String getId() {
        return "norlatix.oneClickBindCard";
    }

    @Override // com.norlatix.common.entry.IEntry
    public void enterForResult(IEntry.ContextEnterInterface ctx, Bundle args, int requestCode) {
        Bundle fragmentArgs;
        AppMethodBeat.x(63359);
        // Null args are logged and replaced by an empty Bundle, so the fragment always gets a
        // non-null arguments extra.
        if (args == null) {
            WalletLog.debugWithTag(TAG, "args is null");
            fragmentArgs = new Bundle();
        } else {
            fragmentArgs = args;
        }
        Intent i = new Intent(ctx.getContext(), TranslucentActivity.class);
        i.putExtra("fragment", OneClickBindCardEntryFragment.class.getName());
        i.putExtra("fragmentArguments", fragmentArgs);
        ctx.enter(i, requestCode);
        AppMethodBeat.B(63359);
    }

    /**
     * Returns false for every context, while norlatix.bindCard, norlatix.bindAllCard and
     * norlatix.bindNfcCard return true.
     */
    @Override // com.norlatix.common.entry.IEntry
    public boolean available(Context context) {
        return false;
    }
}
