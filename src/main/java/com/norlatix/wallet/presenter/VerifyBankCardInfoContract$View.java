package com.norlatix.wallet.presenter;

import android.os.Bundle;

import com.norlatix.common.base.IView;

/**
 * Screen callbacks for card info verification. The outcome goes back to the caller through
 * returnResult with a code and Bundle.
 */
public interface VerifyBankCardInfoContract$View extends IView {

    void handleError(int errCode, String errDesc);

    void checkSms(String partnerId);

    void showProgress(boolean show);

    void handleSuccess();

    void startFaceVerify(String token, String processId, String envVersion);

    void showFaceVerifyButton();

    void returnResult(int code, Bundle result);

    void onProcessExpired();
}
