/*
 * Runs an identity check for a log id through the platform API and reports the outcome to one
 * OnCheckIdentityResultListener. verifyIdentity stores the listener in a field. The response
 * callback and the nested exception handlers all read that field only when a result arrives, so a
 * second verifyIdentity call redirects replies for a request still pending. An error that carries
 * a Throwable goes to a PaymentExceptionHandler subclass, whose handler chain turns the two
 * identity exceptions into onNeedIdentity or onVerifyIdentityFailed. An error without a Throwable
 * goes straight to onVerifyIdentityFailed. VerifyParam is a separate serializable holder of
 * verification parameters read from JSON.
 */
package com.norlatix.wallet.model;

import android.content.Context;
import android.os.Bundle;

import app.util.WalletLog;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.SessionModel;
import com.norlatix.common.data.Session;
import com.norlatix.common.exception.ExceptionDispatcher;
import com.norlatix.common.exception.PaymentExceptionHandler;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.wallet.api.PlatformApiUtil;
import com.norlatix.wallet.data.IdentityInfo;
import com.norlatix.wallet.exception.IdentityVerifyFailedException;
import com.norlatix.wallet.exception.NeedIdentityVerifyException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckIdentityModel extends SessionModel {
    /**
     * Read by the request callback and by all three nested classes; every delivery site checks it
     * for null and skips the call when no listener is set.
     */
    private OnCheckIdentityResultListener listener;

    public CheckIdentityModel(Session session) {
        super(session);
    }

    public void verifyIdentity(String logId, OnCheckIdentityResultListener listener) {
        AppMethodBeat.x(89973);
        this.listener = listener;
        PlatformApiUtil.checkIdentity(getSession(), logId, new NorlatixCallback<IdentityInfo>(getContext()) {
            @Override
            protected void handleSuccess(IdentityInfo info) {
                AppMethodBeat.x(89816);
                super.handleSuccess(info);
                WalletLog.debugWithTag("CheckIdentityModel", "verify identity success");
                if (CheckIdentityModel.this.listener != null) {
                    CheckIdentityModel.this.listener.onVerifySuccess(info);
                }
                AppMethodBeat.B(89816);
            }

            // This overload always returns true and, unlike the three-argument one, does not call
            // the superclass. A Throwable takes precedence: it is routed through a fresh
            // ApiErrorCallback, and the listener is not called directly. Otherwise the listener
            // gets desc as title and desc plus the bracketed code as summary, so desc "timeout"
            // with code 500 gives "timeout[500]".
            @Override
            protected boolean handleError(int code, String desc, Throwable throwable, IdentityInfo info) {
                AppMethodBeat.x(89827);
                WalletLog.debugWithTagAndThrowable(
                        "CheckIdentityModel",
                        "verify identity failed code : " + code + " ; errDesc : " + desc,
                        throwable);
                if (throwable != null) {
                    // A new ApiErrorCallback is built for each error, so its two handlers are
                    // registered afresh every time.
                    new ApiErrorCallback(CheckIdentityModel.this.getContext()).handleException(throwable);
                } else if (CheckIdentityModel.this.listener != null) {
                    CheckIdentityModel.this.listener.onVerifyIdentityFailed(desc, desc + "[" + code + "]");
                }
                AppMethodBeat.B(89827);
                return true;
            }

            // Calls super first, then follows the same routing as the four-argument overload.
            @Override
            protected void handleError(int code, String desc, Throwable throwable) {
                AppMethodBeat.x(89852);
                super.handleError(code, desc, throwable);
                WalletLog.debugWithTagAndThrowable(
                        "CheckIdentityModel",
                        "verify identity failed code : " + code + " ; errDesc : " + desc,
                        throwable);
                if (throwable != null) {
                    new ApiErrorCallback(CheckIdentityModel.this.getContext()).handleException(throwable);
                } else if (CheckIdentityModel.this.listener != null) {
                    CheckIdentityModel.this.listener.onVerifyIdentityFailed(desc, desc + "[" + code + "]");
                }
                AppMethodBeat.B(89852);
            }
        });
        AppMethodBeat.B(89973);
    }

    /**
     * Registers the two identity handlers in its constructor, so they are already in the chain
     * when handleException is called on a new instance.
     */
    private class ApiErrorCallback extends PaymentExceptionHandler {
        public ApiErrorCallback(Context context) {
            super(context);
            AppMethodBeat.x(89877);
            this.getHandlerChain()
                    .registerHandler(new NeedIdentityVerifyHandler())
                    .registerHandler(new IdentityVerifyFailedHandler());
            AppMethodBeat.B(89877);
        }

        /**
         * Forwards code, message and error unchanged to the listener's onError, or drops them when
         * no listener is set.
         */
        @Override
        protected void handleError(int code, String message, Throwable error) {
            AppMethodBeat.x(89886);
            if (listener != null) {
                listener.onError(code, message, error);
            }
            AppMethodBeat.B(89886);
        }
    }

    /**
     * Turns a NeedIdentityVerifyException into onNeedIdentity, passing its cancel and skip-success
     * flags, title and summary, and always returns true. The cast in handle holds only for the
     * class that registeredException returns.
     */
    private class NeedIdentityVerifyHandler implements ExceptionDispatcher.ExceptionHandler {

        @Override
        public boolean handle(Throwable exception, Bundle bundle, ExceptionDispatcher dispatcher) {
            AppMethodBeat.x(89929);
            NeedIdentityVerifyException e = (NeedIdentityVerifyException) exception;
            if (listener != null) {
                listener.onNeedIdentity(
                        e.getCanCancel(), e.getIsSkipSuccess(), e.getTitle(), e.getSummary());
            }
            AppMethodBeat.B(89929);
            return true;
        }

        @Override
        public Class<? extends Throwable> registeredException() {
            return NeedIdentityVerifyException.class;
        }
    }

    /**
     * Same pattern for IdentityVerifyFailedException, which becomes onVerifyIdentityFailed with
     * the exception's own title and summary.
     */
    private class IdentityVerifyFailedHandler implements ExceptionDispatcher.ExceptionHandler {

        @Override
        public boolean handle(Throwable exception, Bundle bundle, ExceptionDispatcher dispatcher) {
            AppMethodBeat.x(89908);
            IdentityVerifyFailedException e = (IdentityVerifyFailedException) exception;
            if (listener != null) {
                listener.onVerifyIdentityFailed(e.getTitle(), e.getSummary());
            }
            AppMethodBeat.B(89908);
            return true;
        }

        @Override
        public Class<? extends Throwable> registeredException() {
            return IdentityVerifyFailedException.class;
        }
    }

    /**
     * onVerifySuccess comes from a successful response. onVerifyIdentityFailed comes from both the
     * plain error path and IdentityVerifyFailedHandler. onNeedIdentity comes from
     * NeedIdentityVerifyHandler, and onError from ApiErrorCallback.handleError.
     */
    public interface OnCheckIdentityResultListener {

        void onError(int errCode, String errDesc, Throwable throwable);

        void onNeedIdentity(
                boolean canCancel, boolean isSkipSuccess, String title, String summary);

        void onVerifyIdentityFailed(String title, String summary);

        void onVerifySuccess(IdentityInfo info);
    }

    /**
     * Field from keeps its initializer, because parseFromJson never sets it.
     */
    public static class VerifyParam implements Serializable {
        public String from = "MiWallet";
        public String partnerId;
        public String sign;
        public String signTimeStamp;
        public String logId;
        public String feePartnerId;
        public boolean needBindPartnerId;

        public String processId;
        public boolean skipDefaultSuccessPage;
        public boolean skipDefaultFailurePage;
        public int photoMinLength;

        /**
         * partnerId, logId, sign and timeStamp are required: getString throws JSONException when
         * one is missing, and no object is returned. Optional keys fall back to false for the
         * three flags, -1 for photoMinLength and an empty string for processId.
         */
        public static VerifyParam parseFromJson(JSONObject json) throws JSONException {
            AppMethodBeat.x(89960);
            VerifyParam param = new VerifyParam();
            param.feePartnerId = json.optString("feePartnerId");
            param.partnerId = json.getString("partnerId");
            param.logId = json.getString("logId");
            param.needBindPartnerId = json.optBoolean("needBindPartnerId", false);
            param.processId = json.optString("processId", "");
            param.skipDefaultSuccessPage = json.optBoolean("skipDefaultSuccessPage", false);
            param.skipDefaultFailurePage = json.optBoolean("skipDefaultFailurePage", false);
            param.photoMinLength = json.optInt("photoMinLength", -1);
            param.sign = json.getString("sign");
            // The JSON key is timeStamp, but it is stored in signTimeStamp.
            param.signTimeStamp = json.getString("timeStamp");
            AppMethodBeat.B(89960);
            return param;
        }
    }
}
