/*
 * Registers the norlatix.bindAllCard entry, which builds an Intent for adding a bank card and
 * hands it to the caller's ContextEnterInterface with the request code. The incoming args are
 * never read; a fresh empty Bundle is used instead. When TsmUtils reports a version between 22 and
 * 25, the card-issue intent from TsmUtils is used. Otherwise CommonActivity hosts
 * AddBankCardEntryFragment.
 */
package com.norlatix.bindcard.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.common.entry.IEntry;
import com.norlatix.common.ui.pub.CommonActivity;
import com.norlatix.tsm.TsmUtils;
import com.norlatix.wallet.ui.bankcard.AddBankCardEntryFragment;

@Entry(id = "norlatix.bindAllCard")
public class BindAllCardLocalEntry implements IEntry {
    @Override // com.norlatix.common.entry.IEntry
    public String getId() {
        return "norlatix.bindAllCard";
    }

    @Override // com.norlatix.common.entry.IEntry
    public void enterForResult(IEntry.ContextEnterInterface ctx, Bundle args, int requestCode) {
        Intent i;
        AppMethodBeat.x(63271);
        Bundle newArgs = new Bundle();
        // Both branches receive the same new, empty Bundle, so nothing from args reaches the next
        // screen.
        if (TsmUtils.isTsmVersionBetween22And25(ctx.getContext())) {
            i = TsmUtils.createBankCardIssueIntent(newArgs);
        } else {
            i = new Intent(ctx.getContext(), CommonActivity.class);
            i.putExtra("fragment", AddBankCardEntryFragment.class.getName());
            i.putExtra("fragmentArguments", newArgs);
        }
        ctx.enter(i, requestCode);
        AppMethodBeat.B(63271);
    }

    @Override // com.norlatix.common.entry.IEntry
    public boolean available(Context context) {
        // Always true, so this entry is offered for any context.
        return true;
    }
}
