/*
 * Registers the entry id "norlatix.idNfc", which opens NfcIDActivity showing NfcIDFragment_SDK and
 * forwards the caller's bundle and request code.
 */
package com.norlatix.idnfc.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.common.entry.IEntry;
import com.norlatix.idnfc.ui.NfcIDActivity;
import com.norlatix.idnfc.ui.NfcIDFragment_SDK;

@Entry(id = "norlatix.idNfc")
public class IdNFCLocalEntry implements IEntry {

    @Override
    public String getId() {
        return "norlatix.idNfc";
    }

    @Override
    public boolean available(Context context) {
        // Reported as available for every context, with no device check.
        return true;
    }

    @Override
    public void enterForResult(ContextEnterInterface host,
                               Bundle bundle, int requestCode) {
        AppMethodBeat.x(89802);
        Intent intent = new Intent(host.getContext(), NfcIDActivity.class);
        intent.putExtra("fragment", NfcIDFragment_SDK.class.getName());

        // The caller's extras are added after the "fragment" key, so a bundle that also holds
        // "fragment" would replace the fragment class name.
        intent.putExtras(bundle);
        host.enter(intent, requestCode);
        AppMethodBeat.B(89802);
    }

}
