package com.norlatix.fingerprint.sdk.common;

/** A sign request handed to the worker thread. */
public class FPSignReqInfo {
    public final String mUserId;
    public final String mPlainText;

    public FPSignReqInfo(String userId, String plainText) {
        mUserId = userId;
        mPlainText = plainText;
    }
}
