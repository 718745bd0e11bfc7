/*
 * Drives the page where the user enters a card's CVV2 and expiry date. On submit it shows
 * progress, starts the payment through the inherited startPay with those three values, and
 * dispatches a statistics event that describes the flow and the card. Results from pages it opened
 * come back through handleResult, which routes them by request code. A cancelled increase dialog
 * also leaves the page through navigateTo. State such as tradeInfo and the process id and type
 * comes from BasePayPresenter.
 */
package app.counter.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.counter.data.IncreaseDialogInfo;
import com.norlatix.counter.model.PayType;
import com.norlatix.counter.presenter.CheckCvvContract;
import com.norlatix.wallet.data.ProcessInfo;

import app.pay.request.PayRequestBuilder;
import app.stat.EventBuilder;
import app.stat.PageEventTracker;
import app.util.WalletLog;

public class CheckCvvPresenter extends BasePayPresenter<CheckCvvContract.View> implements CheckCvvContract.Presenter {

    private static final String TAG = "counter_checkCvv";

    @Override
    protected void onInit(Bundle savedState) {
        AppMethodBeat.x(73179);
        super.onInit(savedState);
        // super.onInit runs before initView, so the view is built after the base presenter's own
        // initialisation.
        getView().initView();
        AppMethodBeat.B(73179);
    }

    @Override
    public void handleButtonClick(String cvv2, String effectiveYear, String effectiveMonth) {
        AppMethodBeat.x(73200);
        showProgress(true);
        startPay(new PayRequestBuilder().setCvv2Info(cvv2, effectiveYear, effectiveMonth));

        EventBuilder event = EventBuilder.create();
        event.setEventName("payVerify_submitCvvValidDate");
        event.putString("processId", getProcessId())
                .putString("clientType", "01");

        // payType is 0001 for a pay process and 0002 for credit instalment; any other process type
        // leaves it out of the event.
        if (ProcessInfo.isPay(getProcessType())) {
            event.putString("payType", "0001");
        } else if (ProcessInfo.isCreditInstallment(getProcessType())) {
            event.putString("payType", "0002");
        }

        if (tradeInfo != null && tradeInfo.getCurPayType() != null) {
            PayType current = tradeInfo.getCurPayType();
            // A pay type that is both a bound card and a bank card is reported as 002, because the
            // bound-card test comes first. The bank name is added only when a bank card object is
            // present.
            if (current.isPayTypeBindCard()) {
                event.putString("payCardType", "002");
            } else if (current.isPayTypeBankCard()) {
                event.putString("payCardType", "001");
            }
            if (current.mBankCard != null) {
                event.putString("bankType", current.mBankCard.mBankName);
            }
        }
        PageEventTracker.dispatch(event);
        AppMethodBeat.B(73200);
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.x(73217);
        super.handleResult(requestCode, resultCode, data);
        Bundle extras = data == null ? null : data.getExtras();
        Log.d(TAG, "handle result, requestCode: " + requestCode + " resultCode: " + resultCode);
        if (requestCode == 104
                || requestCode == 105) {
            handleThrottingResult(resultCode, extras);
        } else if (requestCode == 108) {
            handleExtraValidateResult(resultCode, extras);
        } else if (requestCode == 115) {
            // For 115, only RESULT_OK restarts the payment, with a null builder; any other result
            // code does nothing.
            if (resultCode == Activity.RESULT_OK) {
                WalletLog.debugWithTag(TAG, "dialog return ok dopay now");
                startPay(null);
            }
        } else {
            // Any other request code uses the result code itself as the navigateTo target and
            // passes the returned extras, which are null when no Intent came back.
            navigateTo(resultCode, extras);
        }
        AppMethodBeat.B(73217);
    }

    @Override
    protected void onIncreaseDialogCancelled(IncreaseDialogInfo dialogInfo) {
        AppMethodBeat.x(73224);
        Bundle result = new Bundle();
        result.putSerializable("increaseDialogInfo", dialogInfo);
        // The cancelled dialog's info travels in a Bundle under "increaseDialogInfo", with 1016 as
        // the navigation target.
        navigateTo(1016, result);
        AppMethodBeat.B(73224);
    }

    public CheckCvvPresenter() {
        super(CheckCvvContract.View.class);
    }

    /** The prefix of this page's statistics names: the type of the process that pays. */
    public String getPagePrefix() {
        return getProcessType();
    }
}
