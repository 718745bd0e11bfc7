package com.norlatix.fingerprint.sdk.common;

/** Data made in the TEE: register or bind info as JSON, or a signature and its finger id. */
public interface FPDataCallback {
    void onDataAcquired(String data);

    void onSignAcquired(String cipher, String fpId);
}
