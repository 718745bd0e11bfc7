/*
 * Starts the password recovery flow by hosting FindPasswordFragment in TranslucentActivity. Only
 * the fragment's class name is passed. Unlike the bank-card entry, the caller's args are dropped
 * rather than forwarded as "fragmentArguments". The request code goes to enter so the outcome can
 * return as a result.
 */
package com.norlatix.wallet.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.common.entry.IEntry;
import com.norlatix.common.ui.pub.TranslucentActivity;
import com.norlatix.password.ui.FindPasswordFragment;

@Entry(id = "norlatix.findPassword", isExported = false)
public class FindPasswordLocalEntry implements IEntry {

    @Override
    public void enterForResult(ContextEnterInterface enterInterface, Bundle args, int reqCode) {
        AppMethodBeat.i(89019);
        // An explicit intent targets the host activity directly, so no resolution step is needed.
        // The fragment extra decides which screen appears.
        Intent intent = new Intent(enterInterface.getContext(), TranslucentActivity.class);
        intent.putExtra("fragment", FindPasswordFragment.class.getName());
        enterInterface.enter(intent, reqCode);
        AppMethodBeat.o(89019);
    }

    @Override
    public boolean available(Context context) {
        return true;
    }

    @Override
    public String getId() {
        return "norlatix.findPassword";
    }

}
