/*
 * Opens the bank card list by launching BankCardListActivity with RecyclerBankCardListFragment.
 * The caller's payload is passed through unchanged as the fragment arguments.
 */
package com.norlatix.bankcard.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.bankcard.ui.BankCardListActivity;
import com.norlatix.bankcard.ui.RecyclerBankCardListFragment;
import com.norlatix.common.entry.IEntry;

/**
 * 银行卡列表页ENTRY
 */
public class BankCardListLocalEntry implements IEntry {

    @Override
    public String getId() {
        return "norlatix.bankCardList";
    }

    @Override
    public boolean available(Context context) {
        // Always available, unlike the NFC card list entry, which checks TsmUtils first.
        return true;
    }

    @Override
    public void enterForResult(ContextEnterInterface contextEnter,
                               Bundle payload,
                               int requestCode) {
        AppMethodBeat.x(22207);
        Intent intent = new Intent(contextEnter.getContext(), BankCardListActivity.class);
        intent.putExtra("fragment", RecyclerBankCardListFragment.class.getName());
        // Passed as-is, so a null payload means the fragment gets no arguments bundle.
        intent.putExtra("fragmentArguments", payload);
        contextEnter.enter(intent, requestCode);
        AppMethodBeat.B(22207);
    }
}
