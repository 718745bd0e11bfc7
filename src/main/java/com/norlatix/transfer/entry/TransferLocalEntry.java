/*
 * Registers the transfer flow under the id norlatix.transfer and always reports it available.
 * Opening it launches TranslucentActivity, which hosts TransferEntryFragment and receives the
 * caller's bundle as that fragment's arguments.
 */
package com.norlatix.transfer.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.common.entry.IEntry;
import com.norlatix.common.ui.pub.TranslucentActivity;
import com.norlatix.transfer.ui.TransferEntryFragment;

@Entry(
        id = "norlatix.transfer"
)
public class TransferLocalEntry implements IEntry {

    @Override
    public String getId() {
        return "norlatix.transfer";
    }

    @Override
    public boolean available(Context context) {
        return true;
    }

    @Override
    public void enterForResult(IEntry.ContextEnterInterface contextEnterInterface, Bundle data, int requestCode) {
        AppMethodBeat.x(49947);
        // The fragment class name and its arguments travel as the extras fragment and
        // fragmentArguments, and the caller's requestCode is passed through unchanged, so the
        // result returns to that caller.
        Intent intent = new Intent(contextEnterInterface.getContext(), TranslucentActivity.class);
        intent.putExtra("fragment", TransferEntryFragment.class.getName());
        intent.putExtra("fragmentArguments", data);
        contextEnterInterface.enter(intent, requestCode);
        AppMethodBeat.B(49947);
    }

}
