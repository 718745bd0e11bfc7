/*
 * Callback for close, an invalid fingerprint, or switching to a password with a CHANGE_REASON.
 */
package com.norlatix.fingerprint.listener;

import com.norlatix.counter.type.CHANGE_REASON;

public interface PassValidateCallBack {
    void onClose();

    void onFingerInvalid();

    void onUsePass(CHANGE_REASON changeReason);
}
