/*
 * Submits a new password for a process, together with extra request parameters, through the
 * platform API and reports the outcome to an optional listener. A successful response is cast to
 * SetPwdResponse, goes through base success handling and a log, then reaches the listener. Errors
 * follow the same order to the failure method, carrying the code, description and throwable.
 */
package com.norlatix.password.model;

import com.norlatix.common.base.SessionModel;
import com.norlatix.common.data.RequestParams;
import com.norlatix.common.data.Session;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.wallet.api.PlatformApiUtil;
import com.norlatix.wallet.data.SetPwdResponse;

import app.util.WalletLog;

public class SetPasswordModel extends SessionModel {
    private static final String TAG = "SetPasswordModel";

    public interface OnSetPasswordResultListener {
        void onSetPasswordSuccess(SetPwdResponse response);

        void onSetPasswordFailed(int code, String errDesc, Throwable e);
    }

    public SetPasswordModel(Session session) {
        super(session);
    }


    /**
     * extraParams is passed straight to PlatformApiUtil.setPassword. The callback may be null, in
     * which case only logging and the base callback handling happen.
     */
    public void setPassword(String processId, String password,
                                   RequestParams extraParams,
                                   final OnSetPasswordResultListener callback) {
        PlatformApiUtil.setPassword(getSession(), processId, password,
                extraParams, new NorlatixCallback(getContext()) {
                    @Override
                    protected void handleSuccess(NorlatixResponse response) {
                        // Relies on the set-password request producing a SetPwdResponse; another
                        // response type fails the cast with ClassCastException.
                        handleSetPwdResponse((SetPwdResponse)response);
                    }

                    protected void handleSetPwdResponse(SetPwdResponse response) {
                        super.handleSuccess(response);
                        WalletLog.debugWithTag(TAG, "set pwd success");
                        if (callback != null) {
                            callback.onSetPasswordSuccess(response);
                        }
                    }

                    @Override
                    protected void handleError(int code, String errDesc, Throwable e) {
                        // Base error handling runs before the log and before the listener learns
                        // the failure code and description.
                        super.handleError(code, errDesc, e);
                        WalletLog.debugWithTagAndThrowable(TAG, "set pwd failed code :  " +
                                code + " ; desc : " + errDesc, e);
                        if (callback != null) {
                            callback.onSetPasswordFailed(code, errDesc, e);
                        }
                    }
                });
    }

}
