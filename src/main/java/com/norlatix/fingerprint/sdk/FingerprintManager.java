package com.norlatix.fingerprint.sdk;

import com.norlatix.fingerprint.sdk.common.FPDataCallback;
import com.norlatix.fingerprint.sdk.common.FPIdentifyCallback;
import com.norlatix.fingerprint.sdk.common.IFingerprintManager;

/**
 * The manager of a device without fingerprint pay: no hardware, no fingerprints, and every start
 * call does nothing.
 */
public class FingerprintManager implements IFingerprintManager {
    @Override
    public boolean isHardwareDetected() {
        return false;
    }

    @Override
    public boolean isFingerprintExist() {
        return false;
    }

    @Override
    public String getFingerprintSet() {
        // Null, not an empty string, so callers must check for null before reading the set.
        return null;
    }

    @Override
    public void startRegister() {
    }

    @Override
    public void startBind(String deviceId) {
    }

    @Override
    public void startIdentify() {
    }

    @Override
    public void startSign(String userId, String plainText) {
    }

    @Override
    public void cancelIdentify() {
    }

    @Override
    public int removeAllKey() {
        // Answers -1 without touching any key store.
        return -1;
    }

    @Override
    public void release() {
    }

    @Override
    public void registerIdentifyCallback(FPIdentifyCallback cb) {
    }

    @Override
    public void unregisterIdentifyCallback() {
    }

    @Override
    public void registerDataCallback(FPDataCallback cb) {
    }

    @Override
    public void unregisterDataCallback() {
    }
}
