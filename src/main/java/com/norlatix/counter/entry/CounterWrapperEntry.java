/*
 * Registers an entry that is always available and opens TranslucentActivity hosting
 * CounterWrapperFragment. The caller's bundle is forwarded unchanged as that fragment's arguments,
 * and the intent goes back through the caller's enter method with the given request code.
 */
package com.norlatix.counter.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.common.entry.IEntry;
import com.norlatix.common.ui.pub.TranslucentActivity;
import com.norlatix.counter.ui.CounterWrapperFragment;

/**
 * No isExported flag is set here, unlike the pay-method entry, and the id must match getId
 * exactly.
 */
@Entry(id = "norlatix.counterWraper")
public class CounterWrapperEntry implements IEntry {

    @Override
    public String getId() {
        return "norlatix.counterWraper";
    }

    @Override
    public boolean available(Context context) {
        return true;
    }

    @Override
    public void enterForResult(ContextEnterInterface contextEnter, Bundle args, int requestCode) {
        AppMethodBeat.x(72081);
        Intent intent = new Intent(contextEnter.getContext(), TranslucentActivity.class);
        intent.putExtra("fragment", CounterWrapperFragment.class.getName());
        intent.putExtra("fragmentArguments", args);
        contextEnter.enter(intent, requestCode);
        AppMethodBeat.B(72081);
    }
}
