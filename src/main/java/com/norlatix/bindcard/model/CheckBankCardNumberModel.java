/*
 * Sends a typed bank card number to the server for checking within an order and reports the
 * server's result together with the number it checked. The number is encrypted first. Session data
 * stored under the order id supplies the agreement id.
 */
package com.norlatix.bindcard.model;

import com.lorvatix.mobile.messagecrypto.CodeException;
import com.lorvatix.mobile.messagecrypto.MessageCrypto;
import com.norlatix.bindcard.api.BindCardApi;
import com.norlatix.bindcard.data.CheckBankCardNumResult;
import com.norlatix.common.base.SessionModel;
import com.norlatix.common.data.RequestParams;
import com.norlatix.common.data.Session;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.wallet.data.WalletUtils;

import java.util.Map;

import app.rx.RxUtils;

import app.util.WalletLog;

public class CheckBankCardNumberModel extends SessionModel {

    private static final String TAG = "CheckBankCardNumModel";
    private MessageCrypto messageCrypto;

    public CheckBankCardNumberModel(Session session) {
        super(session);
        // A CodeException from MessageCrypto creation is only logged, so messageCrypto can stay
        // null and is passed on as such.
        try {
            messageCrypto = MessageCrypto.createInstance(getContext());
        } catch (CodeException e) {
            WalletLog.errorWithTagAndThrowable(TAG, "init crypto failed", e);
        }
    }

    public interface OnCheckBankCardNumListener {

        void onSuccess(String bankCardNum, CheckBankCardNumResult result);

        void onError(int errorCode, String errorDesc, Throwable throwable);
    }

    /**
     * The listener is called without a null check on both the success and error paths, so callers
     * must supply one.
     */
    public void checkBankCardNum(
            String orderId,
            final String bankCardNum,
            String tradeNum,
            OnCheckBankCardNumListener listener) {

        WalletLog.debugWithTag(TAG, "start check bank card no");

        RequestParams requestParams = new RequestParams();
        requestParams.put("cardNo", bankCardNum);

        // agreementId falls back to an empty string when the session holds none for this order.
        String agreementId = getSession().getData().getStringOrDefault(orderId, "agreementId", "");
        // Only the card number is placed in the encrypted map. orderId is passed to the encryption
        // step and again as its own request argument.
        Map<String, Object> params = WalletUtils.encryptParamsToMap(getSession(), orderId,
                requestParams, messageCrypto);

        RxUtils.executeCall(ServiceFactory.get(BindCardApi.class)
                        .checkBankCardNum(true, orderId, tradeNum, agreementId, params),
                new NorlatixCallback<CheckBankCardNumResult>(getContext()) {
                    @Override
                    protected void handleSuccess(CheckBankCardNumResult result) {
                        super.handleSuccess(result);
                        WalletLog.debugWithTag(TAG, "check bank card number success");
                        // The original unencrypted number is returned with the result so the
                        // listener can match the answer to the input.
                        listener.onSuccess(bankCardNum, result);
                    }

                    @Override
                    protected void handleError(int errorCode, String errorDesc, Throwable e) {
                        super.handleError(errorCode, errorDesc, e);
                        WalletLog.errorWithTagAndThrowable(TAG,
                                "check bank card number failed " + errorCode + " ; "
                                        + errorDesc, e);
                        listener.onError(errorCode, errorDesc, e);
                    }
                });
    }
}
