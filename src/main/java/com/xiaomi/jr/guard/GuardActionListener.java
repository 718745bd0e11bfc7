package com.xiaomi.jr.guard;

/** What a guard fragment asks of its screen. */
public interface GuardActionListener {
    void handleSwitchLockPattern();

    void handleSwitchFingerPrint();

    void handleVerifyPassed();

    void handleConfirmCredentials();
}
