/*
 * Routes the start of the transfer flow and passes its result back. On first creation it opens
 * TransferPhoneNumberFragment when the arguments carry a non-empty phoneNumbers list, and
 * otherwise opens TransferRecentUserFragment for a result. When a child returns, its result code
 * is copied and this fragment finishes.
 */
package com.norlatix.transfer.ui;

import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.common.ui.pub.CommonPadActivity;

import java.util.ArrayList;

public class TransferEntryFragment extends BasePaymentFragment {

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.x(51149);
        super.doActivityCreated(savedInstanceState);

        // A restored instance skips routing, so recreation does not start the child a second time.
        if (savedInstanceState != null) {
            AppMethodBeat.B(51149);
            return;
        }

        Bundle arguments = getArguments();
        ArrayList<String> rawPhoneNumbers = (ArrayList<String>) arguments
                .getSerializable("phoneNumbers");
        if (rawPhoneNumbers != null && !rawPhoneNumbers.isEmpty()) {
            Bundle data = new Bundle();
            data.putSerializable("phoneNumbers", rawPhoneNumbers);
            startFragment(TransferPhoneNumberFragment.class, data);
            AppMethodBeat.B(51149);
            return;
        }

        startFragmentForResult(TransferRecentUserFragment.class, (Bundle) null, -1, null, CommonPadActivity.class);
        AppMethodBeat.B(51149);
    }

    @Override
    public void doFragmentResult(int requestCode, int resultCode, Bundle resultData) {
        AppMethodBeat.x(51156);
        super.doFragmentResult(requestCode, resultCode, resultData);
        // Only resultCode is forwarded: resultData is dropped and requestCode is not checked.
        setResult(resultCode);
        finish();
        AppMethodBeat.B(51156);
    }

}
