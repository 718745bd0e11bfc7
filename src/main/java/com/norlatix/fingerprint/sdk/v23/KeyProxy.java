/*
 * Generates a signing key pair under the given alias through the "tida_keystore" provider,
 * restricted to signing with SHA-256 digests, and reports only whether a pair came back.
 */
package com.norlatix.fingerprint.sdk.v23;

import android.annotation.TargetApi;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;

import com.norlatix.fingerprint.sdk.common.IKeyProxy;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

@TargetApi(23)
public class KeyProxy implements IKeyProxy {
    private static final String TAG = "Norlatix_Fingerprint";

    @Override
    public boolean generateKeyPair(String alias, String signatureAlgorithm) {
        KeyPair keyPair = null;

        try {
            KeyPairGenerator kpg;
            // The algorithm name is passed straight to the provider lookup, so an unsupported name
            // fails here with NoSuchAlgorithmException.
            kpg = KeyPairGenerator.getInstance(signatureAlgorithm, "tida_keystore");

            KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(alias,
                    KeyProperties.PURPOSE_SIGN)
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .build();
            kpg.initialize(keyGenParameterSpec);
            keyPair = kpg.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "exception", e);
        } catch (NoSuchProviderException e) {
            Log.e(TAG, "exception", e);
        } catch (InvalidAlgorithmParameterException e) {
            Log.e(TAG, "exception", e);
        }
        // The three checked exceptions are logged and swallowed, leaving keyPair null and
        // returning false; other exceptions propagate to the caller.
        return keyPair != null;
    }
}
