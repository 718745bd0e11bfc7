/*
 * Entry registered as norlatix.authority that opens a bottom-sheet activity hosting one of two
 * verification screens. The caller's bundle picks the screen and is also forwarded unchanged as
 * that fragment's arguments. The activity is launched through the supplied context wrapper with
 * the caller's request code, so the verification result goes back to that caller.
 */
package com.norlatix.authority.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.authority.ui.VerifyFpFragment;
import com.norlatix.common.entry.IEntry;
import com.norlatix.password.ui.InputPasswordFragment;
import com.norlatix.wallet.ui.BottomSheetActivity;

import app.util.WalletLog;

@Entry(id = "norlatix.authority")
public class AuthorityLocalEntry implements IEntry {
    private static final String TAG = "AuthorityLocalEntry";

    @Override
    public void enterForResult(ContextEnterInterface contextEnter, Bundle bundle, int requestCode) {
        AppMethodBeat.x(88008);
        WalletLog.debugWithTag(TAG, "enter");
        Intent intent = new Intent(contextEnter.getContext(), BottomSheetActivity.class);
        Class<?> fragmentClass;
        boolean canUseFp = bundle.getBoolean("canUseFinger", false);
        String fpTradeId = bundle.getString("tradeId");
        // Fingerprint needs both the canUseFinger flag and a non-empty tradeId; a missing flag, or
        // a null or empty tradeId, falls back to password input.
        if (canUseFp && !TextUtils.isEmpty(fpTradeId)) {
            fragmentClass = VerifyFpFragment.class;
        } else {
            fragmentClass = InputPasswordFragment.class;
        }
        intent.putExtra("fragment", fragmentClass.getName());
        intent.putExtra("fragmentArguments", bundle);
        contextEnter.enter(intent, requestCode);
        AppMethodBeat.B(88008);
    }

    @Override
    public boolean available(Context context) {
        return true;
    }

    @Override
    public String getId() {
        return "norlatix.authority";
    }
}
