package com.norlatix.fingerprint.sdk.common;

import android.util.Log;


/**
 * Default key proxy, used when no back-end's KeyProxy loads: it generates nothing and answers
 * false.
 */
public class KeyProxy implements IKeyProxy {
    @Override
    public boolean generateKeyPair(String alias, String signatureAlgorithm) {
        Log.d("Norlatix_Fingerprint", "no key proxy for this device, alias " + alias);
        return false;
    }
}
