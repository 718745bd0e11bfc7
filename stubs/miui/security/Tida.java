/*
 * Stand-in for the MIUI framework's miui.security.Tida, the TEE key service that fingerprint pay
 * signs with (a device the host lacks). It keeps EC key pairs in memory under their aliases, with
 * an attestation key "attk" provisioned from the start. Signing the name of a held key with another key
 * yields the attestation text of that key (its public point, the app, the enrolled fingers, the
 * user), signed; signing anything else with a user key yields "signature&fingerId".
 */
package miui.security;

import android.app.ActivityThread;
import android.app.Application;
import android.hardware.fingerprint.Fingerprint;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Tida {
    private static final String ATTESTATION_ALIAS = "attk";
    private static final String BIND_PREFIX = "bak.";
    private static final Tida INSTANCE = new Tida();
    private final Map<String, KeyPair> keys = new ConcurrentHashMap<>();
    private final String tzId = UUID.randomUUID().toString();
    private String signAlias;
    private ByteArrayOutputStream signData = new ByteArrayOutputStream();

    private Tida() {
        keys.put(ATTESTATION_ALIAS, newPair());
    }

    public static Tida getInstance() {
        return INSTANCE;
    }

    public boolean contains(String alias) {
        return keys.containsKey(alias);
    }

    /** Makes (or remakes) the pair under alias; the private half never leaves. */
    public KeyPair generateKeyPair(String alias, String algorithm) {
        KeyPair pair = newPair();
        keys.put(alias, pair);
        return new KeyPair(pair.getPublic(), null);
    }

    /** The enrolled finger ids, comma separated. */
    public String getFpIds() {
        StringBuilder ids = new StringBuilder();
        for (Fingerprint fingerprint : enrolled()) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(fingerprint.getBiometricId());
        }
        return ids.toString();
    }

    public synchronized void signInit(String alias, String algorithm) {
        signAlias = alias;
        signData = new ByteArrayOutputStream();
    }

    public synchronized void signUpdate(byte[] buf, int offset, int len) {
        signData.write(buf, offset, len);
    }

    public synchronized byte[] sign() {
        String data = new String(signData.toByteArray(), StandardCharsets.UTF_8);
        KeyPair signer = keys.get(signAlias);
        if (signer == null) {
            return null;
        }
        KeyPair subject = keys.get(data);
        String text;
        if (subject != null && data.startsWith(BIND_PREFIX)) {
            String userId = data.substring(data.lastIndexOf('.') + 1);
            text = "appName:" + appName() + ";fingerSet:" + getFpIds() + ";keyAlg:ec;" + point(subject)
                    + ";tzId:" + tzId + ";userId:" + userId;
            text = text + ";sign:" + signText(signer, text);
        } else if (subject != null) {
            text = "appName:" + appName() + ";cpuModel:" + Build.HARDWARE + ";keyAlg:ec;" + point(subject)
                    + ";tzId:" + tzId;
            text = text + ";sign:" + signText(signer, text);
        } else {
            List<Fingerprint> fingers = enrolled();
            String fingerId = fingers.isEmpty() ? "" : String.valueOf(fingers.get(0).getBiometricId());
            text = signText(signer, data) + "&" + fingerId;
        }
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public int removeAllKey() {
        keys.clear();
        return 0;
    }

    private static KeyPair newPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String point(KeyPair pair) {
        ECPublicKey key = (ECPublicKey) pair.getPublic();
        return "pkX:" + hex(key.getW().getAffineX()) + ";pkY:" + hex(key.getW().getAffineY());
    }

    private static String hex(BigInteger value) {
        return value.toString(16);
    }

    private static String signText(KeyPair signer, String text) {
        try {
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initSign(signer.getPrivate());
            signature.update(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String appName() {
        Application app = ActivityThread.currentApplication();
        return app == null ? "" : app.getPackageName();
    }

    private static List<Fingerprint> enrolled() {
        Application app = ActivityThread.currentApplication();
        FingerprintManager manager = app == null ? null : app.getSystemService(FingerprintManager.class);
        List<Fingerprint> fingers = manager == null ? null : manager.getEnrolledFingerprints();
        return fingers == null ? java.util.Collections.emptyList() : fingers;
    }
}
