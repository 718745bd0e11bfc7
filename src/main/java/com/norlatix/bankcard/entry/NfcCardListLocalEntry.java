/*
 * Opens the NFC card list, choosing between an external card list and the app's own list based on
 * TsmUtils. The external list takes priority when both are enabled. When neither applies, or the
 * external intent has no handling activity, nothing is launched.
 */
package com.norlatix.bankcard.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.bankcard.ui.BankCardListActivity;
import com.norlatix.bankcard.ui.RecyclerBankCardListFragment;
import com.norlatix.common.entry.IEntry;
import com.norlatix.tsm.TsmUtils;

import app.util.WalletLog;

@Entry(id="norlatix.nfcCardList")
public class NfcCardListLocalEntry implements IEntry{

    /**
     * Used only for the canOpen debug log; the fallback log in enterForResult uses getId() as its
     * tag instead.
     */
    private static final String logTag;

    static {
        AppMethodBeat.x(22247);
        logTag = NfcCardListLocalEntry.class.getSimpleName();
        AppMethodBeat.B(22247);
    }

    @Override
    public boolean available(Context context) {
        AppMethodBeat.x(22225);
        // Checks the same two TsmUtils conditions that enterForResult branches on, so an available
        // entry has at least one target to try.
        boolean available = TsmUtils.useExternalCardList(context) || TsmUtils.useLocalCardList(context);
        AppMethodBeat.B(22225);
        return available;
    }

    @Override
    public String getId() {
        return "norlatix.nfcCardList";
    }

    @Override
    public void enterForResult(ContextEnterInterface contextEnter, Bundle payload, int requestCode) {
        AppMethodBeat.x(22244);
        if(TsmUtils.useExternalCardList(contextEnter.getContext())){
            Intent intent = TsmUtils.createCardListIntent(payload);
            // resolveActivity returns null when no installed activity handles the intent. In that
            // case the entry returns without launching, so the caller receives no result for
            // requestCode.
            boolean canOpen = intent.resolveActivity(contextEnter.getContext().getPackageManager()) != null;
            WalletLog.debugWithTag(logTag, "canOpen : " + canOpen);
            if(canOpen){
                contextEnter.enter(intent, requestCode);
            }
        }else if(TsmUtils.useLocalCardList(contextEnter.getContext())) {
            // Same launch as BankCardListLocalEntry: the payload goes through unchanged as the
            // fragment arguments.
            Intent intent = new Intent(contextEnter.getContext(), BankCardListActivity.class);
            intent.putExtra("fragment", RecyclerBankCardListFragment.class.getName());
            intent.putExtra("fragmentArguments", payload);
            contextEnter.enter(intent, requestCode);
        }else{
            Log.d(getId(), "no available entry target");
        }
        AppMethodBeat.B(22244);
    }
}
