package com.xiaomi.jr.guard;

/** Receives the outcome of a fingerprint scan on the guard screen. */
public interface GuardFingerAuthActionListener {
    void showFingerprintPrompt(int resStringId);

    void onAuthenticationSucceeded();

    void onAuthenticationError(int errCode);

    void onAuthenticationHelp(int helpCode, CharSequence helpString);
}
