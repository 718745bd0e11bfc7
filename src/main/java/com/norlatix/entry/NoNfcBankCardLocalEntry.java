/*
 * Opens the bank-card list page. available is gated by TsmUtils.isCardTypeOneSupported.
 * enterForResult builds the list intent from the caller's bundle and launches it through the enter
 * interface with the given request code.
 */
package com.norlatix.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.common.entry.IEntry;
import com.norlatix.tsm.TsmUtils;

import app.util.WalletLog;

/**
 * 打开银行卡列表页
 */
@Entry(id = "norlatix.noNfcBankCard")
public class NoNfcBankCardLocalEntry implements IEntry {
    private static final String TAG;

    static {
        AppMethodBeat.x(36479);
        TAG = NoNfcBankCardLocalEntry.class.getSimpleName();
        AppMethodBeat.B(36479);
    }

    @Override
    public boolean available(Context context) {
        AppMethodBeat.x(36454);
        boolean supported = TsmUtils.isCardTypeOneSupported(context);
        AppMethodBeat.B(36454);
        return supported;
    }

    @Override
    public void enterForResult(ContextEnterInterface enterInterface, Bundle bundle,
                               int requestCode) {
        AppMethodBeat.x(36473);
        Intent intent = TsmUtils.createCardListIntentFromBundle(bundle);
        // A null from resolveActivity means no activity can take the intent. enter is then
        // skipped, and the outcome shows only in the debug log.
        boolean canOpen = intent.resolveActivity(enterInterface.getContext().getPackageManager())
                != null;
        WalletLog.debugWithTag(TAG, "canOpen : " + canOpen);
        if (canOpen) {
            enterInterface.enter(intent, requestCode);
        }
        AppMethodBeat.B(36473);
    }

    @Override
    public String getId() {
        // Matches the @Entry annotation id.
        return "norlatix.noNfcBankCard";
    }
}
