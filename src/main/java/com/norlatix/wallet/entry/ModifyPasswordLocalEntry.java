/*
 * Launches the password change screen by hosting ModifyPasswordFragment inside CommonActivity. The
 * password recovery and bank-card entries use the translucent host instead. Only the fragment
 * class name is passed and the caller's args are ignored. The request code goes to enter.
 */
package com.norlatix.wallet.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.common.entry.IEntry;
import com.norlatix.common.ui.pub.CommonActivity;
import com.norlatix.password.ui.ModifyPasswordFragment;

@Entry(id = "norlatix.modifyPassword", isExported = false)
public class ModifyPasswordLocalEntry implements IEntry {

    @Override
    public void enterForResult(ContextEnterInterface enterInterface, Bundle args, int reqCode) {
        AppMethodBeat.i(89059);
        // An explicit intent to CommonActivity; the fragment extra decides which screen it shows.
        Intent intent = new Intent(enterInterface.getContext(), CommonActivity.class);
        intent.putExtra("fragment", ModifyPasswordFragment.class.getName());
        enterInterface.enter(intent, reqCode);
        AppMethodBeat.o(89059);
    }

    @Override
    public boolean available(Context context) {
        return true;
    }

    @Override
    public String getId() {
        return "norlatix.modifyPassword";
    }

}
