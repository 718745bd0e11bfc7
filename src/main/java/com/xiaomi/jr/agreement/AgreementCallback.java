package com.xiaomi.jr.agreement;

/**
 * Told of the user's answer to an agreement update.
 */
public interface AgreementCallback {
    void onConfirmAgreement();

    void onCancelAgreement();
}
