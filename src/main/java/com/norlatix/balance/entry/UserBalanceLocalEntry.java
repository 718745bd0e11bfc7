/*
 * Registers the local user-balance entry, which opens the balance web page through a deeplink with
 * a localized title and the caller's request code.
 */
package com.norlatix.balance.entry;

import android.content.Context;
import android.os.Bundle;

import com.norlatix.annotation.Entry;
import com.norlatix.balance.R;
import com.norlatix.common.entry.IEntry;
import com.xiaomi.jr.deeplink.DeeplinkUtils;

@Entry(id = "norlatix.userBalance")
public class UserBalanceLocalEntry implements IEntry {
    @Override
    public String getId() {
        return "norlatix.userBalance";
    }

    @Override
    public void enterForResult(IEntry.ContextEnterInterface contextEnterInterface, Bundle bundle, int requestCode) {
        // The request code travels in the extras under a fixed key rather than being passed to the
        // open call directly.
        Bundle extra = new Bundle();
        extra.putInt("__mifi_request_code", requestCode);
        String title = contextEnterInterface.getContext().getString(R.string.norlatix_user_balance_title);
        DeeplinkUtils.openDeeplink(
                contextEnterInterface.getContext(),
                title,
                "https://m.wallet.example/home/balance",
                null,
                extra);
    }

    @Override
    public boolean available(Context context) {
        return true;
    }
}
