package com.norlatix.fingerprint.sdk.common;

/** Outcome of one identify attempt on the sensor. */
public interface FPIdentifyCallback {
    void onIdentified();

    void onNoMatch();

    void onError(int errorCode);
}
