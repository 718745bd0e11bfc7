package com.norlatix.bindcard.entry;

import android.content.Context;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.common.entry.IEntry;
import com.norlatix.tsm.TsmUtils;

@Entry(id = "norlatix.bindNfcCard")
public class BindNfcCardLocalEntry implements IEntry {
    @Override // com.norlatix.common.entry.IEntry
    public String getId() {
        return "norlatix.bindNfcCard";
    }

    @Override // com.norlatix.common.entry.IEntry
    public void enterForResult(IEntry.ContextEnterInterface ctx, Bundle args, int requestCode) {
        AppMethodBeat.x(63315);
        // Goes straight to the TSM card-issue intent with no version check, unlike
        // norlatix.bindAllCard, and passes args on unchanged.
        ctx.enter(TsmUtils.createBankCardIssueIntent(args), requestCode);
        AppMethodBeat.B(63315);
    }

    @Override // com.norlatix.common.entry.IEntry
    public boolean available(Context context) {
        return true;
    }
}
