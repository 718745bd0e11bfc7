/*
 * Registers the code-pay screen as an entry with id norlatix.codePay that reports itself as always
 * available. Entering it builds an intent for CodePayActivity that names CodePayFragment in the
 * fragment extra. It then leaves the launch to the supplied context wrapper, along with the
 * caller's request code.
 */
package com.norlatix.codepay.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.codepay.ui.CodePayActivity;
import com.norlatix.codepay.ui.CodePayFragment;
import com.norlatix.common.entry.IEntry;

@Entry(id = "norlatix.codePay")
public class CodePayLocalEntry implements IEntry {
    public static final String ID = "norlatix.codePay";

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public boolean available(Context context) {
        return true;
    }

    @Override
    public void enterForResult(ContextEnterInterface cxtEnter, Bundle params, int requestCode) {
        AppMethodBeat.x(1299);
        Intent intent = new Intent(cxtEnter.getContext(), CodePayActivity.class);
        intent.putExtra("fragment", CodePayFragment.class.getName());
        // Clear-top plus single-top reuses a CodePayActivity already in the task and drops the
        // activities above it, rather than stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        cxtEnter.enter(intent, requestCode);
        AppMethodBeat.B(1299);
    }
}
