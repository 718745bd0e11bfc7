/*
 * Launches the payment counter for one order. enterForResult requires a non-empty "order" string
 * in args. It then sends an action intent limited to the app's own package, carrying the order and
 * the optional "extra" bundle. The request code goes to enter.
 */
package com.norlatix.wallet.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.common.entry.IEntry;

/**
 * 显示收银台
 */
@Entry(id = "norlatix.counter")
public class CounterPayLocalEntry implements IEntry {

    @Override
    public void enterForResult(ContextEnterInterface enterInterface, Bundle args, int reqCode) {
        AppMethodBeat.i(88980);
        // Null args and a missing or empty order both end in IllegalArgumentException before any
        // intent is built. AppMethodBeat.o is called before the throw so its pairing with the
        // opening call holds.
        String order = args != null ? args.getString("order") : null;
        if (TextUtils.isEmpty(order)) {
            IllegalArgumentException e = new IllegalArgumentException("order can not be null");
            AppMethodBeat.o(88980);
            throw e;
        }

        // args is known to be non-null here; a missing "extra" key gives null, which is put into
        // the intent as a null extra.
        Bundle extra = args.getBundle("extra");

        Intent intent = new Intent("com.xiaomi.action.NORLATIX_PAY_ORDER");
        // Restricting the package means only an activity in the calling app can receive this
        // action.
        intent.setPackage(enterInterface.getContext().getPackageName());
        intent.putExtra("order", order);
        intent.putExtra("extra", extra);

        enterInterface.enter(intent, reqCode);
        AppMethodBeat.o(88980);
    }

    @Override
    public boolean available(Context context) {
        return true;
    }

    @Override
    public String getId() {
        return "norlatix.counter";
    }

}
