/*
 * Payment error that carries the server's response code and the URL that produced it, reporting
 * error code 6, the server summary string and identifier "SR".
 */
package com.norlatix.common.exception;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.R;

import java.net.URL;

/**
 * Thrown when the server responses with an error code
 *
 */
public class ServerException extends PaymentException {
    /**
     * Both stay 0 and null when built from a cause only.
     */
    private int mResponseCode;
    private URL mUrl;

    public ServerException(Throwable cause) {
        super(cause);
    }

    /**
     * The response code also becomes the message text, e.g. 503 gives "503".
     */
    public ServerException(int responseCode, URL url) {
        super(Integer.toString(responseCode));
        AppMethodBeat.x(22128);
        mResponseCode = responseCode;
        mUrl = url;
        AppMethodBeat.B(22128);
    }

    @Override
    public int getErrorCode() {
        return 6;
    }

    @Override
    public int getErrorSummaryRes() {
        return R.string.norlatix_error_server;
    }

    @Override
    public String getIdentifier() {
        return "SR";
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public URL getUrl() {
        return mUrl;
    }
}
