/*
 * Stand-in for the message crypto SDK's MessageCrypto, whose work is done in native libraries
 * (cfcaMLog, messageCryptoKit) that no host here has. The members the wallet calls: an instance
 * for a context, and encryptMessage, which seals the data for the holder of the Base64 certificate
 * with SM2 (C1C3C2), on BouncyCastle.
 */
package com.lorvatix.mobile.messagecrypto;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.jce.interfaces.ECPublicKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECParameterSpec;

public class MessageCrypto {

    private MessageCrypto() {
    }

    public static MessageCrypto createInstance(Context context) throws CodeException {
        if (context == null) {
            throw new CodeException(CodeException.ERROR_INVALID_PARAMETER, "Parameter context is null");
        }
        return new MessageCrypto();
    }

    public static String getVersion() {
        return "v3.2.1.1";
    }

    /** Encrypts aData to the public key of masterKey, a Base64 X.509 certificate. */
    public byte[] encryptMessage(byte[] aData, String masterKey) throws CodeException {
        if (aData == null || aData.length == 0 || TextUtils.isEmpty(masterKey)) {
            throw new CodeException(CodeException.ERROR_INVALID_PARAMETER, "Parameter is null or empty");
        }
        try {
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509", new BouncyCastleProvider())
                    .generateCertificate(new ByteArrayInputStream(Base64.decode(masterKey, Base64.NO_WRAP)));
            ECPublicKey key = (ECPublicKey) cert.getPublicKey();
            ECParameterSpec spec = key.getParameters();
            ECPublicKeyParameters params = new ECPublicKeyParameters(key.getQ(),
                    new ECDomainParameters(spec.getCurve(), spec.getG(), spec.getN(), spec.getH()));
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(true, new ParametersWithRandom(params, new SecureRandom()));
            return engine.processBlock(aData, 0, aData.length);
        } catch (Exception e) {
            throw new CodeException(CodeException.ERROR_INVALID_PARAMETER, "Error in encryptMsg", e);
        }
    }
}
