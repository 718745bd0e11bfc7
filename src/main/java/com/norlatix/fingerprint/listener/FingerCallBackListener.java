/*
 * Receives one of three fingerprint authentication outcomes: error, failure or success.
 */
package com.norlatix.fingerprint.listener;

public interface FingerCallBackListener {
    void onAuthError();

    void onAuthFail();

    void onAuthSuccess();
}
