/*
 * Provides the NFC bank-card issuing entry. available defers to TsmUtils.isBankCardIssueSupported.
 * enterForResult turns the caller's bundle into a bank-card issue intent through TsmUtils and
 * hands it to the enter interface with the request code.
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
 * NFC银行卡入口
 */
@Entry(id = "norlatix.nfcBankCard")
public class NfcBankCardLocalEntry implements IEntry {
    private static final String TAG;

    static {
        AppMethodBeat.x(36415);
        TAG = NfcBankCardLocalEntry.class.getSimpleName();
        AppMethodBeat.B(36415);
    }

    @Override
    public boolean available(Context context) {
        AppMethodBeat.x(36398);
        boolean supported = TsmUtils.isBankCardIssueSupported(context);
        AppMethodBeat.B(36398);
        return supported;
    }

    @Override
    public void enterForResult(ContextEnterInterface enterInterface, Bundle bundle,
                               int requestCode) {
        AppMethodBeat.x(36412);
        Intent intent = TsmUtils.createBankCardIssueIntent(bundle);
        // The intent is launched only if the package manager resolves it to an activity. When it
        // resolves to null, enter is skipped and only a canOpen false debug line is written.
        boolean canOpen = intent.resolveActivity(enterInterface.getContext().getPackageManager())
                != null;
        WalletLog.debugWithTag(TAG, "canOpen : " + canOpen);
        if (canOpen) {
            enterInterface.enter(intent, requestCode);
        }
        AppMethodBeat.B(36412);
    }

    @Override
    public String getId() {
        // Same string as the @Entry annotation id.
        return "norlatix.nfcBankCard";
    }
}
