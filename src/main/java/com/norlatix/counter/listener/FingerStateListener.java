/*
 * Callbacks for the stages of a fingerprint identify attempt.
 */
package com.norlatix.counter.listener;

public interface FingerStateListener {
    void onIdentifyStarted();

    void onIdentifyFailed(String info);

    void onIdentifySuccess();

    void onIdentifyMisMatch();
}
