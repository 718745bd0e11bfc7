/*
 * Runs the partner identity check. onInit reads requestData and miref from the arguments and
 * starts a VERIFY_IDENTITY process, whose success triggers the first status query. A successful
 * query counts as a matching identity, and typed failures map to the other outcomes:
 * NeedIdentityVerifyException to not verified, IdentityNotMatchException to a mismatch,
 * PartnerIdentityNeedReviewException to review, and anything else to the generic error.
 * checkIdentityStatus lets the view repeat the query later without resending the request data.
 */
package com.norlatix.identity.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.Presenter;
import com.norlatix.common.decorator.AutoSave;
import com.norlatix.common.exception.NetworkException;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.identity.api.WalletIdentityApi;
import com.norlatix.identity.data.PartnerIdentityInfo;
import com.norlatix.identity.exception.IdentityNotMatchException;
import com.norlatix.identity.exception.PartnerIdentityNeedReviewException;
import com.norlatix.wallet.api.PlatformApiUtil;
import com.norlatix.wallet.data.ProcessInfo;
import com.norlatix.wallet.exception.NeedIdentityVerifyException;
import com.norlatix.wallet.model.CheckIdentityModel;

import app.rx.RxUtils;

import app.util.WalletLog;

public class PartnerCheckIdentityStatusPresenter extends Presenter<PartnerCheckIdentityStatusContract.View> implements PartnerCheckIdentityStatusContract.Presenter, AutoSave {
    /**
     * Neither miref nor requestData is auto-saved. Both are read again from the arguments on each
     * onInit.
     */
    private String miref;
    private String requestData;

    @AutoSave.AutoSavable
    private String processId;

    /**
     * Filled only when the query fails with NeedIdentityVerifyException; otherwise it stays at its
     * last value, null at first.
     */
    @AutoSave.AutoSavable
    private CheckIdentityModel.VerifyParam verifyParam;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        AppMethodBeat.i(39156);
        super.onInit(savedInstanceState);
        this.requestData = getArguments().getString("requestData");
        this.miref = getArguments().getString("miref");
        // Unlike the plain presenter, this starts a process on every onInit, restores included. A
        // successful start therefore replaces any saved processId.
        startProcess();
        AppMethodBeat.o(39156);
    }

    private void startProcess() {
        AppMethodBeat.i(39169);
        PlatformApiUtil.startProcess(getSession(), "VERIFY_IDENTITY", "", new NorlatixCallback<ProcessInfo>(getContext()) {
            @Override
            protected void handleSuccess(ProcessInfo result) {
                AppMethodBeat.i(39068);
                super.handleSuccess(result);
                WalletLog.debugWithTag("PartnerCheckIdentityStatusPre", "start process success");
                PartnerCheckIdentityStatusPresenter.this.processId = result.mProcessId;
                // Passing true marks the first query, the only one that may carry requestData and
                // miref.
                PartnerCheckIdentityStatusPresenter.this.checkStatus(true);
                AppMethodBeat.o(39068);
            }

            @Override
            protected void handleError(int errCode, String errDesc, Throwable err) {
                AppMethodBeat.i(39082);
                super.handleError(errCode, errDesc, err);
                WalletLog.debugWithTagAndThrowable("PartnerCheckIdentityStatusPre", "start process failed code : " + errCode + " ; desc : " + errDesc, err);
                PartnerCheckIdentityStatusPresenter.this.getView().handleError(errCode, errDesc, new NetworkException(err));
                AppMethodBeat.o(39082);
            }
        });
        AppMethodBeat.o(39169);
    }

    /**
     * Rerun entry for the view. Passing false makes the query send only the process id and the
     * fixed true flag.
     */
    @Override
    public void checkIdentityStatus() {
        AppMethodBeat.i(39159);
        checkStatus(false);
        AppMethodBeat.o(39159);
    }

    /**
     * Example: with true, requestData "r" and no miref, the long form sends processId, true, "r"
     * and the null miref. With false, or with both values empty, the short form sends only
     * processId and true.
     */
    private void checkStatus(boolean shouldCheckStatus) {
        AppMethodBeat.i(39180);
        WalletLog.debugWithTag("PartnerCheckIdentityStatusPre", "inner check status");
        WalletIdentityApi api = ServiceFactory.get(WalletIdentityApi.class);
        // request data and miref are only sent on the first check, and only when one of them is present
        RxUtils.executeCall(shouldCheckStatus && (!TextUtils.isEmpty(this.requestData) || !TextUtils.isEmpty(this.miref))
                ? api.checkIdentityStatusForPartner(this.processId, true, this.requestData, this.miref)
                : api.checkIdentityStatusForPartner(this.processId, true),
                new NorlatixCallback<PartnerIdentityInfo>(getContext()) {
            @Override
            protected void handleSuccess(PartnerIdentityInfo extra) {
                AppMethodBeat.i(39112);
                super.handleSuccess(extra);
                WalletLog.debugWithTag("PartnerCheckIdentityStatusPre", "check identity success");
                // Any successful reply is taken as a confirmed match, and its response data goes
                // straight to the view.
                PartnerCheckIdentityStatusPresenter.this.getView().OnIdentityVerifiedMatch(extra.mResponseData);
                AppMethodBeat.o(39112);
            }

            @Override
            protected void handleError(int errCode, String errDesc, Throwable err) {
                AppMethodBeat.i(39137);
                super.handleError(errCode, errDesc, err);
                WalletLog.debugWithTagAndThrowable("PartnerCheckIdentityStatusPre", "check identity failed code : " + errCode + " ; desc : " + errDesc, err);
                if (err instanceof NeedIdentityVerifyException) {
                    NeedIdentityVerifyException exception = (NeedIdentityVerifyException) err;
                    // Stored before the view is notified so getVerifyParam is ready when the view
                    // reacts. The current processId is passed along as well.
                    PartnerCheckIdentityStatusPresenter.this.verifyParam = exception.getVerifyParam();
                    PartnerCheckIdentityStatusPresenter.this.getView().OnIdentityNotVerified(exception.getIsSkipSuccess(), PartnerCheckIdentityStatusPresenter.this.processId);
                } else if (err instanceof IdentityNotMatchException) {
                    PartnerCheckIdentityStatusPresenter.this.getView().OnIdentityVerifiedNotMatch();
                } else if (err instanceof PartnerIdentityNeedReviewException) {
                    PartnerIdentityNeedReviewException reviewException = (PartnerIdentityNeedReviewException) err;
                    PartnerCheckIdentityStatusPresenter.this.getView().OnIdentityNeedReview(reviewException.getResponseData());
                } else {
                    // Every other failure goes to the generic handleError with the raw throwable.
                    PartnerCheckIdentityStatusPresenter.this.getView().handleError(errCode, errDesc, err);
                }
                AppMethodBeat.o(39137);
            }
        });
        AppMethodBeat.o(39180);
    }

    @Override
    public String getProcessId() {
        return this.processId;
    }

    @Override
    public CheckIdentityModel.VerifyParam getVerifyParam() {
        return this.verifyParam;
    }

    public PartnerCheckIdentityStatusPresenter() {
        super(PartnerCheckIdentityStatusContract.View.class);
    }
}
