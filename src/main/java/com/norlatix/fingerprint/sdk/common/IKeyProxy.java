package com.norlatix.fingerprint.sdk.common;

/** Generates a key pair under an alias in the "tida_keystore" provider. */
public interface IKeyProxy {
    boolean generateKeyPair(String alias, String signatureAlgorithm);
}
