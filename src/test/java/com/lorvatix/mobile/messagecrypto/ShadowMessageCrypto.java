/*
 * Stand-in for the two native libraries of the message crypto SDK's MessageCrypto (cfcaMLog,
 * messageCryptoKit), which no host here has: a Robolectric shadow, registered for every run in
 * robolectric.properties, of the class's static loading (nothing to load) and of the native
 * entries that its callers reach: a session handle, sealing for the holder of a certificate (SM2,
 * C1C3C2, on BouncyCastle) and the handle's release. MessageCrypto's own Java code runs as it is.
 */
package com.lorvatix.mobile.messagecrypto;

import java.io.ByteArrayInputStream;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.atomic.AtomicLong;

import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.jce.interfaces.ECPublicKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECParameterSpec;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MessageCrypto.class)
public class ShadowMessageCrypto {
    private static final AtomicLong HANDLES = new AtomicLong();

    /** The libraries' loading: the natives below stand in for them. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    /** Initialize: a new session handle. */
    @Implementation
    protected static JniResult<Long> _a459dff3012da591453989e5860a6fd825f63ce3() {
        return new JniResult<>(0, HANDLES.incrementAndGet());
    }

    /** Release of the handle. */
    @Implementation
    protected static JniResult<Integer> _2f81eb7e34e314ad49f46cc84d557b20533cd64f(long handle) {
        return new JniResult<>(0, 0);
    }

    /**
     * Seals message for the holder of certificate (X.509, DER), as encryptMessage hands them on:
     * the decoded certificate first, then the data.
     */
    @Implementation
    protected static JniResult<byte[]> _d8fbb54beb8665cef381ec8aa7aff3e7a7e2ef0f(long handle, byte[] certificate, byte[] message,
            byte[] appName, byte[] appId, int deviceType, boolean masterPin) {
        try {
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509", new BouncyCastleProvider())
                    .generateCertificate(new ByteArrayInputStream(certificate));
            ECPublicKey key = (ECPublicKey) cert.getPublicKey();
            ECParameterSpec spec = key.getParameters();
            ECPublicKeyParameters params = new ECPublicKeyParameters(key.getQ(),
                    new ECDomainParameters(spec.getCurve(), spec.getG(), spec.getN(), spec.getH()));
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(true, new ParametersWithRandom(params, new SecureRandom()));
            return new JniResult<>(0, engine.processBlock(message, 0, message.length));
        } catch (Exception e) {
            return new JniResult<>(CodeException.ERROR_INVALID_PARAMETER, null);
        }
    }
}
