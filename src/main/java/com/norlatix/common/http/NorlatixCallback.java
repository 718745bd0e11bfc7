/*
 * Retrofit callback that turns every outcome of a call into either handleSuccess or the
 * three-argument handleError. HTTP failures go straight to that method. Non-200 body codes first
 * go to the four-argument handleError, which subclasses such as CodeErrorCallback override, and
 * reach it only when that returns false. Thrown exceptions are sorted in onFailure and passed to a
 * PaymentExceptionHandler whose handleError leads back to the same method. The base hooks only
 * log.
 */
package com.norlatix.common.http;

import android.content.Context;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.R;
import com.norlatix.common.exception.ConnectionException;
import com.norlatix.common.exception.NetworkException;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.PaymentExceptionHandler;

import java.io.IOException;

import app.util.AmountFormatter;
import app.util.WalletLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NorlatixCallback<T extends NorlatixResponse> implements Callback<T> {

    private static final String TAG = "Norlatix_http_callback";

    private Context mContext;
    private PaymentExceptionHandler mExceptionHandler;

    public NorlatixCallback(Context context) {
        AppMethodBeat.x(22455);
        // The application context is kept rather than the caller's, so a callback that lives for
        // the whole request does not hold an activity.
        mContext = context.getApplicationContext();
        // Exceptions given to this handler come back through its handleError into ours, so
        // subclasses see one error path.
        mExceptionHandler = new PaymentExceptionHandler(mContext) {
            @Override
            protected void handleError(int errCode, String errDesc, Throwable e) {
                AppMethodBeat.x(22438);
                NorlatixCallback.this.handleError(errCode, errDesc, e);
                AppMethodBeat.B(22438);
            }
        };
        AppMethodBeat.B(22455);
    }

    /**
     * Uses the generic server error text when the server sent a null or empty description.
     */
    private String getErrDesc(String rawErrDesc) {
        AppMethodBeat.x(22515);
        if (TextUtils.isEmpty(rawErrDesc)) {
            String defaultDesc = mContext.getString(R.string.norlatix_error_server);
            AppMethodBeat.B(22515);
            return defaultDesc;
        }
        AppMethodBeat.B(22515);
        return rawErrDesc;
    }

    protected void handleError(int errCode, String errDesc, Throwable throwable) {
        AppMethodBeat.x(22530);
        WalletLog.debugWithTagAndThrowable(TAG, "handle error, code: " + errCode + " message: " + errDesc, throwable);
        AppMethodBeat.B(22530);
    }

    public void handleResult(T result) {
        AppMethodBeat.x(22484);
        // A null body counts as a server failure: code 6, the server error text, and no throwable.
        if (result == null) {
            WalletLog.debugWithTag(TAG, "result is null");

            handleError(6,
                    mContext.getString(R.string.norlatix_error_server), null);
        } else {
            int errorCode = result.getErrorCode();
            // Only 200 in the body counts as success. Any other value is an error, including the
            // -1 that NorlatixResponse.parse stores when there is no code field.
            if (errorCode == 200) {
                handleSuccess(result);
            } else {
                if (!handleError(errorCode, getErrDesc(result.getErrorDesc()), null, result)) {
                    handleError(errorCode, getErrDesc(result.getErrorDesc()), null);
                }
            }
        }
        AppMethodBeat.B(22484);
    }

    protected void handleSuccess(T result) {
        AppMethodBeat.x(22523);
        WalletLog.debugWithTag(TAG, "handle success");
        AppMethodBeat.B(22523);
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<T> call, Throwable throwable) {
        Throwable exception;
        AppMethodBeat.x(22505);
        // The order matters. A PaymentException is used as it is, one wrapped a single level deep
        // (such as inside ApiException) is unwrapped, other IOExceptions become
        // ConnectionException, and if none of these apply and the device is offline, a
        // NetworkException is made.
        if (PaymentException.class.isAssignableFrom(throwable.getClass())) {
            exception = throwable;
        } else if (throwable.getCause() != null && PaymentException.class.isAssignableFrom(throwable.getCause().getClass())) {
            exception = throwable.getCause();
        } else if (IOException.class.isAssignableFrom(throwable.getClass())) {
            exception = new ConnectionException(throwable);
        } else if (!AmountFormatter.isNetworkConnected(this.mContext)) {
            exception = new NetworkException();
        } else {
            exception = null;
        }
        if (exception != null) {
            this.mExceptionHandler.handleException(exception);
        } else {
            // Anything else, such as a runtime error while online, skips the exception handler and
            // is reported as code 1 with the original throwable.
            handleError(1, this.mContext.getString(R.string.norlatix_error_server), throwable);
        }
        AppMethodBeat.B(22505);
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<T> call, Response<T> response) {
        AppMethodBeat.x(22468);
        // A non-2xx HTTP status such as 503 goes straight to the three-argument hook with the
        // status as its code, bypassing the four-argument hook.
        if (!response.isSuccessful()) {
            WalletLog.debugWithTag(TAG, "http response error: " + response.code());
            handleError(response.code(), getErrDesc(response.message()), null);
        } else {
            handleResult(response.body());
        }
        AppMethodBeat.B(22468);
    }

    protected PaymentExceptionHandler getPaymentExceptionHandler() {
        return mExceptionHandler;
    }

    /**
     * Returning true stops handleResult from also calling the three-argument handleError.
     */
    protected boolean handleError(int errCode, String errDesc, Throwable e, T result) {
        return false;
    }
}
