/*
 * Queries the list of banks supported for binding using the caller's filters, and passes the
 * result or failure to an OnQueryListener. Each call is independent, and the model keeps no state
 * beyond its session.
 */
package com.norlatix.bindcard.model;

import com.norlatix.bindcard.api.BindCardApi;
import com.norlatix.bindcard.data.QuerySupportBanksResult;
import com.norlatix.common.base.SessionModel;
import com.norlatix.common.data.Session;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.ServiceFactory;

import app.rx.RxUtils;

import app.util.WalletLog;

public class BindCardQuerySupportBanksModel extends SessionModel {

    private static final String TAG = "BindCardQuerySupportBanksModel";

    public BindCardQuerySupportBanksModel(Session session) {
        super(session);
    }

    public interface OnQueryListener {

        void onSuccess(QuerySupportBanksResult bankList);

        void onFailed(int errorCode, String errorDesc, Throwable throwable);
    }

    /**
     * Every argument is passed straight to BindCardApi.querySupportBanks. The sixth and ninth
     * arguments of that call are fixed to true and cannot be chosen by callers.
     */
    public void querySupportBanks(
            String supportFor,
            String supportBank,
            String areaCode,
            String orderType,
            boolean standard,
            String oidPartner,
            int supportBankCount,
            final OnQueryListener queryListener) {

        WalletLog.debugWithTag(TAG, "start query support banks");

        RxUtils.executeCall(ServiceFactory.get(BindCardApi.class)
                        .querySupportBanks(supportFor, supportBank, areaCode, orderType, standard,
                                true, oidPartner, supportBankCount, true),
                new NorlatixCallback<QuerySupportBanksResult>(getContext()) {
                    @Override
                    protected void handleSuccess(QuerySupportBanksResult result) {
                        super.handleSuccess(result);
                        WalletLog.debugWithTag(TAG, "query support banks success");
                        // A null listener is accepted, in which case success is only logged.
                        if (queryListener != null) {
                            queryListener.onSuccess(result);
                        }
                    }

                    @Override
                    protected void handleError(int errorCode, String errorDesc, Throwable e) {
                        // The base callback handles the error first. The error is then logged with
                        // its description and forwarded, code included, to the listener if one was
                        // given.
                        super.handleError(errorCode, errorDesc, e);
                        WalletLog.errorWithTagAndThrowable(TAG,
                                "query support banks failed : " + errorDesc, e);
                        if (queryListener != null) {
                            queryListener.onFailed(errorCode, errorDesc, e);
                        }
                    }
                });
    }
}
