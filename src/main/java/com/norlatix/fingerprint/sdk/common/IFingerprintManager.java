package com.norlatix.fingerprint.sdk.common;

/**
 * One fingerprint back-end (sensor plus TEE keys): identify a finger, register the device key,
 * bind a user key and sign with it. Results come back through the registered callbacks.
 */
public interface IFingerprintManager {
    boolean isHardwareDetected();

    boolean isFingerprintExist();

    String getFingerprintSet();

    void startRegister();

    void startBind(String deviceId);

    void startIdentify();

    void startSign(String userId, String plainText);

    void cancelIdentify();

    int removeAllKey();

    void release();

    void registerIdentifyCallback(FPIdentifyCallback cb);

    void unregisterIdentifyCallback();

    void registerDataCallback(FPDataCallback cb);

    void unregisterDataCallback();
}
