/*
 * Sends the fingerprint pass produced on the device to the server for validation and publishes the
 * outcome through two LiveData streams: a progress flag and a StatusInfo result. The progress flag
 * is set true before the call and false in both callbacks, so each request gives observers a
 * matched show and hide. A network or server error becomes a failed StatusInfo carrying the error
 * code and description, while a completed response is mapped from its own success flag, so the
 * success callback can still publish a failure.
 */
package com.norlatix.authority.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.authority.api.FpVerifyApi;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.ServiceFactory;

import app.model.StatusInfo;

import app.rx.RxUtils;

import app.util.WalletLog;

public class FpApiVerifyViewModel extends ViewModel {

    private static final String TAG = "FpApiVerifyViewModel";

    private final MutableLiveData<Boolean> mShowProgressData = new MutableLiveData<>();

    private final MutableLiveData<StatusInfo> mVerifyFpData = new MutableLiveData<>();

    private final Context mContext;

    /**
     * User id fixed at construction and sent with every verification request.
     */
    private final String mUserId;

    public FpApiVerifyViewModel(@NonNull Context context, String userId) {
        AppMethodBeat.x(88043);
        // Keeps the application context rather than the caller's, so the model does not hold an
        // activity that it may outlive.
        mContext = context.getApplicationContext();
        mUserId = userId;
        AppMethodBeat.B(88043);
    }

    public void onFpVerified(String processId, String tradeId, String fpBindId, String fpId, String pwdSign) {
        AppMethodBeat.x(88057);
        WalletLog.debugWithTag(TAG, "on finger verified");
        // LiveData.setValue must be called on the main thread, so onFpVerified and both callbacks
        // have to run there.
        mShowProgressData.setValue(true);
        RxUtils.executeCall(ServiceFactory.get(FpVerifyApi.class).verifyFp(processId, tradeId, fpBindId, fpId, pwdSign, mUserId),
                new NorlatixCallback<NorlatixResponse>(mContext) {
                    @Override
                    protected void handleError(int errorCode, String errorDesc, Throwable e) {
                        AppMethodBeat.x(88032);
                        super.handleError(errorCode, errorDesc, e);
                        WalletLog.debugWithTagAndThrowable(TAG, "verify fp failed errorCode : "
                                + errorCode + " ; errorDesc : " + errorDesc, e);
                        mShowProgressData.setValue(false);
                        mVerifyFpData.setValue(new StatusInfo(false, errorCode, errorDesc));
                        AppMethodBeat.B(88032);
                    }

                    @Override
                    protected void handleSuccess(NorlatixResponse response) {
                        AppMethodBeat.x(88021);
                        super.handleSuccess(response);
                        WalletLog.debugWithTag(TAG, "verify fp success");
                        mShowProgressData.setValue(false);
                        mVerifyFpData.setValue(new StatusInfo(response.isSuccess(), response.getErrorCode(),
                                response.getErrorDesc()));
                        AppMethodBeat.B(88021);
                    }
                });
        AppMethodBeat.B(88057);
    }

    public MutableLiveData<Boolean> getShowProgressData() {
        return mShowProgressData;
    }

    public MutableLiveData<StatusInfo> getVerifyFpData() {
        return mVerifyFpData;
    }
}
