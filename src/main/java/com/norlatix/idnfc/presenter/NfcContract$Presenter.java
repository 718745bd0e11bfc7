package com.norlatix.idnfc.presenter;

/**
 * Actions the NFC view asks of its presenter.
 */
public interface NfcContract$Presenter {

    void yunDecode();

    void requestProcessId();

    void sendAnalytics(String decodeStatus);
}
