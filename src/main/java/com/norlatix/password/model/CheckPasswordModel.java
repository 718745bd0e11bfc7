/*
 * Sends a password check for a process through the platform API, using the model's session, and
 * hands the outcome to an optional listener. On success, the callback casts the response to
 * PasswordInfo, runs the base success handling and logs, then notifies the listener. Errors take
 * the same route: base handling, a log, then the listener's failure method.
 */
package com.norlatix.password.model;

import com.norlatix.common.base.SessionModel;
import com.norlatix.common.data.Session;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.wallet.api.PlatformApiUtil;
import com.norlatix.wallet.data.PasswordInfo;

import app.util.WalletLog;

public class CheckPasswordModel extends SessionModel {
    public interface OnCheckPasswordResultListener {
        void onCheckPasswordSuccess(PasswordInfo info);

        void onCheckPasswordFailed(int code, String errDesc, Throwable e);
    }

    public CheckPasswordModel(Session session) {
        super(session);
    }

    /**
     * The callback may be null; the outcome is then only logged and passed through the base
     * callback handling.
     */
    public void checkPassword(String processId, String password, final OnCheckPasswordResultListener callback) {
        PlatformApiUtil.checkPassword(getSession(), processId,
                password, new NorlatixCallback(getContext()) {
                    @Override
                    protected void handleSuccess(NorlatixResponse response) {
                        // The cast assumes the check-password request yields a PasswordInfo; any
                        // other response type throws ClassCastException here.
                        handlePasswordSuccess((PasswordInfo)response);
                    }

                    protected void handlePasswordSuccess(PasswordInfo info) {
                        // The base handleSuccess runs first, so its shared handling is done before
                        // the listener sees the info.
                        super.handleSuccess(info);
                        WalletLog.debugWithTag(TAG, "check pwd success");
                        if (callback != null) {
                            callback.onCheckPasswordSuccess(info);
                        }
                    }

                    @Override
                    protected void handleError(int code, String errDesc, Throwable e) {
                        super.handleError(code, errDesc, e);
                        WalletLog.debugWithTagAndThrowable(TAG, "check pwd failed code : " + code + " ; errDesc : " + errDesc,
                                e);
                        if (callback != null) {
                            callback.onCheckPasswordFailed(code, errDesc, e);
                        }
                    }
                });
    }

    private static final String TAG = "CheckPasswordModel";

}
