/*
 * Registers an entry point that opens the face verification screen. enterForResult launches the
 * translucent host activity and tells it, by class name, to show FaceVerifyFragment. The caller's
 * bundle is passed through untouched as that fragment's arguments, and the result returns under
 * the caller's request code.
 */
package com.norlatix.identity.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.common.entry.IEntry;
import com.norlatix.common.ui.pub.TranslucentActivity;
import com.norlatix.identity.ui.FaceVerifyFragment;

@Entry(id = "norlatix.faceVerify")
public class FaceVerifyEntry implements IEntry {

    @Override
    public boolean available(Context context) {
        // Reports the entry as usable for every context, with no checks.
        return true;
    }

    @Override
    public void enterForResult(ContextEnterInterface contextEnterInterface, Bundle bundle, int requestCode) {
        AppMethodBeat.i(38669);
        Intent intent = new Intent(contextEnterInterface.getContext(), TranslucentActivity.class);
        intent.putExtra("fragment", FaceVerifyFragment.class.getName());
        intent.putExtra("fragmentArguments", bundle);
        contextEnterInterface.enter(intent, requestCode);
        AppMethodBeat.o(38669);
    }

    @Override
    public String getId() {
        return "norlatix.faceVerify";
    }
}
