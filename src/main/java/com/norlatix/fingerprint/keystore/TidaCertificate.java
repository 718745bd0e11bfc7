/*
 * A minimal Certificate of type "Tida" that carries a TidaPublicKey made in its constructor,
 * encodes to its type name's bytes, and rejects every signature check.
 */
package com.norlatix.fingerprint.keystore;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;

public class TidaCertificate extends Certificate {
    private PublicKey mPublicKey;

    public TidaCertificate() {
        super("Tida");
        AppMethodBeat.x(73543);
        this.mPublicKey = new TidaPublicKey();
        AppMethodBeat.B(73543);
    }

    public byte[] getEncoded() throws CertificateEncodingException {
        AppMethodBeat.x(73547);
        // getBytes() uses the platform default charset, which for the ASCII type name "Tida" gives
        // four bytes.
        byte[] bytes = getType().getBytes();
        AppMethodBeat.B(73547);
        return bytes;
    }

    public void verify(PublicKey key) {
        AppMethodBeat.x(73552);
        // Passing an empty provider name means this form throws the same
        // UnsupportedOperationException as the two-argument form.
        verify(key, "");
        AppMethodBeat.B(73552);
    }

    public void verify(PublicKey key, String sigProvider) {
        AppMethodBeat.x(73560);
        UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException("Unsupported");
        AppMethodBeat.B(73560);
        throw unsupportedOperationException;
    }

    public PublicKey getPublicKey() {
        return this.mPublicKey;
    }

    public String toString() {
        return "TidaCertificate";
    }
}
