package com.norlatix.fingerprint.keystore;

import java.security.Provider;

/**
 * The "tida_keystore" JCA provider: the AndroidKeyStore key store, EC and RSA key pair generators
 * and the ECDSA and RSA signatures, all served by the TEE for the wallet's key aliases.
 */
public class TidaProvider extends Provider {
    public TidaProvider() {
        super("tida_keystore", 1.0, "Tida key store");
        put("KeyStore.AndroidKeyStore", "app.fingerprint2.TidaKeyStoreSpi");
        put("KeyPairGenerator.EC", TidaKeyPairGeneratorSpi.EcKeyPairGenerator.class.getName());
        put("KeyPairGenerator.RSA", TidaKeyPairGeneratorSpi.RsaKeyPairGenerator.class.getName());
        put("Signature.SHA1withECDSA", TidaSignatureSpi.Sha1WithEcdsaSignature.class.getName());
        put("Signature.SHA256withECDSA", TidaSignatureSpi.Sha256WithEcdsaSignature.class.getName());
        put("Signature.SHA1withRSA", TidaSignatureSpi.Sha1WithRsaSignature.class.getName());
        put("Signature.SHA256withRSA", TidaSignatureSpi.Sha256WithRsaSignature.class.getName());
    }
}
