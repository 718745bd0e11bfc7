/*
 * Submits the result of a one-click card binding, given as a JSON string, and resubmits it while
 * the server answers with error code 6010008. startOneClickBind stores the JSON and listener,
 * builds an AutoQuery with a poll schedule, and submits at once. On that code, submitCallback asks
 * the AutoQuery for its next step, and the onComplete of autoQueryCallback calls submitCallback
 * again with the same JSON. stopPolling or an exhausted schedule ends the loop, and the listener
 * then gets that error through onFailed.
 */
package com.norlatix.bindcard.model;

import com.norlatix.bindcard.api.BindCardApi;
import com.norlatix.bindcard.data.OneClickBindCallbackResult;
import com.norlatix.common.base.SessionModel;
import com.norlatix.common.data.CommonConstants;
import com.norlatix.common.data.Session;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.common.task.AutoQuery;
import com.norlatix.common.task.DefaultAutoQueryCallback;

import java.util.Map;

import app.rx.RxUtils;

import app.util.BundleJsonUtils;
import app.util.WalletLog;

import org.json.JSONObject;

public class OneClickBindCallbackModel extends SessionModel {

    private static final String TAG = "OneClickBindCallbackModel";

    private String jsonParams;
    private OnBindCardListener bindCardListener;
    private AutoQuery autoQuery;
    /**
     * Eight-entry schedule that rises to 8 and falls back to 1, used unless
     * CommonConstants.isDebugFlag is set. The thirty-entry schedule below rises to 75 and falls
     * back to 5.
     */
    private final int[] shortPollIntervals = new int[]{1, 2, 3, 5, 8, 5, 2, 1};
    private final int[] longPollIntervals = new
            int[]{1, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55, 60, 65, 70, 75, 70,
            65, 60, 55, 50, 45, 40, 35, 30, 25, 20, 15, 10, 5};
    /**
     * Reset to false by each startOneClickBind and set only by stopPolling. It is checked only
     * when a 6010008 answer arrives.
     */
    private boolean stopped;


    private AutoQuery.AutoQueryCallback autoQueryCallback =
            new DefaultAutoQueryCallback() {
                @Override
                public void onComplete() {
                    submitCallback();
                }
            };

    public interface OnBindCardListener {

        void onSuccess(OneClickBindCallbackResult result);

        void onFailed(int errorCode, String errorDesc, Throwable throwable);
    }

    public OneClickBindCallbackModel(Session session) {
        super(session);
    }

    private void submitCallback() {

        try {
            // The JSON is parsed again on every submission. Malformed JSON, or any other exception
            // while building or executing the call, lands in the catch below.
            Map<String, Object> params =
                    BundleJsonUtils.toMap(new JSONObject(jsonParams));

            RxUtils.executeCall(ServiceFactory.get(BindCardApi.class)
                            .oneClickBindCallback(params),
                    new NorlatixCallback<OneClickBindCallbackResult>(getContext()) {

                        @Override
                        protected void handleSuccess(OneClickBindCallbackResult result) {
                            super.handleSuccess(result);
                            WalletLog.debugWithTag(TAG, "one click bind card success");
                            if (bindCardListener != null) {
                                bindCardListener.onSuccess(result);
                            }
                        }

                        @Override
                        protected boolean handleError(int errorCode, String errorDesc,
                                                      Throwable e,
                                                      OneClickBindCallbackResult result) {
                            // Example: a 6010008 answer with polling not stopped and steps left
                            // triggers startNext and no listener call. The same code after
                            // stopPolling, or once hasMore is false, goes to onFailed with
                            // 6010008.
                            WalletLog.debugWithTag(TAG, "error code : " + errorCode + " ; desc : "
                                    + errorDesc);

                            // 6010008 时继续轮询，直到停止或次数用完
                            if (errorCode == 6010008
                                    && !stopped
                                    && autoQuery.hasMore()) {

                                WalletLog.debugWithTag(TAG,
                                        "polling " + autoQuery.getStartedCount());
                                autoQuery.startNext();

                            } else {

                                WalletLog.debugWithTag(TAG, "one click bind card failed code : "
                                        + errorCode + " ; desc : " + errorDesc);
                                if (bindCardListener != null) {
                                    bindCardListener.onFailed(errorCode, errorDesc, e);
                                }
                            }

                            // Returns true on both branches, whether polling continues or the
                            // listener was told of the failure.
                            return true;
                        }
                    });

        } catch (Exception e) {
            WalletLog.errorWithTagAndThrowable(TAG,
                    "parse params failed : " + e.getMessage(), e);
            if (bindCardListener != null) {
                // Exceptions in this method are reported with code 7 and the exception message,
                // through the same onFailed used for server errors.
                bindCardListener.onFailed(7,
                        e.getMessage(), e);
            }
        }
    }

    public void startOneClickBind(String jsonParams, OnBindCardListener bindCardListener) {
        this.jsonParams = jsonParams;
        this.bindCardListener = bindCardListener;
        stopped = false;
        autoQuery = new AutoQuery(
                CommonConstants.isDebugFlag ? longPollIntervals : shortPollIntervals,
                autoQueryCallback);

        submitCallback();
    }

    /**
     * Only blocks the next retry: a request already sent still completes, and its success or error
     * still reaches the listener.
     */
    public void stopPolling() {
        stopped = true;
    }
}
