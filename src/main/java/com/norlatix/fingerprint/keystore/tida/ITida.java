package com.norlatix.fingerprint.keystore.tida;

import java.security.KeyPair;

/** The TEE's key service: keys live in it under aliases and never leave it. */
public interface ITida {
    Boolean contains(String alias);

    KeyPair generateKeyPair(String alias, String algorithm);

    String getFpIds() throws NoSuchMethodException;

    int removeAllKey();

    void signInit(String alias, String algorithm);

    void signUpdate(byte[] buf, int offset, int len);

    byte[] sign();
}
