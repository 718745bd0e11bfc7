/*
 * Opens the bank-card chooser by hosting ChooseBankCardFragment inside TranslucentActivity. The
 * fragment is named in the "fragment" extra and the caller's args go unchanged into
 * "fragmentArguments". The request code is handed to enter so the chosen card can come back as a
 * result.
 */
package com.norlatix.wallet.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.common.entry.IEntry;
import com.norlatix.common.ui.pub.TranslucentActivity;
import com.norlatix.wallet.ui.choosecard.ChooseBankCardFragment;

@Entry(id = "norlatix.chooseBankCard", isExported = false)
public class ChooseBankCardLocalEntry implements IEntry {

    @Override
    public void enterForResult(ContextEnterInterface enterInterface, Bundle args, int reqCode) {
        AppMethodBeat.i(88962);
        Intent intent = new Intent(enterInterface.getContext(), TranslucentActivity.class);
        // The hosted fragment is selected by class name, so getName() keeps this extra in step
        // with any rename of the class.
        intent.putExtra("fragment", ChooseBankCardFragment.class.getName());
        // args may be null and is passed as given; the fragment receives whatever bundle the
        // caller supplied.
        intent.putExtra("fragmentArguments", args);
        enterInterface.enter(intent, reqCode);
        AppMethodBeat.o(88962);
    }

    @Override
    public boolean available(Context context) {
        return true;
    }

    @Override
    public String getId() {
        return "norlatix.chooseBankCard";
    }

}
