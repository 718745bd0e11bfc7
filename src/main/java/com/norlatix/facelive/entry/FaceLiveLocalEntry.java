/*
 * Registers norlatix.faceLive as an entry that is always available. It launches FaceLiveActivity
 * for a result, passing the caller's bundle along so the activity reads the same extras.
 */
package com.norlatix.facelive.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.common.entry.IEntry;
import com.norlatix.facelive.ui.FaceLiveActivity;

/**
 * 人脸相关
 */
@Entry(id = "norlatix.faceLive")
public class FaceLiveLocalEntry implements IEntry {
    @Override
    public void enterForResult(ContextEnterInterface enterInterface, Bundle bundle,
            int requestCode) {
        AppMethodBeat.x(14815);
        Intent intent = new Intent(enterInterface.getContext(), FaceLiveActivity.class);
        // putExtras copies every mapping of the caller's bundle into the intent's own extras.
        intent.putExtras(bundle);
        enterInterface.enter(intent, requestCode);
        AppMethodBeat.B(14815);
    }

    @Override
    public boolean available(Context context) {
        return true;
    }

    @Override
    public String getId() {
        return "norlatix.faceLive";
    }
}
