/*
 * Network exception for a failed connection that may record the target URL. Before the cause
 * reaches the superclass, parseCause checks whether an I/O failure was caused somewhere down its
 * chain by a certificate that has expired or is not yet valid, and if so replaces it with a
 * CertificateDateNotValidException wrapping the original cause, which ConnectionExceptionHandler
 * later detects.
 */
package com.norlatix.common.exception;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.io.IOException;
import java.net.URL;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;

public class ConnectionException extends NetworkException {
    /**
     * Null when built with the cause-only constructor.
     */
    private URL mUrl;

    public ConnectionException(Throwable cause) {
        super(parseCause(null, cause));
        AppMethodBeat.x(21682);
        AppMethodBeat.B(21682);
    }

    /**
     * Only IOException causes are searched; the chain is walked down through getCause and the
     * first certificate-date exception found decides the type. Example: an IOException caused by a
     * CertificateExpiredException yields CertificateDateNotValidException(EXPIRED, that
     * IOException); any other cause is returned unchanged.
     */
    private static Throwable parseCause(URL url, Throwable cause) {
        AppMethodBeat.x(21701);
        // try to translate CertificateDateNotValidException
        if (cause instanceof IOException) {
            for (Throwable current = cause; current != null; current = current.getCause()) {
                if (current instanceof CertificateNotYetValidException) {
                    CertificateDateNotValidException translated = new CertificateDateNotValidException(
                            CertificateDateNotValidException.Type.NOT_YET_VALID, cause);
                    AppMethodBeat.B(21701);
                    return translated;
                }
                if (current instanceof CertificateExpiredException) {
                    CertificateDateNotValidException translated = new CertificateDateNotValidException(
                            CertificateDateNotValidException.Type.EXPIRED, cause);
                    AppMethodBeat.B(21701);
                    return translated;
                }
            }
        }
        AppMethodBeat.B(21701);
        return cause;
    }

    public ConnectionException(URL url, Throwable cause) {
        super(parseCause(url, cause));
        AppMethodBeat.x(21687);
        mUrl = url;
        AppMethodBeat.B(21687);
    }

    public ConnectionException(URL url, String message, Throwable cause) {
        super(message, parseCause(url, cause));
        AppMethodBeat.x(21692);
        mUrl = url;
        AppMethodBeat.B(21692);
    }

    @Override
    public String getIdentifier() {
        return "CN";
    }

    public URL getUrl() {
        return mUrl;
    }
}
