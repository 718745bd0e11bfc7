/*
 * Registers "norlatix.balanceRecharge" as an entry that opens CommonActivity with
 * RechargeAmountFragment named in the "fragment" extra and waits for a result.
 */
package com.norlatix.recharge.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.common.entry.IEntry;
import com.norlatix.common.ui.pub.CommonActivity;
import com.norlatix.recharge.ui.RechargeAmountFragment;

@Entry(id = "norlatix.balanceRecharge")
public class BalanceRechargeLocalEntry implements IEntry {
    @Override
    public String getId() {
        return "norlatix.balanceRecharge";
    }

    @Override
    public void enterForResult(ContextEnterInterface contextEnterInterface, Bundle params, int reqCode) {
        AppMethodBeat.x(1020);
        Intent intent = new Intent(contextEnterInterface.getContext(), CommonActivity.class);
        intent.putExtra("fragment", RechargeAmountFragment.class.getName());
        contextEnterInterface.enter(intent, reqCode);
        AppMethodBeat.B(1020);
    }

    @Override
    public boolean available(Context context) {
        return true;
    }
}
