package com.norlatix.fingerprint.keystore;

import java.security.PublicKey;

/** The public half of a TEE key pair; its value is only sent out inside the TEE's signed text. */
public class TidaPublicKey implements PublicKey {
    @Override
    public String getAlgorithm() {
        return "Tida";
    }

    @Override
    public String getFormat() {
        return null;
    }

    @Override
    public byte[] getEncoded() {
        return null;
    }
}
