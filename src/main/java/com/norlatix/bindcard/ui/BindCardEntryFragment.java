/*
 * Entry fragment that creates a BindCardEntryPresenter and acts as its view. The presenter drives
 * it through the navigate, progress and error callbacks. navigateToBindCard opens the card number
 * input page with request code 1, and navigateToOneClickBindCard opens the card type selection
 * page with request code 2. Both pages are hosted in BindCardActivity. Either result comes back
 * through doFragmentResult, which reports a statistics event, passes the result to this fragment's
 * own caller and finishes. Jump-back results and errors also end the fragment.
 */
package com.norlatix.bindcard.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.bindcard.R;
import com.norlatix.bindcard.presenter.BindCardEntryContract;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.ui.pub.BasePaymentFragment;

import java.util.HashMap;
import java.util.Map;

import app.bindcard.entry.BindCardEntryPresenter;
import app.stat.MiStatistics;
import app.util.WalletLog;

public class BindCardEntryFragment extends BasePaymentFragment
        implements BindCardEntryContract.View {

    @Override
    public IPresenter onCreatePresenter() {
        // A new presenter is built on every call.
        AppMethodBeat.x(68388);
        IPresenter presenter = new BindCardEntryPresenter();
        AppMethodBeat.B(68388);
        return presenter;
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.x(68387);
        super.doActivityCreated(savedInstanceState);
        addFlag("jumpbackpoint");
        AppMethodBeat.B(68387);
    }

    @Override
    public void doFragmentResult(int requestCode, int resultCode, Bundle data) {
        AppMethodBeat.x(68443);
        super.doFragmentResult(requestCode, resultCode, data);
        WalletLog.debugWithTag("BindCardEntryFra", "do result , req : "
                + requestCode + " ; res : " + resultCode);

        // Request codes 1 and 2 match the two navigate methods below and are handled alike. Any
        // result code other than RESULT_OK is reported and returned as RESULT_CANCELED, and the
        // data Bundle is passed through unchanged.
        switch (requestCode) {
            case 1:
            case 2:
                if (resultCode == BasePaymentFragment.RESULT_OK) {
                    setResult(BasePaymentFragment.RESULT_OK, data);
                    reportBindCardResult("bind_card_result", "OK");
                } else {
                    reportBindCardResult("bind_card_result", "CANCELED");
                    setResult(BasePaymentFragment.RESULT_CANCELED, data);
                }
                break;
            // An unknown request code sets no result, but the fragment still finishes below.
            default:
                break;
        }
        // finish runs for every request code, so this fragment closes after any child page
        // returns.
        finish();
        AppMethodBeat.B(68443);
    }

    @Override
    public void doJumpBackResult(int resultCode, Bundle data) {
        AppMethodBeat.x(68461);
        super.doJumpBackResult(resultCode, data);

        WalletLog.debugWithTag("BindCardEntryFra", "jump back res : " + resultCode);

        // The raw result code goes into the reason text; for example, resultCode 0 gives the
        // reason "resultCode: 0".
        reportBindCardResult("bind_card_jump_back",
                    "resultCode: " + resultCode);

        // The result code is handed on as received, unlike in doFragmentResult, which maps it to
        // OK or CANCELED.
        setResult(resultCode, data);
        finish();
        AppMethodBeat.B(68461);
    }

    /**
     * A null or empty reason leaves the extra map empty, but the event is still tracked under the
     * "bindCard" group.
     */
    private static void reportBindCardResult(String result, String reason) {
        AppMethodBeat.x(68469);
        Map<String, String> extra = new HashMap<>();
        if (!TextUtils.isEmpty(reason)) {
            extra.put("reason", reason);
        }
        MiStatistics.trackGroupEvent("bindCard", result, extra);
        AppMethodBeat.B(68469);
    }

    @Override
    public void handleError(int errCode, String errDesc, Throwable throwable) {
        AppMethodBeat.x(68412);
        WalletLog.debugWithTagAndThrowable("BindCardEntryFra",
                "handle error, code : " + errCode + " ; desc : " + errDesc, throwable);

        // The error is recorded through the base class before the toast is shown, and the fragment
        // then closes, so any error ends the entry flow.
        markError(errCode, errDesc);

        showToast(errDesc);
        finish();
        AppMethodBeat.B(68412);
    }

    @Override
    public void handleProgress(int what, boolean isStart) {
        AppMethodBeat.x(68401);
        WalletLog.debugWithTag("BindCardEntryFra", "handleProgress isStart : " + isStart);

        // Only progress id 101 shows or hides the loading dialog; other ids are logged and then
        // ignored.
        if (what == 101) {
            if (isStart) {
                showProgressDialog(R.string.norlatix_bind_card_handle_loading);
            } else {
                dismissProgressDialog();
            }
        }
        AppMethodBeat.B(68401);
    }

    @Override
    public void navigateToBindCard(Bundle arguments) {
        AppMethodBeat.x(68416);
        WalletLog.debugWithTag("BindCardEntryFra", "navigateToBindCard");

        // Request code 1 sends this page's result to the shared branch in doFragmentResult.
        startFragmentForResult(BindCardInputCardNumberFragment.class,
                arguments, 1, null, BindCardActivity.class);
        AppMethodBeat.B(68416);
    }

    @Override
    public void navigateToOneClickBindCard(Bundle arguments) {
        AppMethodBeat.x(68423);
        WalletLog.debugWithTag("BindCardEntryFra", "navigateToOneClickBindCard");

        // Request code 2 leads into the same result branch as request code 1, so both flows end
        // the same way.
        startFragmentForResult(BindCardSelectCardTypeFragment.class, arguments,
                2, null, BindCardActivity.class);
        AppMethodBeat.B(68423);
    }
}
