/*
 * Drives the identity-status check as a chain of asynchronous calls. onInit starts a
 * VERIFY_IDENTITY process under the parent process named in the arguments. On success it stores
 * the new process id and queries the identity status for that process and bizType, and the reply
 * decides which view callback runs. The reply also stores the verify parameters and callback URL,
 * read later by getVerifyParam and callback. callback notifies the server through that URL when
 * there is one, then hands a result code and the bundle to the view. Fields marked AutoSavable
 * hold the state kept across a saved instance.
 */
package com.norlatix.identity.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.Presenter;
import com.norlatix.common.decorator.AutoSave;
import com.norlatix.common.exception.NetworkException;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.identity.api.WalletIdentityApi;
import com.norlatix.identity.data.IdentityStatus;
import com.norlatix.wallet.api.PlatformApiUtil;
import com.norlatix.wallet.data.ProcessInfo;
import com.norlatix.wallet.model.CheckIdentityModel;

import app.rx.RxUtils;

import app.util.WalletLog;

public class CheckIdentityStatusPresenter extends Presenter<CheckIdentityStatusContract.View> implements CheckIdentityStatusContract.Presenter, AutoSave {

    /**
     * Business type parsed from the "bizType" argument and sent with the status query.
     */
    @AutoSave.AutoSavable
    private int bizType;

    /**
     * Set from the status reply. When it is empty or null, callback skips the server call.
     */
    @AutoSave.AutoSavable
    private String callbackUrl;

    /**
     * Null until startProcess succeeds. The status query depends on it.
     */
    @AutoSave.AutoSavable
    private String processId;

    /**
     * Set from the status reply and returned by getVerifyParam; null before that reply.
     */
    @AutoSave.AutoSavable
    private CheckIdentityModel.VerifyParam verifyParam;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        AppMethodBeat.i(38964);
        super.onInit(savedInstanceState);
        // Only a fresh start launches the process. After a restore, the saved fields are reused
        // and no request is repeated.
        if (savedInstanceState == null) {
            String str = getArguments() != null ? getArguments().getString("parentProcessId") : "";
            // bizType defaults to "0" when absent, giving 0. A non-numeric string makes parseInt
            // throw NumberFormatException.
            this.bizType = Integer.parseInt(getArguments().getString("bizType", "0"));
            startProcess(str);
        }
        AppMethodBeat.o(38964);
    }

    /**
     * The status check runs only inside this call's success handler, because it needs the new
     * process id. The parent id links the new process to the caller's flow.
     */
    private void startProcess(String parentProcessId) {
        AppMethodBeat.i(38969);
        PlatformApiUtil.startProcessWithParent(getSession(), "VERIFY_IDENTITY", "", parentProcessId, new NorlatixCallback<ProcessInfo>(getContext()) {
            @Override
            protected void handleSuccess(ProcessInfo result) {
                AppMethodBeat.i(38851);
                super.handleSuccess(result);
                WalletLog.debugWithTag("CheckIdentityStatusPre", "start process success");
                CheckIdentityStatusPresenter.this.processId = result.mProcessId;
                CheckIdentityStatusPresenter.this.checkIdentityStatus();
                AppMethodBeat.o(38851);
            }

            @Override
            protected void handleError(int errCode, String errDesc, Throwable err) {
                AppMethodBeat.i(38867);
                super.handleError(errCode, errDesc, err);
                WalletLog.debugWithTagAndThrowable("CheckIdentityStatusPre", "start process failed code : " + errCode + " ; desc : " + errDesc, err);
                // Start failures reach the view wrapped in a NetworkException, whereas
                // status-check failures pass the raw throwable.
                CheckIdentityStatusPresenter.this.getView().handleError(errCode, errDesc, new NetworkException(err));
                AppMethodBeat.o(38867);
            }
        });
        AppMethodBeat.o(38969);
    }

    /**
     * Reads processId and bizType at call time, so it must run after startProcess has stored
     * processId.
     */
    private void checkIdentityStatus() {
        AppMethodBeat.i(38975);
        WalletLog.debugWithTag("CheckIdentityStatusPre", "start check identity status");
        RxUtils.executeCall(ServiceFactory.get(WalletIdentityApi.class).checkIdentityStatus(this.processId, this.bizType), new NorlatixCallback<IdentityStatus>(getContext()) {
            @Override
            protected void handleSuccess(IdentityStatus extra) {
                AppMethodBeat.i(38901);
                super.handleSuccess(extra);
                WalletLog.debugWithTag("CheckIdentityStatusPre", "check identity success");
                // Both fields are stored before the view is told. A view reacting to
                // OnIdentityNotVerified can therefore already read getVerifyParam.
                CheckIdentityStatusPresenter.this.verifyParam = extra.mParam;
                CheckIdentityStatusPresenter.this.callbackUrl = extra.mCallbackUrl;
                if (!extra.mIsIdVerified) {
                    CheckIdentityStatusPresenter.this.getView().OnIdentityNotVerified();
                } else {
                    CheckIdentityStatusPresenter.this.getView().OnIdentityVerified();
                }
                AppMethodBeat.o(38901);
            }

            @Override
            protected void handleError(int errCode, String errDesc, Throwable err) {
                AppMethodBeat.i(38913);
                super.handleError(errCode, errDesc, err);
                WalletLog.debugWithTagAndThrowable("CheckIdentityStatusPre", "check identity failed code : " + errCode + " ; desc : " + errDesc, err);
                CheckIdentityStatusPresenter.this.getView().handleError(errCode, errDesc, err);
                AppMethodBeat.o(38913);
            }
        });
        AppMethodBeat.o(38975);
    }

    /**
     * Without a callback URL the view gets -1 at once. With one, the server call decides: success
     * gives -1 and failure gives 0, and the same bundle is returned either way. These values match
     * Activity.RESULT_OK and RESULT_CANCELED.
     */
    @Override
    public void callback(final Bundle resultBundle) {
        AppMethodBeat.i(38992);
        WalletLog.debugWithTag("CheckIdentityStatusPre", "id-card verify success, callbackUrl is null ? " + TextUtils.isEmpty(this.callbackUrl));
        if (!TextUtils.isEmpty(this.callbackUrl)) {
            RxUtils.executeCall(ServiceFactory.get(WalletIdentityApi.class).callback(this.callbackUrl, "APK"), new NorlatixCallback<NorlatixResponse>(getContext()) {
                @Override
                protected void handleSuccess(NorlatixResponse result) {
                    AppMethodBeat.i(38935);
                    super.handleSuccess(result);
                    WalletLog.debugWithTag("CheckIdentityStatusPre", "callback success");
                    CheckIdentityStatusPresenter.this.getView().returnResult(-1, resultBundle);
                    AppMethodBeat.o(38935);
                }

                @Override
                protected void handleError(int errCode, String errDesc, Throwable err) {
                    AppMethodBeat.i(38945);
                    super.handleError(errCode, errDesc, err);
                    WalletLog.debugWithTagAndThrowable("CheckIdentityStatusPre", "callback failed errCode : " + errCode + " ; errDesc : " + errDesc, err);
                    CheckIdentityStatusPresenter.this.getView().returnResult(0, resultBundle);
                    AppMethodBeat.o(38945);
                }
            });
        } else {
            getView().returnResult(-1, resultBundle);
        }
        AppMethodBeat.o(38992);
    }

    @Override
    public String getProcessId() {
        return this.processId;
    }

    @Override
    public CheckIdentityModel.VerifyParam getVerifyParam() {
        return this.verifyParam;
    }

    public CheckIdentityStatusPresenter() {
        super(CheckIdentityStatusContract.View.class);
    }
}
