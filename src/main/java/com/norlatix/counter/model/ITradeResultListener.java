/*
 * Callback set for one trade. Besides success and failure, it receives requests for extra steps: a
 * dialog verification, an increase dialog, extra validation through entry data, or CVV2 input,
 * plus a fingerprint change notice. It also inherits the SMS captcha and pay password callbacks of
 * four exception handler listeners.
 */
package com.norlatix.counter.model;

import android.os.Bundle;

import com.norlatix.common.entry.EntryData;
import com.norlatix.counter.data.IncreaseDialogInfo;
import com.norlatix.wallet.data.DialogInfo;
import com.norlatix.wallet.exception.NeedPayPassExceptionHandler;
import com.norlatix.wallet.exception.NeedSmsCaptchaExceptionHandler;
import com.norlatix.wallet.exception.PayPassValidateExceptionHandler;
import com.norlatix.wallet.exception.SmsCaptchaValidateExceptionHandler;

public interface ITradeResultListener extends NeedSmsCaptchaExceptionHandler.OnNeedSmsCaptchaListener,
        NeedPayPassExceptionHandler.OnNeedPayPassListener,
        PayPassValidateExceptionHandler.OnPayPassValidateErrorListener,
        SmsCaptchaValidateExceptionHandler.OnSmsCaptchaValidateListener {
    void onTradeSuccess(Bundle resultData, Bundle extras, boolean hadChangeBalance);

    void onTradeFailed(Bundle resultData, Bundle extras);

    void onNeedDialogVerify(DialogInfo dialogInfo);

    void onNeedIncreaseDialog(IncreaseDialogInfo dialogInfo);

    void onFingerprintChanged(String message);

    void onNeedExtraValidate(EntryData entryData);

    void onNeedCvv2();
}
