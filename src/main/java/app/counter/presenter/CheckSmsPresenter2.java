/*
 * Runs the SMS-code verification page. onInit needs a card tail number in the arguments and
 * otherwise leaves at once through navigateTo(0, null). A six-character code starts the payment
 * and dispatches a submit event, while any other length only marks the input. Resending asks
 * PlatformApi for a new code for this process, and the callback reports success, an error or an
 * expired process to the view. Results from opened pages and a cancelled increase dialog are
 * routed as on the other verification pages.
 */
package app.counter.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.http.CodeErrorCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.counter.data.IncreaseDialogInfo;
import com.norlatix.counter.model.PayType;
import com.norlatix.counter.presenter.CheckSmsContract;
import com.norlatix.wallet.api.PlatformApi;
import com.norlatix.wallet.data.ProcessInfo;

import app.pay.request.PayRequestBuilder;
import app.rx.RxUtils;
import app.stat.EventBuilder;
import app.stat.PageEventTracker;
import app.util.AmountFormatter;
import app.util.WalletLog;

public class CheckSmsPresenter2 extends BasePayPresenter<CheckSmsContract.View> implements CheckSmsContract.Presenter {

    private static final String TAG = "counter_checkSms";

    @Override
    protected void onInit(Bundle savedState) {
        AppMethodBeat.x(73476);
        super.onInit(savedState);
        String tailNumber = getArguments().getString("tailNo");
        // A null or empty tail number leaves the page before initView, so the view is never set
        // up.
        if (TextUtils.isEmpty(tailNumber)) {
            WalletLog.debugWithTag(TAG, "init but tail number is empty");
            navigateTo(0, null);
            AppMethodBeat.B(73476);
            return;
        }

        // 60 is the same value that startCountDown receives after a successful resend.
        getView().initView(tailNumber, 60);
        AppMethodBeat.B(73476);
    }

    @Override
    public void handleResendSms() {
        AppMethodBeat.x(73481);
        PlatformApi platformApi = ServiceFactory.get(PlatformApi.class);
        // The callback is built with the page context. Success clears the error mark and restarts
        // the countdown. An error marks the input with its code and also shows errDesc as a toast.
        // handleRetryError shows the process-expired dialog and returns true.
        RxUtils.executeCall(platformApi.sendSmsCaptcha(getProcessId()), new CodeErrorCallback<NorlatixResponse>(getContext()) {
            @Override
            protected void handleSuccess(NorlatixResponse norlatixResponse) {
                AppMethodBeat.x(73442);
                super.handleSuccess(norlatixResponse);
                WalletLog.debugWithTag(TAG, "resend sms success");
                getView().doMarkNormal();
                getView().startCountDown(60);
                AppMethodBeat.B(73442);
            }

            @Override
            protected void handleError(int errCode, String errDesc, Throwable throwable) {
                AppMethodBeat.x(73454);
                super.handleError(errCode, errDesc, throwable);
                WalletLog.debugWithTagAndThrowable(TAG, "resend sms failed code : " + errCode + " ; errDesc : " + errDesc,
                        throwable);
                getView().doMarkError(errCode, errDesc);
                AmountFormatter.showToast(CheckSmsPresenter2.this.getContext(), errDesc);
                AppMethodBeat.B(73454);
            }

            @Override
            protected boolean handleRetryError(int errCode, String errDesc, NorlatixResponse content) {
                AppMethodBeat.x(73457);
                WalletLog.debugWithTag(TAG, "resend sms process expired");
                getView().showProcessExpiredDialog();
                AppMethodBeat.B(73457);
                return true;
            }
        });
        WalletLog.debugWithTag(TAG, "on resend sms");
        AppMethodBeat.B(73481);
    }

    @Override
    protected void onSmsCaptchaFailed() {
        AppMethodBeat.x(73519);
        // This sets the same input status that handleButtonClick sets for a code that is not six
        // characters long.
        getView().updateInputStatus(true);
        AppMethodBeat.B(73519);
    }

    @Override
    public void handleButtonClick(String smsCaptcha) {
        AppMethodBeat.x(73511);
        // Exactly six characters are required; a null, empty, shorter or longer code only updates
        // the input status and sends nothing. Example: "12345" returns here, while "123456" goes
        // on to startPay.
        if (TextUtils.isEmpty(smsCaptcha) || smsCaptcha.length() != 6) {
            WalletLog.debugWithTag(TAG, "confirm button clicked, captcha is empty");
            getView().updateInputStatus(true);
            AppMethodBeat.B(73511);
            return;
        }
        WalletLog.debugWithTag(TAG, "confirm button clicked, captcha len: " + smsCaptcha.length());
        // Progress is shown before startPay, and the builder carries only the SMS code.
        showProgress(true);
        WalletLog.debugWithTag(TAG, "start pay");
        startPay(new PayRequestBuilder()
                .setSmsCaptcha(smsCaptcha));

        EventBuilder event = EventBuilder.create();
        event.setEventName("payVerify_submitSMS");
        event.putString("processId", getProcessId())
                .putString("clientType", "01");

        // payType is 0001 for pay and 0002 for credit instalment. Card type 002 is tested before
        // 001, and the bank name is added only when a bank card object exists.
        if (ProcessInfo.isPay(getProcessType())) {
            event.putString("payType", "0001");
        } else if (ProcessInfo.isCreditInstallment(getProcessType())) {
            event.putString("payType", "0002");
        }

        if (tradeInfo != null && tradeInfo.getCurPayType() != null) {
            PayType current = tradeInfo.getCurPayType();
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
        AppMethodBeat.B(73511);
    }

    @Override
    protected void onIncreaseDialogCancelled(IncreaseDialogInfo dialogInfo) {
        AppMethodBeat.x(73546);
        Bundle result = new Bundle();
        // The cancelled dialog's info goes on under "increaseDialogInfo", with 1016 as the
        // navigation target.
        result.putSerializable("increaseDialogInfo", dialogInfo);
        navigateTo(1016, result);
        AppMethodBeat.B(73546);
    }


    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.x(73540);
        super.handleResult(requestCode, resultCode, data);
        Bundle extras = data == null ? null : data.getExtras();
        WalletLog.debugWithTag(TAG, "handle result, requestCode: " + requestCode + " resultCode: " + resultCode);
        // Routing matches the CVV and password pages: 104 and 105 go to throttling, 108 to extra
        // validation, and 115 restarts the payment only on RESULT_OK. Any other code navigates by
        // the result code, with null extras when no Intent returned.
        if (requestCode == 104
                || requestCode == 105) {
            handleThrottingResult(resultCode, extras);
        } else if (requestCode == 108) {
            handleExtraValidateResult(resultCode, extras);
        } else if (requestCode == 115) {
            if (resultCode == Activity.RESULT_OK) {
                WalletLog.debugWithTag(TAG, "dialog return ok dopay now");
                startPay(null);
            }
        } else {
            navigateTo(resultCode, extras);
        }
        AppMethodBeat.B(73540);
    }

    public CheckSmsPresenter2() {
        super(CheckSmsContract.View.class);
    }

}
