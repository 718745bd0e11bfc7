/*
 * Receives non-200 body codes from NorlatixCallback.handleResult through the four-argument
 * handleError and tests them against six ranges in turn: system, user, throttling, business
 * system, business user and business throttling. Each range goes to a broad overridable hook, and
 * the user and throttling ranges also go to per-code hooks. Every hook returns false unless
 * overridden, so by default a code reaches the parent's handleError, which returns false and makes
 * handleResult call the three-argument handleError.
 */
package com.norlatix.common.http;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.CommonConstants;

/**
 * Splits non-200 codes by range into overridable hooks. When a hook returns false, NorlatixCallback's
 * default handling takes over.
 */
public class CodeErrorCallback<T extends NorlatixResponse> extends NorlatixCallback<T> {

    public CodeErrorCallback(Context context) {
        super(context);
    }

    /**
     * Business-system codes reuse the system-range hook, so overriding handleNetworkError covers
     * both ranges.
     */
    protected final boolean handleCryptoError(int errCode, String errDesc, T result) {
        AppMethodBeat.x(22663);
        boolean handleNetworkError = handleNetworkError(errCode, errDesc, result);
        AppMethodBeat.B(22663);
        return handleNetworkError;
    }

    protected boolean handleDeviceError(int errCode, String errDesc, T result) {
        return false;
    }

    /**
     * Business-throttling codes end up in handleDeviceError, the same hook as the throttling
     * range, unless this method is overridden.
     */
    protected boolean handleProtocolError(int errCode, String errDesc, T result) {
        AppMethodBeat.x(22670);
        boolean handleDeviceError = handleDeviceError(errCode, errDesc, result);
        AppMethodBeat.B(22670);
        return handleDeviceError;
    }

    /**
     * Business-user codes share handleServiceError with the user range, and because this method is
     * final, subclasses can change them only through that hook.
     */
    protected final boolean handleGatewayError(int errCode, String errDesc, T result) {
        AppMethodBeat.x(22666);
        boolean handleServiceError = handleServiceError(errCode, errDesc, result);
        AppMethodBeat.B(22666);
        return handleServiceError;
    }

    protected boolean handleServiceError(int errCode, String errDesc, T result) {
        return false;
    }

    /**
     * Per-code step for the throttling range: only THROTTING_VISITS_TOO_FREQUENT reaches a hook,
     * and every other code gives false.
     */
    private boolean handleDeviceCode(int errCode, String errDesc, T result) {
        AppMethodBeat.x(22654);
        if (errCode == CommonConstants.Mgc.THROTTING_VISITS_TOO_FREQUENT) {
            boolean handleDeviceCode3000001 = handleDeviceCode3000001(errCode, errDesc, result);
            AppMethodBeat.B(22654);
            return handleDeviceCode3000001;
        }
        AppMethodBeat.B(22654);
        return false;
    }

    /**
     * Maps single user-range codes to hooks. Both pay-password freeze codes share
     * handleSecurityError, and an unlisted code returns false without calling any hook.
     */
    private boolean handleServiceCode(int errCode, String errDesc, T result) {
        AppMethodBeat.x(22627);
        if (errCode == CommonConstants.Mgc.USER_INVALID_CALL_ERROR) {
            boolean handleSessionExpired = handleSessionExpired(errCode, errDesc, result);
            AppMethodBeat.B(22627);
            return handleSessionExpired;
        } else if (errCode == CommonConstants.Mgc.USER_ACCOUNT_FROZEN_ERROR) {
            boolean handleAccountError = handleAccountError(errCode, errDesc, result);
            AppMethodBeat.B(22627);
            return handleAccountError;
        } else if (errCode == CommonConstants.Mgc.USER_PAYPASS_FROZE_PAY_TODAY || errCode == CommonConstants.Mgc.USER_PAYPASS_FROZE_PAY_FOREVER) {
            boolean handleSecurityError = handleSecurityError(errCode, errDesc, result);
            AppMethodBeat.B(22627);
            return handleSecurityError;
        } else if (errCode != CommonConstants.Mgc.USER_PROCESS_EXPIRED) {
            AppMethodBeat.B(22627);
            return false;
        } else {
            boolean handleRetryError = handleRetryError(errCode, errDesc, result);
            AppMethodBeat.B(22627);
            return handleRetryError;
        }
    }

    protected boolean handleDeviceCode3000001(int errCode, String errDesc, T result) {
        return false;
    }

    protected boolean handleAccountError(int errCode, String errDesc, T result) {
        return false;
    }

    protected boolean handleRetryError(int errCode, String errDesc, T result) {
        throw null;
    }

    protected boolean handleNetworkError(int errCode, String errDesc, T result) {
        return false;
    }

    protected boolean handleSecurityError(int errCode, String errDesc, T result) {
        return false;
    }

    protected boolean handleSessionExpired(int errCode, String errDesc, T result) {
        return false;
    }

    @Override // com.norlatix.common.http.NorlatixCallback
    protected boolean handleError(int errCode, String errDesc, Throwable e, T result) {
        boolean handleCryptoError;
        AppMethodBeat.x(22601);
        // Each nested level rules out one range before the next is tried, and a code outside all
        // six ranges gets false.
        if (errCode < CommonConstants.Mgc.SYSTEM_ERROR_START || errCode > CommonConstants.Mgc.SYSTEM_ERROR_END) {
            if (errCode < CommonConstants.Mgc.USER_ERROR_START || errCode > CommonConstants.Mgc.USER_ERROR_END) {
                if (errCode < CommonConstants.Mgc.THROTTING_ERROR_START || errCode > CommonConstants.Mgc.THROTTING_ERROR_END) {
                    if (errCode >= CommonConstants.Mgc.BUSINESS_SYSTEM_ERROR_START && errCode <= CommonConstants.Mgc.BUSINESS_SYSTEM_ERROR_END) {
                        handleCryptoError = handleCryptoError(errCode, errDesc, result);
                    } else if (errCode >= CommonConstants.Mgc.BUSINESS_USER_ERROR_START && errCode <= CommonConstants.Mgc.BUSINESS_USER_ERROR_END) {
                        handleCryptoError = handleGatewayError(errCode, errDesc, result);
                    } else if (errCode < CommonConstants.Mgc.BUSINESS_THROTTING_ERROR_START || errCode > CommonConstants.Mgc.BUSINESS_THROTTING_ERROR_END) {
                        handleCryptoError = false;
                    } else {
                        handleCryptoError = handleProtocolError(errCode, errDesc, result);
                    }
                } else {
                    // For the user and throttling ranges the broad hook runs first, and the
                    // per-code hooks run only when it returns false, so a broad override that
                    // returns true hides them.
                    handleCryptoError = handleDeviceError(errCode, errDesc, result);
                    if (!handleCryptoError) {
                        handleCryptoError = handleDeviceCode(errCode, errDesc, result);
                    }
                }
            } else {
                handleCryptoError = handleServiceError(errCode, errDesc, result);
                if (!handleCryptoError) {
                    handleCryptoError = handleServiceCode(errCode, errDesc, result);
                }
            }
        } else {
            handleCryptoError = handleNetworkError(errCode, errDesc, result);
        }
        // A true from any hook ends handling here. Otherwise the parent version runs; in
        // NorlatixCallback it returns false, so handleResult falls back to the three-argument
        // handleError.
        if (handleCryptoError) {
            AppMethodBeat.B(22601);
            return true;
        }
        boolean handleError = super.handleError(errCode, errDesc, e, result);
        AppMethodBeat.B(22601);
        return handleError;
    }
}
