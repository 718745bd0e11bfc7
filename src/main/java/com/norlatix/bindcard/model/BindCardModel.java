/*
 * Drives bank-card binding for a session and reports the outcome through OnBindCardResultListener.
 * bindCard starts an attempt without a captcha, and bindBankCard sends the bind call. When the
 * answer sets mNeedQuery, it chains into queryBindCardResult to get the final card and entry data.
 * Both requests flag the session's bank cards, balance and pay types for refresh once the server
 * reports success. Errors that carry a throwable go through BindCardErrorHandler, whose handler
 * chain maps exceptions either to the listener's specialised callbacks (expired process, SMS
 * needed, UnionPay opening, wrong SMS) or to onError; errors without one go to onError directly.
 */
package com.norlatix.bindcard.model;

import android.content.Context;

import androidx.annotation.NonNull;

import com.norlatix.bindcard.api.BindCardApi;
import com.norlatix.bindcard.data.BindBankCardResult;
import com.norlatix.bindcard.data.IDCardInfo;
import com.norlatix.bindcard.data.QueryBindCardResult;
import com.norlatix.bindcard.exception.NeedOpenUnionPayExceptionHandler;
import com.norlatix.common.base.SessionModel;
import com.norlatix.common.data.Session;
import com.norlatix.common.entry.EntryData;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.PaymentExceptionHandler;
import com.norlatix.common.exception.ProcessExpiredExceptionHandler;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.ApiRequest;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.common.model.Agreement;
import com.norlatix.counter.model.BriefBankCard;
import com.norlatix.wallet.exception.NeedSmsCaptchaExceptionHandler;
import com.norlatix.wallet.exception.QueryFailedExceptionHandler;
import com.norlatix.wallet.exception.QueryTimeoutExceptionHandler;
import com.norlatix.wallet.exception.SmsCaptchaErrorExceptionHandler;

import java.util.ArrayList;
import java.util.List;

import app.rx.RxUtils;

import app.util.WalletLog;

import retrofit2.Call;

public class BindCardModel extends SessionModel {

    private static final String TAG = "bindCardModel";

    public BindCardModel(Session session) {
        super(session);
    }

    public interface OnCheckBankCardNumListener {

        void onSuccess(
                String cardNo,
                BriefBankCard bankCard,
                List<Agreement> agreements,
                boolean signed,
                boolean isSign,
                ArrayList<IDCardInfo> idCards,
                IDCardInfo idCard);

        void onError(int errorCode, String errorDesc, Throwable e);
    }

    /**
     * Extends the four exception-handler listener interfaces so that the single listener given to
     * bindBankCard can be handed to each of those handlers in BindCardErrorHandler, besides
     * receiving success and generic errors.
     */
    public interface OnBindCardResultListener
            extends ProcessExpiredExceptionHandler.OnProcessExpiredListener,
            NeedSmsCaptchaExceptionHandler.OnNeedSmsCaptchaListener,
            NeedOpenUnionPayExceptionHandler.OnNeedOpenUnionPayListener,
            SmsCaptchaErrorExceptionHandler.OnSmsErrorFailedListener {

        /**
         * Called with the card and entry data either straight from the bind result or, when that
         * result asks for a query, from the follow-up query result.
         */
        void onBindCardSuccess(BriefBankCard bankCard, EntryData entryData);

        /**
         * Receives errors that are not turned into a specialised callback, including query
         * timeouts and query failures. Errors that arrive without a throwable come with a new
         * UnknownError.
         */
        void onError(int errorCode, String errorDesc, Throwable e);

    }

    /**
     * First bind attempt: no SMS captcha and isSign false. Later attempts go through bindBankCard
     * with the captcha the user entered.
     */
    public void bindCard(String bankCardId, OnBindCardResultListener listener) {
        bindBankCard(bankCardId, null, false, listener);
    }

    /**
     * 绑定银行卡
     */
    public void bindBankCard(
            final String bankCardId,
            final String smsCaptcha,
            final boolean isSign,
            final OnBindCardResultListener listener) {

        // Two parts: the ApiRequest builds the call and marks refresh state on a successful
        // result, while the NorlatixCallback reports to the listener.
        RxUtils.requestNorlatix(
                new ApiRequest<BindBankCardResult>() {
                    @NonNull
                    @Override
                    public Call<BindBankCardResult> createCall() throws PaymentException {
                        // Both retainActId and the term-pay flag are read from session data stored
                        // under the card id, so whoever stores them must use the same bankCardId
                        // key.
                        String actId = getSession().getData().getString(bankCardId, "retainActId");
                        // 期付时不传活动id
                        boolean isTermPay = getSession().getData().getBoolean(bankCardId, "isTermPay");
                        // Both cases collapse to the same empty string: a term-pay order with a
                        // stored retainActId and a card with nothing stored send identical
                        // requests, never a null id.
                        if (isTermPay || null == actId) {
                            actId = "";
                        }
                        // smsCaptcha is null on the first attempt and is passed to the API as is,
                        // together with isSign and the resolved actId.
                        return ServiceFactory.get(BindCardApi.class)
                                .bindBankCard(bankCardId, smsCaptcha, isSign, actId);
                    }

                    @Override
                    public void onSuccess(BindBankCardResult result) throws ResultException {
                        super.onSuccess(result);

                        // Refresh flags need only a non-null result that reports success. A bind
                        // result that still sets mNeedQuery therefore marks cards, balance and pay
                        // types for refresh here already.
                        if (result != null && result.isSuccess()) {
                            getSession().getRefreshState().setNeedRefreshBankCards(true);
                            getSession().getRefreshState().setNeedRefreshBalance(true);
                            getSession().getRefreshState().setNeedRefreshPayTypes(true);
                        }
                    }
                },
                new NorlatixCallback<BindBankCardResult>(getContext()) {

                    @Override
                    protected void handleSuccess(BindBankCardResult result) {
                        super.handleSuccess(result);

                        WalletLog.debugWithTag(TAG, "bind card success");

                        // mNeedQuery means the bind answer does not yet carry the final card, so
                        // the listener hears nothing until queryBindCardResult completes.
                        if (result.mNeedQuery) {
                            queryBindCardResult(bankCardId, listener);
                        } else {
                            if (listener != null) {
                                listener.onBindCardSuccess(result.mBankCard, result.mEntryData);
                            }
                        }
                    }

                    @Override
                    protected void handleError(
                            int errorCode, String errorDesc, Throwable e) {
                        WalletLog.errorWithTagAndThrowable(TAG,
                                "bind card failed code : " + errorCode + " ; desc : "
                                        + errorDesc, e);
                        // With a throwable, classification is left to BindCardErrorHandler, which
                        // may call a specialised listener method instead of onError.
                        if (e != null) {
                            new BindCardErrorHandler(BindCardModel.this.getContext(), listener).handleException(e);
                        } else {
                            WalletLog.debugWithTag(TAG, "e is null");
                            // On this path the listener still receives a non-null Throwable, a new
                            // UnknownError, so onError implementations can rely on e being set
                            // here.
                            if (listener != null) {
                                listener.onError(errorCode, errorDesc, new UnknownError());
                            }
                        }
                    }
                });
    }

    /**
     * Follow-up request, called only from bindBankCard's success path when mNeedQuery is set. It
     * uses the same card id and listener and reports errors the same way.
     */
    private void queryBindCardResult(final String bankCardId,
                                      final OnBindCardResultListener listener) {

        WalletLog.debugWithTag(TAG, "start query bind card result");
        RxUtils.requestNorlatix(
                new ApiRequest<QueryBindCardResult>() {
                    @NonNull
                    @Override
                    public Call<QueryBindCardResult> createCall()
                            throws PaymentException {
                        return ServiceFactory.get(BindCardApi.class)
                                .queryBindCardResult(bankCardId);
                    }

                    @Override
                    public void onSuccess(QueryBindCardResult result) throws ResultException {
                        super.onSuccess(result);
                        // Unlike the bind request, this needs both response success and
                        // isQuerySuccess, so a query that returns without a final result leaves
                        // the cached cards and balance as they are.
                        if (result != null && result.isSuccess()) {
                            if (result.isQuerySuccess()) {
                                getSession().getRefreshState().setNeedRefreshBankCards(true);
                                getSession().getRefreshState().setNeedRefreshBalance(true);
                                getSession().getRefreshState().setNeedRefreshPayTypes(true);
                            }
                        }
                    }
                },
                new NorlatixCallback<QueryBindCardResult>(getContext()) {

                    @Override
                    protected void handleSuccess(QueryBindCardResult result) {
                        super.handleSuccess(result);

                        WalletLog.debugWithTag(TAG, "query bind card success");

                        if (listener != null) {
                            // Forwards the queried card and entry data through the same
                            // onBindCardSuccess used by the direct bind path, so callers get one
                            // success shape from either path.
                            listener.onBindCardSuccess(result.mBankCard, result.mEntryData);
                        }
                    }

                    @Override
                    protected void handleError(
                            int errorCode, String errorDesc, Throwable e) {
                        WalletLog.errorWithTagAndThrowable(TAG,
                                "query bind card result failed code : " + errorCode + " ; desc : "
                                        + errorDesc, e);

                        // Error routing matches bindBankCard, so query timeouts and query failures
                        // reach onError through the handlers registered in BindCardErrorHandler.
                        if (e != null) {
                            new BindCardErrorHandler(BindCardModel.this.getContext(), listener).handleException(e);
                        } else {
                            WalletLog.debugWithTag(TAG, "e is null");
                            if (listener != null) {
                                listener.onError(errorCode, errorDesc, new UnknownError());
                            }
                        }
                    }
                });
    }

    /**
     * Exception handler created for each failed request that carries a throwable; it binds a chain
     * of specialised handlers to that call's listener.
     */
    private class BindCardErrorHandler extends PaymentExceptionHandler {

        /**
         * Kept so that the anonymous timeout and failure adapters, and handleError, can reach the
         * listener through BindCardErrorHandler.this.
         */
        private OnBindCardResultListener listener;

        /* package */ BindCardErrorHandler(Context context,
                                           OnBindCardResultListener listener) {
            super(context);
            this.listener = listener;

            // Handlers are registered in this order: expired process, SMS captcha needed, UnionPay
            // opening needed, SMS captcha error, query timeout, query failed. The first four
            // report through their own listener interfaces, which OnBindCardResultListener
            // extends; the last two are adapted here into onError.
            getHandlerChain().registerHandler(new ProcessExpiredExceptionHandler(this.listener))
                    .registerHandler(new NeedSmsCaptchaExceptionHandler(this.listener))
                    .registerHandler(new NeedOpenUnionPayExceptionHandler(this.listener))
                    .registerHandler(new SmsCaptchaErrorExceptionHandler(this.listener))
                    .registerHandler(new QueryTimeoutExceptionHandler(
                            new QueryTimeoutExceptionHandler.QueryTimeoutListener() {
                                @Override
                                public void onQueryTimeOut(int errorCode, String errorDesc,
                                                           Throwable e) {
                                    // A query timeout is logged and then reported as an ordinary
                                    // error, with its original code, description and throwable.
                                    WalletLog.errorWithTagAndThrowable(TAG, "query time out", e);
                                    if (BindCardErrorHandler.this.listener != null) {
                                        BindCardErrorHandler.this.listener.onError(errorCode, errorDesc, e);
                                    }
                                }
                            }))
                    .registerHandler(new QueryFailedExceptionHandler(
                            new QueryFailedExceptionHandler.OnQueryFailedListener() {
                                @Override
                                public void onQueryFailed(int errorCode, String desc, Throwable e) {
                                    WalletLog.errorWithTagAndThrowable(TAG,
                                            "query failed errorCode : " + errorCode + " ; desc : "
                                                    + desc, e);
                                    if (BindCardErrorHandler.this.listener != null) {
                                        BindCardErrorHandler.this.listener.onError(errorCode, desc, e);
                                    }
                                }
                            }));

        }

        /**
         * Logs and forwards the code, description and throwable unchanged to the listener's
         * onError.
         */
        @Override
        protected void handleError(int errorCode, String errorDesc, Throwable e) {
            WalletLog.errorWithTagAndThrowable(TAG,
                    "bind card error errorCode : " + errorCode + " ; errorDesc : "
                            + errorDesc, e);
            if (listener != null) {
                listener.onError(errorCode, errorDesc, e);
            }
        }
    }
}
