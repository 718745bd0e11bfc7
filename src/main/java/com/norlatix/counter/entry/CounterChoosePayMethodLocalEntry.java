/*
 * Registers a non-exported entry that opens the pay-method chooser. enterForResult builds an
 * intent for BottomSheetActivity that names PayTypeListFragment and passes the caller's bundle
 * through unchanged, then hands the intent and request code to the caller's enter method.
 */
package com.norlatix.counter.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.common.entry.IEntry;
import com.norlatix.counter.ui.third.PayTypeListFragment;
import com.norlatix.wallet.ui.BottomSheetActivity;

/**
 * The annotation id and getId return the same string, so changing one means changing the other.
 */
@Entry(id = "norlatix.counterChoosePayMethod", isExported = false)
public class CounterChoosePayMethodLocalEntry implements IEntry {

    @Override
    public String getId() {
        return "norlatix.counterChoosePayMethod";
    }

    @Override
    public boolean available(Context context) {
        return true;
    }

    @Override
    public void enterForResult(ContextEnterInterface contextEnter, Bundle args, int requestCode) {
        AppMethodBeat.x(72063);
        Intent intent = new Intent(contextEnter.getContext(), BottomSheetActivity.class);
        intent.putExtra("fragment", PayTypeListFragment.class.getName());
        intent.putExtra("fragmentArguments", args);
        contextEnter.enter(intent, requestCode);
        AppMethodBeat.B(72063);
    }
}
