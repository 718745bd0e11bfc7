/*
 * Receives the outcome of a fingerprint authentication: success or failure.
 */
package com.norlatix.eid.presenter;

public interface FingerCallBackListener {

    public void onAuthSuccess();

    public void onAuthFail();
}
