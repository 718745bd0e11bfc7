/*
 * Signature SPI whose four subclasses fix the algorithm name, and which splits work by key type. A
 * TidaPrivateKey makes signing go through the ITida back end by its alias, while any other private
 * key and every verification use a platform Signature for the same algorithm. The state field, set
 * by the init methods, decides where engineUpdate sends data and where engineSign takes its result
 * from. Calls follow the Signature order of init, then updates, then sign or verify; a non-empty
 * update before any init fails with a SignatureException.
 */
package com.norlatix.fingerprint.keystore;

import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.fingerprint.keystore.tida.ITida;
import com.norlatix.fingerprint.sdk.common.FPConstants;

import app.tida.TidaCreator;

import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.SignatureSpi;

public class TidaSignatureSpi extends SignatureSpi {
    private static final boolean DEBUG = FPConstants.DEBUG;
    protected String algorithm;
    /**
     * Holds whatever engineSetParameter stored last, whatever the parameter name;
     * engineGetParameter returns it for any name.
     */
    private Object parameter;
    /**
     * Platform Signature for states 1 and 2; null after reset and in state 3.
     */
    private Signature signature;
    // 0: not initialized, 1: software sign, 2: software verify, 3: Tida sign
    private int state;
    private ITida tida;

    public static class Sha1WithEcdsaSignature extends TidaSignatureSpi {
        public Sha1WithEcdsaSignature() {
            AppMethodBeat.x(73779);
            this.algorithm = "SHA1withECDSA";
            if (DEBUG) {
                Log.d("Norlatix_Fingerprint", "new SHA1withECDSA");
            }
            AppMethodBeat.B(73779);
        }
    }

    public static class Sha256WithEcdsaSignature extends TidaSignatureSpi {
        public Sha256WithEcdsaSignature() {
            AppMethodBeat.x(73802);
            this.algorithm = "SHA256withECDSA";
            if (DEBUG) {
                Log.d("Norlatix_Fingerprint", "new SHA256withECDSA");
            }
            AppMethodBeat.B(73802);
        }
    }

    public static class Sha1WithRsaSignature extends TidaSignatureSpi {
        public Sha1WithRsaSignature() {
            AppMethodBeat.x(73793);
            this.algorithm = "SHA1withRSA";
            if (DEBUG) {
                Log.d("Norlatix_Fingerprint", "new SHA1withRSA");
            }
            AppMethodBeat.B(73793);
        }
    }

    public static class Sha256WithRsaSignature extends TidaSignatureSpi {
        public Sha256WithRsaSignature() {
            AppMethodBeat.x(73813);
            this.algorithm = "SHA256withRSA";
            if (DEBUG) {
                Log.d("Norlatix_Fingerprint", "new SHA256withRSA");
            }
            AppMethodBeat.B(73813);
        }
    }

    TidaSignatureSpi() {
        AppMethodBeat.x(73822);
        this.tida = TidaCreator.createTida();
        AppMethodBeat.B(73822);
    }

    /**
     * Clearing both fields on each init means a Signature made for an earlier key or mode is not
     * carried over.
     */
    private void reset() {
        this.state = 0;
        this.signature = null;
    }

    protected final void engineInitSign(PrivateKey privateKey) throws InvalidKeyException {
        AppMethodBeat.x(73849);
        if (DEBUG) {
            Log.d("Norlatix_Fingerprint", "engineInitSign " + this.algorithm);
        }
        reset();
        if (privateKey instanceof TidaPrivateKey) {
            this.state = 3;
            // The key's alias and the subclass's algorithm name, for example "SHA256withECDSA", go
            // to signInit; no platform Signature is created on this path.
            this.tida.signInit(((TidaPrivateKey) privateKey).getAlias(), this.algorithm);
        } else {
            this.state = 1;
            // A failure in getInstance or initSign, such as an unknown algorithm or a key of the
            // wrong type, is rethrown as InvalidKeyException with the original exception as its
            // cause.
            try {
                Signature instance = Signature.getInstance(this.algorithm);
                this.signature = instance;
                instance.initSign(privateKey);
            } catch (Exception exception) {
                InvalidKeyException invalidKeyException = new InvalidKeyException((Throwable) exception);
                AppMethodBeat.B(73849);
                throw invalidKeyException;
            }
        }
        AppMethodBeat.B(73849);
    }

    protected final void engineInitVerify(PublicKey publicKey) throws InvalidKeyException {
        AppMethodBeat.x(73835);
        reset();
        try {
            Signature instance = Signature.getInstance(this.algorithm);
            this.signature = instance;
            instance.initVerify(publicKey);
            // state becomes 2 only after initVerify succeeds; on failure it stays 0 from reset,
            // and the new exception carries only a fixed message, not the cause.
            this.state = 2;
        } catch (Exception e) {
            InvalidKeyException invalidKeyException = new InvalidKeyException("init exception");
            AppMethodBeat.B(73835);
            throw invalidKeyException;
        }
        AppMethodBeat.B(73835);
    }

    protected final byte[] engineSign() throws SignatureException {
        AppMethodBeat.x(73873);
        if (DEBUG) {
            Log.d("Norlatix_Fingerprint", "engineSign" + this.algorithm);
        }
        // State 1 returns the platform signature; any other state takes the bytes from the ITida
        // back end, which received the data through signUpdate.
        if (this.state == 1) {
            byte[] sign = this.signature.sign();
            AppMethodBeat.B(73873);
            return sign;
        }
        byte[] sign = this.tida.sign();
        AppMethodBeat.B(73873);
        return sign;
    }

    protected final void engineUpdate(byte input) throws SignatureException {
        AppMethodBeat.x(73853);
        // Wrapping the byte in a one-element array lets both update forms share the state
        // dispatch.
        engineUpdate(new byte[]{input}, 0, 1);
        AppMethodBeat.B(73853);
    }

    protected final boolean engineVerify(byte[] sigBytes) throws SignatureException {
        AppMethodBeat.x(73878);
        // A null array is rejected here because sigBytes.length would otherwise throw a
        // NullPointerException.
        if (sigBytes == null) {
            SignatureException signatureException = new SignatureException("null input");
            AppMethodBeat.B(73878);
            throw signatureException;
        }
        boolean engineVerify = engineVerify(sigBytes, 0, sigBytes.length);
        AppMethodBeat.B(73878);
        return engineVerify;
    }

    protected final void engineUpdate(byte[] input, int offset, int len) throws SignatureException {
        AppMethodBeat.x(73865);
        if (DEBUG) {
            Log.d("Norlatix_Fingerprint", "engineUpdate" + this.algorithm);
        }
        // An empty update returns before the state check, so it succeeds even when no init has
        // run.
        if (len == 0) {
            AppMethodBeat.B(73865);
            return;
        }
        int currentState = this.state;
        if (currentState == 3) {
            this.tida.signUpdate(input, offset, len);
        } else if (currentState == 2 || currentState == 1) {
            this.signature.update(input, offset, len);
        } else {
            SignatureException signatureException = new SignatureException("not initialized");
            AppMethodBeat.B(73865);
            throw signatureException;
        }
        AppMethodBeat.B(73865);
    }

    protected final boolean engineVerify(byte[] sigBytes, int offset, int length) throws SignatureException {
        AppMethodBeat.x(73881);
        // Verification uses the platform Signature prepared by engineInitVerify.
        boolean verify = this.signature.verify(sigBytes, offset, length);
        AppMethodBeat.B(73881);
        return verify;
    }

    protected final Object engineGetParameter(String param) throws InvalidParameterException {
        return this.parameter;
    }

    protected final void engineSetParameter(String param, Object value) throws InvalidParameterException {
        this.parameter = value;
    }
}
