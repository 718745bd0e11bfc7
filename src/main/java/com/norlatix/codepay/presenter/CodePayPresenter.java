/*
 * fetchPayCode loads the code and its pay types, picks one and starts queryPayResult.
 * queryPayResult re-posts itself on the main-thread handler every second until a status sends the
 * view elsewhere. The handler, the uuid and the current pay type are shared by every path.
 * Fetching and switching pay type clear the handler first, so only one poll runs. Results from
 * other pages come back through the handle...Result methods.
 */
package com.norlatix.codepay.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.norlatix.codepay.api.CodePayApi;
import com.norlatix.codepay.data.PayCode;
import com.norlatix.codepay.data.PayResult;
import com.norlatix.codepay.data.PayType;
import com.norlatix.common.base.Presenter;
import com.norlatix.common.data.AppInfo;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.ServiceFactory;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;

import java.util.List;

import app.rx.RxUtils;
import app.util.WalletLog;

/**
 * The code page: fetches the user's pay code (its uuid kept in the "codepay" preferences, which
 * CodePayAccountObserver clears when the account changes), shows the code of the chosen pay type
 * and asks every second what became of it until a merchant's scan made a trade.
 */
public class CodePayPresenter extends Presenter<CodePayContract.View> implements CodePayContract.Presenter {
    private static final String TAG = "CodePayPresenter";

    /**
     * Only delayed polls are posted here, so removeCallbacksAndMessages(null) is how a poll loop
     * is stopped.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String codePayUuid;
    private List<PayType> payTypes;
    private PayType curPayType;
    private boolean needToBindCard;

    public CodePayPresenter() {
        super(CodePayContract.View.class);
    }

    @Override
    protected void onInit(Bundle savedState) {
        super.onInit(savedState);
        // The stored uuid is sent with each fetch and query, and the server's reply in
        // fetchPayCode replaces it.
        codePayUuid = SharedPrefsUtils.getString(getContext(), "codepay", "codePayUuid");
    }

    @Override
    public void fetchPayCode(final boolean refresh) {
        // Cancels a pending poll so a refetch does not leave the old code's loop running.
        handler.removeCallbacksAndMessages(null);
        showProgress(true, false);
        RxUtils.executeCall(ServiceFactory.get(CodePayApi.class).getPayCode(AppInfo.getOaid(), codePayUuid),
                new NorlatixCallback<PayCode>(getContext()) {
                    @Override
                    protected void handleSuccess(PayCode payCode) {
                        showProgress(false, false);
                        codePayUuid = payCode.mCodePayUuid;
                        SharedPrefsUtils.putString(getContext(), "codepay", "codePayUuid", codePayUuid);
                        payTypes = payCode.mPayTypeList;
                        needToBindCard = payCode.mNeedToBindCard;
                        // Without a way to pay, the user binds a card first.
                        if (payTypes == null || payTypes.isEmpty()) {
                            getView().gotoBindCard(needToBindCard);
                            return;
                        }
                        // The first pay type is the fallback. The loop then keeps the last one
                        // whose id equals the default: for ids 3, 5 and 7 with default 5 the
                        // second is shown, and with default 9 the first.
                        curPayType = payTypes.get(0);
                        for (PayType payType : payTypes) {
                            if (payType.mPayTypeId == payCode.mDefaultPayTypeId) {
                                curPayType = payType;
                            }
                        }
                        if (refresh) {
                            getView().handleRetrySuccess(payCode.getErrorCode());
                        }
                        getView().showContent(true);
                        getView().showPayCode(curPayType);
                        queryPayResult(curPayType.mAuthCode);
                    }

                    @Override
                    protected void handleError(int errCode, String errDesc, Throwable error) {
                        showProgress(false, false);
                        WalletLog.debugWithTag(TAG, "fetch pay code failed, code: " + errCode);
                        // A failed refresh passes only the description to handleRetryFail; a first
                        // load passes the full error to handleError.
                        if (refresh) {
                            getView().handleRetryFail(errDesc);
                        } else {
                            getView().handleError(errCode, errDesc, error);
                        }
                    }
                });
    }

    /** Asks the server what became of the shown code: still waiting, or the trade of a scan. */
    private void queryPayResult(final String authCode) {
        RxUtils.executeCall(ServiceFactory.get(CodePayApi.class).queryPayResult(authCode, AppInfo.getOaid(), codePayUuid),
                new NorlatixCallback<PayResult>(getContext()) {
                    @Override
                    protected void handleSuccess(PayResult result) {
                        // Drops a reply for a code no longer shown, for example when the user
                        // picked another pay type while this query was in flight. No new poll is
                        // scheduled for the old code.
                        if (curPayType == null || !TextUtils.equals(authCode, curPayType.mAuthCode)) {
                            return;
                        }
                        // Checked in order: confirm, then password, then a trade id. Only when
                        // none applies is the next query posted, one second later; none of the
                        // first three posts another query.
                        if (TextUtils.equals(result.mPayStatus, "WAIT_CONFIRM")) {
                            getView().gotoConfirm(codePayUuid, result.mConfirmParams);
                        } else if (TextUtils.equals(result.mPayStatus, "WAIT_PASS")) {
                            getView().gotoPayPass(codePayUuid);
                        } else if (!TextUtils.isEmpty(result.mTradeId)) {
                            getView().gotoResult(result.mTradeId);
                        } else {
                            handler.postDelayed(() -> queryPayResult(authCode), 1000);
                        }
                    }

                    @Override
                    protected void handleError(int errCode, String errDesc, Throwable error) {
                        // An expired code is replaced by a new one.
                        WalletLog.debugWithTag(TAG, "query pay result failed, code: " + errCode);
                        // Every query error refetches with refresh true, which clears the handler
                        // and asks for a new code.
                        fetchPayCode(true);
                    }
                });
    }

    @Override
    public PayType getCurPayType() {
        return curPayType;
    }

    @Override
    public List<PayType> getPayTypes() {
        return payTypes;
    }

    @Override
    public void handleChoosePayTypeResult(int resultCode, Bundle data) {
        if (resultCode == Activity.RESULT_OK && data != null && data.getSerializable("payType") instanceof PayType) {
            // curPayType is replaced before the new query, so a reply for the old code that is
            // still in flight fails the check in queryPayResult.
            handler.removeCallbacksAndMessages(null);
            curPayType = (PayType) data.getSerializable("payType");
            getView().showPayCode(curPayType);
            queryPayResult(curPayType.mAuthCode);
        }
    }

    @Override
    public void handleVerifyPayPassResult(int resultCode) {
        // A verified pay password lets the scanned trade go on; the code is asked about again.
        if (resultCode == Activity.RESULT_OK && curPayType != null) {
            queryPayResult(curPayType.mAuthCode);
        } else {
            // A refused or canceled password, or no current pay type, gets a new code instead.
            fetchPayCode(true);
        }
    }

    @Override
    public void handleBindCardResult(int resultCode, Bundle data) {
        if (resultCode == Activity.RESULT_OK) {
            // After a bind the code is fetched as a first load, so errors go through handleError;
            // a canceled bind closes the page.
            fetchPayCode(false);
        } else {
            closeCodePay();
        }
    }

    @Override
    public void showProgress(boolean show, boolean cancelable) {
        getView().handleProgress(cancelable ? 1 : 0, show);
    }

    @Override
    public void closeCodePay() {
        handler.removeCallbacksAndMessages(null);
        getView().exit();
    }

    @Override
    protected void onRelease() {
        // Clears pending polls before the base release, so no delayed query runs after the
        // presenter is released.
        handler.removeCallbacksAndMessages(null);
        super.onRelease();
    }
}
