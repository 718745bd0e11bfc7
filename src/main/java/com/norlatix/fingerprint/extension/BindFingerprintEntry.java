/*
 * Registers a launchable entry for binding a fingerprint, with the same id in the annotation and
 * in getId. available enables it only when the platform check passes and fingerprint hardware is
 * present. enterForResult opens the bind-confirm fragment inside a translucent host activity, so
 * the result reaches the caller under its request code.
 */
package com.norlatix.fingerprint.extension;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.common.entry.IEntry;
import com.norlatix.common.ui.pub.TranslucentActivity;
import com.norlatix.fingerprint.ui.BindFingerprintConfirmFragment;

import app.util.MiuiUtils;

import fingerprint.FingerprintHelper;

@Entry(id = "norlatix.bindFingerprint")
public class BindFingerprintEntry implements IEntry {

    @Override
    public String getId() {
        return "norlatix.bindFingerprint";
    }

    @Override
    public boolean available(Context context) {
        AppMethodBeat.enter(59332);
        // Both checks must hold, and the hardware check is skipped when the platform check fails.
        boolean available = MiuiUtils.isMiui() && FingerprintHelper.hasFingerprintHardware(context);
        AppMethodBeat.exit(59332);
        return available;
    }

    @Override
    public void enterForResult(ContextEnterInterface contextEnterInterface, Bundle args, int requestCode) {
        AppMethodBeat.enter(59339);
        Intent intent = new Intent(contextEnterInterface.getContext(), TranslucentActivity.class);
        // The fragment to show and its arguments are carried as the "fragment" and
        // "fragmentArguments" extras of the host activity intent.
        intent.putExtra("fragment", BindFingerprintConfirmFragment.class.getName());
        intent.putExtra("fragmentArguments", args);
        contextEnterInterface.enter(intent, requestCode);
        AppMethodBeat.exit(59339);
    }

}
