/*
 * Key-pair generator SPI that sends each request either to an ITida back end or to a platform
 * KeyPairGenerator, with RSA and EC subclasses fixing the algorithm name. The base constructor
 * gets the ITida from TidaCreator, and each subclass constructor gets a default platform generator
 * for its algorithm. initialize stores a KeyGenParameterSpec, and when there is no back end or the
 * alias prefix is not accepted it swaps in an AndroidKeyStore generator. generateKeyPair repeats
 * that test, so initialize with a spec must run first for the ITida path to be taken.
 */
package com.norlatix.fingerprint.keystore;

import android.annotation.TargetApi;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.fingerprint.keystore.tida.ITida;
import com.norlatix.fingerprint.sdk.common.FPConstants;

import app.tida.TidaCreator;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

public class TidaKeyPairGeneratorSpi extends KeyPairGeneratorSpi {
    private static final boolean DEBUG = FPConstants.DEBUG;
    protected String algorithm;
    /**
     * Set only by initialize(AlgorithmParameterSpec, SecureRandom); while it is null,
     * generateKeyPair uses keyPairGenerator.
     */
    protected KeyGenParameterSpec keyGenParameterSpec;
    /**
     * Starts as a default-provider generator from the subclass constructor and may be replaced by
     * an AndroidKeyStore one in initialize.
     */
    protected KeyPairGenerator keyPairGenerator;
    /**
     * May be null if TidaCreator.createTida() returns null; both places that use it test for null
     * first.
     */
    protected ITida tida;

    public static class RsaKeyPairGenerator extends TidaKeyPairGeneratorSpi {
        public RsaKeyPairGenerator() {
            AppMethodBeat.x(73579);
            this.algorithm = "RSA";
            try {
                this.keyPairGenerator = KeyPairGenerator.getInstance("RSA");
            } catch (Exception e) {
            }
            AppMethodBeat.B(73579);
        }
    }

    public static class EcKeyPairGenerator extends TidaKeyPairGeneratorSpi {
        public EcKeyPairGenerator() {
            AppMethodBeat.x(73571);
            this.algorithm = "EC";
            try {
                this.keyPairGenerator = KeyPairGenerator.getInstance("EC");
            } catch (Exception e) {
            }
            AppMethodBeat.B(73571);
        }
    }

    // Only aliases with these prefixes are generated inside Tida
    private boolean isSupportedAlias(String alias) {
        AppMethodBeat.x(73623);
        if (alias == null) {
            AppMethodBeat.B(73623);
            return false;
        } else if (alias.startsWith("attk") || alias.startsWith("ask") || alias.startsWith("bak")) {
            AppMethodBeat.B(73623);
            return true;
        } else {
            AppMethodBeat.B(73623);
            return false;
        }
    }

    @TargetApi(23)
    public KeyPair generateKeyPair() {
        AppMethodBeat.x(73617);
        if (DEBUG) {
            Log.d("Norlatix_Fingerprint", "generateKeyPair()");
        }
        // The test matches the one in initialize, so a spec whose alias is not accepted was
        // already given to the AndroidKeyStore generator used here.
        if (this.tida == null || this.keyGenParameterSpec == null || !isSupportedAlias(this.keyGenParameterSpec.getKeystoreAlias())) {
            KeyPair keyPair = this.keyPairGenerator.generateKeyPair();
            AppMethodBeat.B(73617);
            return keyPair;
        }
        String alias = this.keyGenParameterSpec.getKeystoreAlias();
        KeyPair keyPair = this.tida.generateKeyPair(alias, this.algorithm);
        AppMethodBeat.B(73617);
        return keyPair;
    }

    protected TidaKeyPairGeneratorSpi() {
        AppMethodBeat.x(73585);
        this.tida = TidaCreator.createTida();
        AppMethodBeat.B(73585);
    }

    public void initialize(int keysize, SecureRandom random) {
        AppMethodBeat.x(73589);
        // Size-only initialization leaves keyGenParameterSpec unchanged, so a spec stored by an
        // earlier call still decides the path in generateKeyPair.
        this.keyPairGenerator.initialize(keysize, random);
        AppMethodBeat.B(73589);
    }

    @TargetApi(23)
    public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
        AppMethodBeat.x(73599);
        if (DEBUG) {
            Log.d("Norlatix_Fingerprint", "initialize");
        }
        // A KeyGenParameterSpec is stored for generateKeyPair; when Tida will not handle its alias it
        // is given to the platform keystore generator. Any other spec goes straight to the platform generator.
        if (params instanceof KeyGenParameterSpec) {
            this.keyGenParameterSpec = (KeyGenParameterSpec) params;
            if (this.tida == null || !isSupportedAlias(this.keyGenParameterSpec.getKeystoreAlias())) {
                try {
                    this.keyPairGenerator = KeyPairGenerator.getInstance(this.algorithm, "AndroidKeyStore");
                } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
                    throw new InvalidAlgorithmParameterException(e);
                }
                this.keyPairGenerator.initialize(params, random);
            }
        } else {
            this.keyPairGenerator.initialize(params, random);
        }
        AppMethodBeat.B(73599);
    }
}
