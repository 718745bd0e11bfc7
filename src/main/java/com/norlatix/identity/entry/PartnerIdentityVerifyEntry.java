/*
 * Entry point for partner identity verification, and its annotation asks for a returned result.
 * enterForResult goes ahead only when the bundle carries a non-empty requestData or miref. In that
 * case it launches the translucent host activity showing PartnerCheckIdentityStatusFragment, with
 * the bundle as its arguments. Otherwise it throws and starts nothing.
 */
package com.norlatix.identity.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.common.entry.IEntry;
import com.norlatix.common.ui.pub.TranslucentActivity;
import com.norlatix.identity.ui.PartnerCheckIdentityStatusFragment;

@Entry(id = "norlatix.partnerIdentityVerify", needReturnResult = true)
public class PartnerIdentityVerifyEntry implements IEntry {

    @Override
    public boolean available(Context context) {
        return true;
    }

    @Override
    public void enterForResult(ContextEnterInterface contextEnterInterface, Bundle bundle, int requestCode) {
        AppMethodBeat.i(38743);
        // Either key is enough. A bundle with miref "x" and no requestData passes, while a null
        // bundle or one with both keys empty falls through to the exception.
        if (bundle != null &&
            (!TextUtils.isEmpty(bundle.getString("requestData")) || !TextUtils.isEmpty(bundle.getString("miref")))) {
            Intent intent = new Intent(contextEnterInterface.getContext(), TranslucentActivity.class);
            intent.putExtra("fragment", PartnerCheckIdentityStatusFragment.class.getName());
            intent.putExtra("fragmentArguments", bundle);
            contextEnterInterface.enter(intent, requestCode);
            AppMethodBeat.o(38743);
            return;
        }
        // The exception goes to the caller of enterForResult, and no activity is started in this
        // case.
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException("request data and miref can not be all null");
        AppMethodBeat.o(38743);
        throw illegalArgumentException;
    }

    @Override
    public String getId() {
        return "norlatix.partnerIdentityVerify";
    }
}
