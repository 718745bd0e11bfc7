/*
 * Requests the bank-opening page data used during card binding and hands the result or error to an
 * OnQueryListener. The user's name and ID number are sent inside an encrypted parameter map, and
 * the card details go as separate arguments. The MessageCrypto instance is created once in the
 * constructor and reused for every query.
 */
package com.norlatix.bindcard.model;

import com.lorvatix.mobile.messagecrypto.CodeException;
import com.lorvatix.mobile.messagecrypto.MessageCrypto;
import com.norlatix.bindcard.api.BindCardApi;
import com.norlatix.bindcard.data.QueryOpenBankUrlResult;
import com.norlatix.common.base.SessionModel;
import com.norlatix.common.data.RequestParams;
import com.norlatix.common.data.Session;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.wallet.data.WalletUtils;

import java.util.Map;

import app.rx.RxUtils;

import app.util.WalletLog;

public class BindCardQueryOpenBankUrlModel extends SessionModel {

    private static final String TAG = "BindCardQueryOpenBankUrlModel";
    private MessageCrypto messageCrypto;

    public BindCardQueryOpenBankUrlModel(Session session) {
        super(session);
        // If MessageCrypto creation throws CodeException, the failure is only logged. The model is
        // still built, and messageCrypto stays null when it is later passed to encryptParamsToMap.
        try {
            messageCrypto = MessageCrypto.createInstance(getContext());
        } catch (CodeException e) {
            WalletLog.errorWithTagAndThrowable(TAG, "init crypto failed", e);
        }
    }

    public interface OnQueryListener {

        void onSuccess(QueryOpenBankUrlResult result);

        void onFailed(int errorCode, String errorDesc, Throwable throwable);
    }

    /**
     * 调用绑卡开通页接口，姓名和身份证号加密后上传
     */
    public void queryOpenBankUrl(
            String oidPartner,
            String userName,
            String idCard,
            String bankCardNo,
            String bankCode,
            String bankType,
            final OnQueryListener queryListener) {

        RequestParams requestParams = new RequestParams();
        // Only userName and idCard go into the encrypted map; bankCardNo, bankCode and bankType
        // are passed as their own arguments outside it.
        requestParams.put("userName", userName).put("idCard", idCard);

        // oidPartner is used both to build the encrypted map and as its own request argument.
        Map<String, Object> params = WalletUtils.encryptParamsToMap(getSession(), oidPartner,
                requestParams, messageCrypto);

        RxUtils.executeCall(ServiceFactory.get(BindCardApi.class)
                        .queryOpenBankUrl(oidPartner, bankCardNo, bankCode, bankType, true, params),
                new NorlatixCallback<QueryOpenBankUrlResult>(getContext()) {
                    @Override
                    protected void handleSuccess(QueryOpenBankUrlResult result) {
                        super.handleSuccess(result);
                        WalletLog.debugWithTag(TAG, "query open bank url success");
                        // A null listener is accepted, in which case the result is only logged.
                        if (queryListener != null) {
                            queryListener.onSuccess(result);
                        }
                    }

                    @Override
                    protected void handleError(int errorCode, String errorDesc, Throwable e) {
                        // The base handling runs first, then the error is logged and passed to the
                        // listener.
                        super.handleError(errorCode, errorDesc, e);
                        WalletLog.errorWithTagAndThrowable(TAG,
                                "query open bank url failed : " + errorCode + " , " + errorDesc, e);
                        if (queryListener != null) {
                            queryListener.onFailed(errorCode, errorDesc, e);
                        }
                    }
                });
    }
}
