/*
 * Opens the bank card detail screen. It launches CommonActivity hosting BankCardDetailFragment.
 * When the payload parses into a BriefBankCard, that card is passed as the "bankCard" fragment
 * argument.
 */
package com.norlatix.bankcard.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.bankcard.ui.BankCardDetailFragment;
import com.norlatix.common.entry.IEntry;
import com.norlatix.common.ui.pub.CommonActivity;
import com.norlatix.counter.model.BriefBankCard;

import app.util.BundleJsonUtils;

/**
 * 银行卡详情页ENTRY
 */
public class BankCardDetailLocalEntry implements IEntry {

    @Override
    public String getId() {
        // Identifier under which this entry is looked up.
        return "norlatix.bankCardDetail";
    }

    @Override
    public boolean available(Context context) {
        // Always available; no runtime condition is checked.
        return true;
    }

    @Override
    public void enterForResult(ContextEnterInterface contextEnter, Bundle payload, int requestCode) {
        AppMethodBeat.x(22182);

        Intent intent = new Intent(contextEnter.getContext(), CommonActivity.class);
        intent.putExtra("fragment", BankCardDetailFragment.class.getName());

        final Bundle arguments = new Bundle();
        // The payload bundle is converted to JSON so it can be parsed by the same
        // BriefBankCard.parseFromJson used for server data.
        if(payload != null){
            BriefBankCard bankCard = BriefBankCard.parseFromJson(BundleJsonUtils.toJson(payload));
            if(bankCard != null){
                arguments.putSerializable("bankCard", bankCard);
            }
        }
        // The arguments bundle is attached even when empty, so the fragment always receives one,
        // with or without a "bankCard" key.
        intent.putExtra("fragmentArguments", arguments);
        contextEnter.enter(intent, requestCode);
        AppMethodBeat.B(22182);
    }
}
