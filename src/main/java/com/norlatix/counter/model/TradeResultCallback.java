/*
 * Maps a trade's server errors onto ITradeResultListener callbacks. Codes that call for more
 * verification or input from the user reach the matching listener method through
 * handleResponseError. The response-carrying handleError returns whether the code was consumed.
 * The three-argument handleError reports a failed trade with a pending result and an error bundle.
 */
package com.norlatix.counter.model;

import android.content.Context;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.CommonConstants;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.counter.api.TradeResponse;
import com.norlatix.counter.data.CounterResults;
import com.norlatix.counter.data.TradeResultBundles;

/**
 * response或者error都会进入。
 */
public class TradeResultCallback extends NorlatixCallback<TradeResponse> {
    /**
     * Every branch and the failure path call this listener, so it must be non-null.
     */
    private ITradeResultListener mListener;

    public TradeResultCallback(Context context, ITradeResultListener listener) {
        super(context);
        mListener = listener;
    }

    /**
     * Returns true after notifying the listener for any of the eight listed codes, and false for
     * any other code, which stays unhandled here. Six of the branches read fields of response, so
     * for those codes it must be present.
     */
    protected boolean handleResponseError(int errorCode, String errorMessage, Throwable cause, TradeResponse response) {
        AppMethodBeat.i(72732);
        boolean result = true;
        switch (errorCode) {
            case CommonConstants.Mgc.USER_CAPTCHA_VALIDATE_ERROR:
                mListener.onSmsCaptchaError();
                break;
            case CommonConstants.Mgc.USER_PAYPASS_VALIDATE_ERROR:
                mListener.onPayPassError(response.isCanInputPass(), response.getPassErrorTitle(), response.getPassErrorDesc());
                break;
            case CommonConstants.Mgc.THROTTING_NEED_SMS_CAPTCHA:
                mListener.onNeedSmsCaptcha(response.getTailNum());
                break;
            case CommonConstants.Mgc.THROTTING_NEED_CVV2:
                mListener.onNeedCvv2();
                break;
            case CommonConstants.Mgc.THROTTING_NEED_PAYPASS:
                mListener.onNeedPayPass(response.getErrorDesc());
                break;
            case CommonConstants.Mgc.THROTTING_FINGERPRINT_CHANGED:
                mListener.onFingerprintChanged(response.getErrorDesc());
                break;
            case CommonConstants.Mgc.SYSTEM_NEED_DIALOG_ERROR:
                //需要二次认证
                mListener.onNeedDialogVerify(response.getDialogInfo());
                break;
            case CommonConstants.Mgc.THROTTING_NEED_EXTRA_INFO:
                mListener.onNeedExtraValidate(response.getExtraValidateEntryData());
                break;
            default:
                result = false;
                break;
        }

        AppMethodBeat.o(72732);
        return result;
    }

    @Override
    protected boolean handleError(int errorCode, String errorMessage, Throwable cause, TradeResponse result) {
        AppMethodBeat.i(72746);
        // Delegates, so a subclass can change the mapping by overriding handleResponseError alone.
        boolean handled = handleResponseError(errorCode, errorMessage, cause, result);
        AppMethodBeat.o(72746);

        return handled;
    }

    @Override
    protected void handleError(int errorCode, String errorMessage, Throwable cause) {
        AppMethodBeat.i(72742);
        // The failure carries two bundles: a pending result built from errorMessage, and an error
        // result holding errorCode and errorMessage.
        Bundle data = TradeResultBundles.createPendingResult(errorMessage, null);
        Bundle errorData = CounterResults.result(errorCode, errorMessage, null);
        mListener.onTradeFailed(data, errorData);
        AppMethodBeat.o(72742);
    }

}
