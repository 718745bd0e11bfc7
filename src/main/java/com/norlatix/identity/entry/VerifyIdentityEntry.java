/*
 * Entry point for the plain identity check. enterForResult starts the translucent host activity
 * and names CheckIdentityStatusFragment as the fragment to show. The caller's bundle goes along
 * unchanged as that fragment's arguments, and the outcome returns under the caller's request code.
 */
package com.norlatix.identity.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.common.entry.IEntry;
import com.norlatix.common.ui.pub.TranslucentActivity;
import com.norlatix.identity.ui.CheckIdentityStatusFragment;

@Entry(id = "norlatix.verifyIdentity")
public class VerifyIdentityEntry implements IEntry {

    @Override
    public boolean available(Context context) {
        return true;
    }

    @Override
    public void enterForResult(ContextEnterInterface contextEnterInterface, Bundle bundle, int requestCode) {
        AppMethodBeat.i(38765);
        Intent intent = new Intent(contextEnterInterface.getContext(), TranslucentActivity.class);
        intent.putExtra("fragment", CheckIdentityStatusFragment.class.getName());
        // Unlike the partner entry, nothing here checks the bundle's contents or whether it is
        // null.
        intent.putExtra("fragmentArguments", bundle);
        contextEnterInterface.enter(intent, requestCode);
        AppMethodBeat.o(38765);
    }

    @Override
    public String getId() {
        return "norlatix.verifyIdentity";
    }
}
