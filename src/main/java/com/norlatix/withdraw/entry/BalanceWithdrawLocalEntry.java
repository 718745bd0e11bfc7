/*
 * Entry registered as norlatix.balanceWithdraw that is always available and opens the withdraw
 * amount screen. It starts CommonActivity with WithdrawAmountFragment's class name and an
 * arguments bundle, passing the caller's request code through for a result.
 */
package com.norlatix.withdraw.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.common.entry.IEntry;
import com.norlatix.common.ui.pub.CommonActivity;
import com.norlatix.withdraw.ui.WithdrawAmountFragment;

@Entry(id = "norlatix.balanceWithdraw")
public class BalanceWithdrawLocalEntry implements IEntry {

    @Override
    public boolean available(Context context) {
        return true;
    }

    @Override
    public String getId() {
        return "norlatix.balanceWithdraw";
    }

    @Override
    public void enterForResult(ContextEnterInterface context, Bundle bundle, int requestCode) {
        AppMethodBeat.x(1752);
        Intent intent = new Intent(context.getContext(), CommonActivity.class);
        intent.putExtra("fragment", WithdrawAmountFragment.class.getName());
        Bundle fragmentArguments = new Bundle();
        // Only myBalance is copied to the fragment. With a null bundle the arguments stay empty,
        // and a bundle lacking the key gives 0 from getLong.
        if (bundle != null) {
            long balance = bundle.getLong("myBalance");
            fragmentArguments.putLong("myBalance", balance);
        }
        intent.putExtra("fragmentArguments", fragmentArguments);
        context.enter(intent, requestCode);
        AppMethodBeat.B(1752);
    }
}
