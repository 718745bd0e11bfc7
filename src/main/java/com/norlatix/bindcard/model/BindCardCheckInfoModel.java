/*
 * Session-bound model that makes two encrypted verification requests for a card id: uploading ID
 * number and mobile number, and checking bank-card details. The sensitive fields go into
 * RequestParams and are turned into an encrypted map by WalletUtils.encryptParamsToMap, using the
 * session, the card id and one MessageCrypto created in the constructor. Each request runs through
 * RxUtils and reports to a NorlatixCallback, which calls the base handler first and then the
 * optional listener. The card check also reads retainActId and isTermPay from the session's data
 * store, keyed by card id.
 */
package com.norlatix.bindcard.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lorvatix.mobile.messagecrypto.CodeException;
import com.lorvatix.mobile.messagecrypto.MessageCrypto;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.bindcard.api.BindCardApi;
import com.norlatix.bindcard.data.CheckBankCardInfoResult;
import com.norlatix.common.base.SessionModel;
import com.norlatix.common.data.RequestParams;
import com.norlatix.common.data.Session;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.http.ApiRequest;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.wallet.data.WalletUtils;

import app.rx.RxUtils;

import app.util.WalletLog;

import retrofit2.Call;

public class BindCardCheckInfoModel extends SessionModel {
    private static final String TAG = "BindCardCheckInfoModel";

    /**
     * Set in the constructor and left null if creation fails; in that case null is what every
     * encryptParamsToMap call receives.
     */
    private MessageCrypto mMessageCrypto;

    public interface OnCheckBankCardInfoListener {
        void onError(int errorCode, String errorDesc, Throwable exception);

        void onSuccess(CheckBankCardInfoResult checkBankCardInfoResult);
    }

    public interface OnUploadIdInfoListener {
        void onFailed();

        void onSuccess();
    }

    public BindCardCheckInfoModel(Session session) {
        super(session);
        AppMethodBeat.x(63646);
        try {
            // A CodeException is only logged, so construction succeeds even when no crypto
            // instance is available.
            this.mMessageCrypto = MessageCrypto.createInstance(getContext());
        } catch (CodeException e) {
            WalletLog.debugWithTagAndThrowable(TAG, "init crypto failed", e);
        }
        AppMethodBeat.B(63646);
    }

    /**
     * Only idCard and mobileNo go into the encrypted map. cardId and captureType are passed to
     * BindCardApi.uploadIdInfo directly, outside it.
     */
    public void uploadIdInfo(String cardId, String idCard, String captureType, String mobileNo, OnUploadIdInfoListener listener) {
        AppMethodBeat.x(63659);
        WalletLog.debugWithTag(TAG, "start upload id info");
        RequestParams params = new RequestParams();
        params.put("idCard", idCard).put("mobileNo", mobileNo);
        RxUtils.executeCall(ServiceFactory.get(BindCardApi.class).uploadIdInfo(cardId, captureType, WalletUtils.encryptParamsToMap(getSession(), cardId, params, this.mMessageCrypto)), new NorlatixCallback<NorlatixResponse>(getContext()) {
            @Override // com.norlatix.common.http.NorlatixCallback
            protected void handleSuccess(NorlatixResponse result) {
                AppMethodBeat.x(63542);
                // The base handler runs before the listener on both outcomes. The listener may be
                // null, in which case the outcome is only logged.
                super.handleSuccess(result);
                WalletLog.debugWithTag(BindCardCheckInfoModel.TAG, "upload id info success");
                if (listener != null) {
                    listener.onSuccess();
                }
                AppMethodBeat.B(63542);
            }

            @Override // com.norlatix.common.http.NorlatixCallback
            protected void handleError(int errorCode, String errorDesc, Throwable throwable) {
                AppMethodBeat.x(63535);
                super.handleError(errorCode, errorDesc, throwable);
                WalletLog.debugWithTagAndThrowable(BindCardCheckInfoModel.TAG, "upload id info failed, error " + errorCode + " ; " + errorDesc, throwable);
                if (listener != null) {
                    listener.onFailed();
                }
                AppMethodBeat.B(63535);
            }
        });
        AppMethodBeat.B(63659);
    }

    /**
     * cardId, bankCardNo, actId and the fixed capture type "face" are passed as separate API
     * arguments. Name, ID number, cvv2, mobile number and expiry go into the encrypted map.
     */
    public void checkBankCardInfo(String cardId, String realName, String idCard, String bankCardNo, String cvv2, String expireYear, String expireMonth, String mobileNo, OnCheckBankCardInfoListener listener) {
        AppMethodBeat.x(63675);
        WalletLog.debugWithTag(TAG, "start check bank card info");
        RxUtils.requestNorlatix(new ApiRequest<CheckBankCardInfoResult>() {
            @Override // com.norlatix.common.http.ApiRequest
            @NonNull
            public Call<CheckBankCardInfoResult> createCall() throws PaymentException {
                AppMethodBeat.x(63594);
                String validMonth = expireMonth;
                String validYear = expireYear;
                // the expiry date is only sent when both month and year are present
                if (TextUtils.isEmpty(validMonth) || TextUtils.isEmpty(expireYear)) {
                    validMonth = "";
                    validYear = "";
                }
                // Both values are read per card id. If isTermPay is true or retainActId is null,
                // an empty actId is sent; otherwise the stored retainActId is sent.
                String retainActId = BindCardCheckInfoModel.this.getSession().getDataStore().getString(cardId, "retainActId");
                // the retain activity is not applied to term payments
                String actId = !BindCardCheckInfoModel.this.getSession().getDataStore().getBoolean(cardId, "isTermPay") && retainActId != null ? retainActId : "";
                RequestParams params = new RequestParams();
                params.put("realName", realName).put("idCard", idCard).put("cvv2", cvv2).put("mobileNo", mobileNo).put("validMonth", validMonth).put("validYear", validYear);
                Call<CheckBankCardInfoResult> call = ServiceFactory.get(BindCardApi.class).checkBankCardInfo(cardId, bankCardNo, actId, "face", WalletUtils.encryptParamsToMap(BindCardCheckInfoModel.this.getSession(), cardId, params, BindCardCheckInfoModel.this.mMessageCrypto));
                AppMethodBeat.B(63594);
                return call;
            }
        }, new NorlatixCallback(getContext()) {
            @Override // com.norlatix.common.http.NorlatixCallback
            protected void handleSuccess(NorlatixResponse result) {
                AppMethodBeat.x(63622);
                // The callback is untyped, so the response is cast to CheckBankCardInfoResult, the
                // type the Call declares, before it is handed on.
                handleCheckSuccess((CheckBankCardInfoResult) result);
                AppMethodBeat.B(63622);
            }

            protected void handleCheckSuccess(CheckBankCardInfoResult checkBankCardInfoResult) {
                AppMethodBeat.x(63606);
                // Base success handling runs here, before the listener receives the result.
                super.handleSuccess(checkBankCardInfoResult);
                WalletLog.debugWithTag(BindCardCheckInfoModel.TAG, "check bank card info success");
                if (listener != null) {
                    listener.onSuccess(checkBankCardInfoResult);
                }
                AppMethodBeat.B(63606);
            }

            @Override // com.norlatix.common.http.NorlatixCallback
            protected void handleError(int errorCode, String errorDesc, Throwable exception) {
                AppMethodBeat.x(63612);
                super.handleError(errorCode, errorDesc, exception);
                // After base error handling, reportFailure logs the error and, if a listener was
                // given, passes it the code, description and exception.
                reportFailure(errorCode, errorDesc, exception);
                AppMethodBeat.B(63612);
            }

            private void reportFailure(int errorCode, String errorDesc, Throwable exception) {
                AppMethodBeat.x(63618);
                WalletLog.debugWithTagAndThrowable(BindCardCheckInfoModel.TAG, "check bank card info failed errorCode : " + errorCode + " ; errorDesc : " + errorDesc, exception);
                if (listener != null) {
                    listener.onError(errorCode, errorDesc, exception);
                }
                AppMethodBeat.B(63618);
            }
        });
        AppMethodBeat.B(63675);
    }
}
