/*
 * Contract for the main code-pay screen: request codes for the pay-type chooser, the pay-password
 * check and card binding, plus a presenter and view pair. The presenter fetches the pay code,
 * holds the chosen pay type and consumes the three activity results that match those request
 * codes. The view renders the code and routes on to the password, card binding, confirm or result
 * screens.
 */
package com.norlatix.codepay.presenter;

import android.os.Bundle;

import com.norlatix.codepay.data.CodePayConfirmParams;
import com.norlatix.codepay.data.PayType;
import com.norlatix.common.base.IHandleError;
import com.norlatix.common.base.IHandleProgress;
import com.norlatix.common.base.IView;

import java.util.List;

public interface CodePayContract {
    // choosePayType
    int REQUEST_CODE_CHOOSE_PAY_TYPE = 1001;
    // checkPayPwd
    int REQUEST_CODE_CHECK_PAY_PASS = 1003;
    // openCardSign
    int REQUEST_CODE_BIND_CARD = 1004;

    interface Presenter {
        void fetchPayCode(boolean refresh);

        PayType getCurPayType();

        List<PayType> getPayTypes();

        void handleChoosePayTypeResult(int resultCode, Bundle data);

        void handleVerifyPayPassResult(int resultCode);

        void handleBindCardResult(int resultCode, Bundle data);

        void showProgress(boolean show, boolean cancelable);
        void closeCodePay();
    }

    /**
     * Beyond showing the code, the view also takes errors and progress through IHandleError and
     * IHandleProgress.
     */
    interface View extends IView, IHandleError, IHandleProgress {
        void showContent(boolean show);

        void showPayCode(PayType payType);

        void gotoResult(String tradeId);

        void gotoPayPass(String codePayUuid);

        void gotoBindCard(boolean needToBindCard);

        void setInstallmentEntry();

        void handleRetryFail(String message);

        void handleRetrySuccess(int code);

        void gotoConfirm(String codePayUuid, CodePayConfirmParams codePayConfirmParams);

        void exit();
    }
}
