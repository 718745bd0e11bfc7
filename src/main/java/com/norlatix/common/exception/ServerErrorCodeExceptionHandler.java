package com.norlatix.common.exception;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.R;
import com.norlatix.common.data.CommonConstants;

import junit.framework.Assert;

/**
 * Routes a ServerErrorCodeException by the numeric range of its server code. Per-call state lives
 * in fields, so the dispatch helpers work only while handle() is running.
 */
public class ServerErrorCodeExceptionHandler implements ExceptionDispatcher.ExceptionHandler {
    private Context context;

    /**
     * Set at the start of handle() and set back to null at its end; dispatchError() reads all
     * three.
     */
    private ServerErrorCodeException serverError;
    private Bundle bundle;
    private ExceptionDispatcher dispatcher;

    public ServerErrorCodeExceptionHandler(Context context) {
        this.context = context;
    }

    /**
     * Handles server error codes from 1000000 to 1999999.
     *
     * <p>
     *     Default interpreter dispatches the error with error code 6.
     * </p>
     *
     * @param errCode Server error code
     * @param errDesc Server error description
     * @param result Server result
     * @return If this error code is handled
     */
    protected boolean handleDefault(int errCode, String errDesc, Object result) {
        // Also reached through handleGeneralError for 100000000–199999999, so an override changes
        // both ranges.
        AppMethodBeat.x(22070);
        boolean handled = dispatchError(6, errDesc);
        AppMethodBeat.B(22070);
        return handled;
    }

    /**
     * Handles server error codes from 200000000 to 299999999.
     *
     * <p>
     *     Delegates to {@link #handleServerCode(int, String, Object)}.
     * </p>
     *
     * @param errCode Server error code
     * @param errDesc Server error description
     * @param result Server result
     * @return If this error code is handled
     */
    protected final boolean handleServiceError(int errCode, String errDesc, Object result) {
        AppMethodBeat.x(22098);
        // Shares handleServerCode with the 2000000–2999999 range, so an override affects both.
        boolean handleServerCode = handleServerCode(errCode, errDesc, result);
        AppMethodBeat.B(22098);
        return handleServerCode;
    }

    /**
     * Handles server error codes from 300000000 to 399999999.
     *
     * <p>
     *     Delegates to {@link #handleLoginError(int, String, Object)}.
     * </p>
     *
     * @param errCode Server error code
     * @param errDesc Server error description
     * @param result Server result
     * @return If this error code is handled
     */
    protected final boolean handleDeviceError(int errCode, String errDesc, Object result) {
        AppMethodBeat.x(22099);
        // Shares handleLoginError with the 3000000–3999999 range, so an override affects both.
        boolean handleLoginError = handleLoginError(errCode, errDesc, result);
        AppMethodBeat.B(22099);
        return handleLoginError;
    }

    /**
     * Handles server error codes from 100000000 to 199999999.
     *
     * <p>
     *     Delegates to {@link #handleDefault(int, String, Object)}.
     * </p>
     *
     * @param errCode Server error code
     * @param errDesc Server error description
     * @param result Server result
     * @return If this error code is handled
     */
    protected final boolean handleGeneralError(int errCode, String errDesc, Object result) {
        AppMethodBeat.x(22093);
        boolean handleDefault = handleDefault(errCode, errDesc, result);
        AppMethodBeat.B(22093);
        return handleDefault;
    }

    /**
     * Unknown error handler.
     *
     * <p>
     *     Dispatches the error with error code 6.
     * </p>
     *
     * @param errCode Server error code
     * @param errDesc Server error description
     * @param result Server result
     * @return If this error code is handled
     */
    protected final boolean handleUnknownError(int errCode, String errDesc, Object result) {
        AppMethodBeat.x(22102);
        boolean handled = dispatchError(6, errDesc);
        AppMethodBeat.B(22102);
        return handled;
    }

    /**
     * Handle error dispatching.
     *
     * <p>
     *     Unless {@link #interceptError(int, String, ServerErrorCodeException)} handles it, the error
     *     is reported to {@link ExceptionDispatcher} as {@link PaymentException}.
     * </p>
     *
     * @param errCode Error code
     * @param errDesc Error description
     */
    protected final boolean dispatchError(int errCode, String errDesc) {
        AppMethodBeat.x(22117);
        // If interceptError returns true, the bundle is left untouched and nothing is dispatched.
        if (interceptError(errCode, errDesc, serverError)) {
            AppMethodBeat.B(22117);
            return true;
        }

        // Code and description overwrite any values already in the bundle, unlike the other
        // handlers, which only fill missing keys.
        bundle.putInt("errcode", errCode);
        bundle.putString("errDesc", errDesc);
        boolean dispatchAs = dispatcher.dispatchAs(serverError, bundle, PaymentException.class);
        AppMethodBeat.B(22117);
        return dispatchAs;
    }

    /**
     * Check if we need to intercept current error and manually handle it.
     *
     * @param errCode Error code
     * @param errDesc Error description
     * @return If the error was intercepted
     */
    protected boolean interceptError(int errCode, String errDesc, ServerErrorCodeException serverError) {
        return false;
    }

    /**
     * Codes 2000000–2999999. 2000002 dispatches code 8; every other listed case and the fallback
     * dispatch code 2. A subclass can override this to tell them apart.
     */
    protected boolean handleServerCode(int errCode, String errDesc, Object result) {
        AppMethodBeat.x(22084);
        if (errCode == CommonConstants.Mgc.USER_INVALID_CALL_ERROR) {
            boolean handled = dispatchError(8, errDesc);
            AppMethodBeat.B(22084);
            return handled;
        } else if (errCode == CommonConstants.Mgc.USER_ACCOUNT_FROZEN_ERROR) {
            boolean handled = dispatchError(2, errDesc);
            AppMethodBeat.B(22084);
            return handled;
        } else if (errCode == CommonConstants.Mgc.USER_PAYPASS_FROZE_PAY_TODAY || errCode == CommonConstants.Mgc.USER_PAYPASS_FROZE_PAY_FOREVER) {
            boolean handled = dispatchError(2, errDesc);
            AppMethodBeat.B(22084);
            return handled;
        } else if (errCode == CommonConstants.Mgc.USER_PROCESS_EXPIRED) {
            boolean handled = dispatchError(2, errDesc);
            AppMethodBeat.B(22084);
            return handled;
        }

        boolean handled = dispatchError(2, errDesc);
        AppMethodBeat.B(22084);
        return handled;
    }

    /**
     * Codes 3000000–3999999. Both 3000001 and any other code dispatch code 2.
     */
    protected boolean handleLoginError(int errCode, String errDesc, Object result) {
        AppMethodBeat.x(22090);
        if (errCode == CommonConstants.Mgc.THROTTING_VISITS_TOO_FREQUENT) {
            boolean handled = dispatchError(2, errDesc);
            AppMethodBeat.B(22090);
            return handled;
        }

        boolean handled = dispatchError(2, errDesc);
        AppMethodBeat.B(22090);
        return handled;
    }

    @Override
    public final boolean handle(Throwable e, Bundle bundle, ExceptionDispatcher dispatcher) {
        AppMethodBeat.x(22063);
        Assert.assertTrue(e instanceof ServerErrorCodeException);

        serverError = (ServerErrorCodeException) e;
        this.bundle = bundle;
        this.dispatcher = dispatcher;

        ServerErrorCodeException exception = (ServerErrorCodeException) e;
        int errCode = exception.getServerErrorCode();
        String errDesc = exception.getServerErrorDesc();
        // Prefixes the server code and falls back to the generic server message when the server
        // sent none. For example, code 2000001 with "X" becomes "2000001 : X".
        errDesc = errCode + " : " + (TextUtils.isEmpty(errDesc) ? context.getString(R.string.norlatix_error_server) : errDesc);
        Object result = exception.getResult();

        boolean handleServerError;
        // The ranges do not overlap. Codes outside all six, including zero and negatives, go to
        // handleUnknownError. Seven-digit ranges call their handlers directly; nine-digit ranges
        // go through the final wrappers.
        if (errCode >= CommonConstants.Mgc.SYSTEM_ERROR_START && errCode <= CommonConstants.Mgc.SYSTEM_ERROR_END) {
            handleServerError = handleDefault(errCode, errDesc, result);
        } else if (errCode >= CommonConstants.Mgc.USER_ERROR_START && errCode <= CommonConstants.Mgc.USER_ERROR_END) {
            handleServerError = handleServerCode(errCode, errDesc, result);
        } else if (errCode >= CommonConstants.Mgc.THROTTING_ERROR_START && errCode <= CommonConstants.Mgc.THROTTING_ERROR_END) {
            handleServerError = handleLoginError(errCode, errDesc, result);
        } else if (errCode >= CommonConstants.Mgc.BUSINESS_SYSTEM_ERROR_START && errCode <= CommonConstants.Mgc.BUSINESS_SYSTEM_ERROR_END) {
            handleServerError = handleGeneralError(errCode, errDesc, result);
        } else if (errCode >= CommonConstants.Mgc.BUSINESS_USER_ERROR_START && errCode <= CommonConstants.Mgc.BUSINESS_USER_ERROR_END) {
            handleServerError = handleServiceError(errCode, errDesc, result);
        } else if (errCode >= CommonConstants.Mgc.BUSINESS_THROTTING_ERROR_START && errCode <= CommonConstants.Mgc.BUSINESS_THROTTING_ERROR_END) {
            handleServerError = handleDeviceError(errCode, errDesc, result);
        } else {
            handleServerError = handleUnknownError(errCode, errDesc, result);
        }

        // Drops the per-call references so the handler keeps no exception, bundle or dispatcher
        // between calls.
        serverError = null;
        this.bundle = null;
        this.dispatcher = null;
        AppMethodBeat.B(22063);
        return handleServerError;
    }

    @Override
    public Class<? extends PaymentException> registeredException() {
        return ServerErrorCodeException.class;
    }
}
