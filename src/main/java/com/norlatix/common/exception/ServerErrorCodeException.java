package com.norlatix.common.exception;

import com.norlatix.common.R;

/**
 * The server answered with an error code other than success. Carries the server's code, its
 * description and the parsed result, if any.
 */
public class ServerErrorCodeException extends PaymentException {
    private final int mServerErrorCode;
    private final String mServerErrorDesc;
    private final Object mResult;

    public ServerErrorCodeException(int serverErrorCode, String serverErrorDesc, Object result) {
        super(serverErrorCode + " : " + serverErrorDesc);
        mServerErrorCode = serverErrorCode;
        mServerErrorDesc = serverErrorDesc;
        mResult = result;
    }

    public int getServerErrorCode() {
        return mServerErrorCode;
    }

    public String getServerErrorDesc() {
        return mServerErrorDesc;
    }

    public Object getResult() {
        return mResult;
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
        return "SC";
    }
}
