package com.norlatix.fingerprint.keystore;

import java.security.PrivateKey;

/** A handle to a private key kept in the TEE: only its alias is known outside. */
public class TidaPrivateKey implements PrivateKey {
    private final String mAlias;

    public TidaPrivateKey(String alias) {
        mAlias = alias;
    }

    public String getAlias() {
        return mAlias;
    }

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
