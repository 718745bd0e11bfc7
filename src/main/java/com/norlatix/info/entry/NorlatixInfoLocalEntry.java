/*
 * Registers the info page under the id norlatix.info. When entered, it launches
 * NorlatixInfoActivity with an intent that names NorlatixInfoFragment as the fragment to host and
 * passes the caller's arguments through as they are.
 */
package com.norlatix.info.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.common.entry.IEntry;
import com.norlatix.info.ui.NorlatixInfoActivity;
import com.norlatix.info.ui.NorlatixInfoFragment;

@Entry(id = "norlatix.info")
public class NorlatixInfoLocalEntry implements IEntry {

    @Override
    public boolean available(Context context) {
        // Reports the page as reachable in every context, with no checks.
        return true;
    }

    @Override
    public void enterForResult(
            ContextEnterInterface contextEnterInterface, Bundle args, int requestCode) {
        AppMethodBeat.i(23144);
        Intent intent = new Intent(contextEnterInterface.getContext(), NorlatixInfoActivity.class);
        intent.putExtra("fragment", NorlatixInfoFragment.class.getName());
        intent.putExtra("fragmentArguments", args);
        contextEnterInterface.enter(intent, requestCode);
        AppMethodBeat.o(23144);
    }

    @Override
    public String getId() {
        // Must match the id in the @Entry annotation above.
        return "norlatix.info";
    }
}
