/*
 * Process-wide singleton that keeps an RSA key pair in the Android keystore under one fixed alias
 * and uses it to encrypt and decrypt strings through KeyWrapper. encrypt and decrypt each take the
 * class lock, lazily load the keystore and create the key pair if it is missing. They then use the
 * certificate's public key or the private key. Any failure ends in null, and the exception is
 * logged by handing a closure to MifiLogAspect's around advice together with a join point built
 * from static parts prepared at class load.
 */
package app.cardfolder;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;

import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import crypto.KeyWrapper;

import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class KeyStoreUtil {
    // Static join point parts for the MifiLog calls routed through MifiLogAspect
    private static JoinPoint.StaticPart encryptLogPart;
    private static JoinPoint.StaticPart decryptLogPart;

    static {
        // Runs at class load, so both static parts exist before encrypt or decrypt can build a
        // join point from them.
        initJoinPoints();
    }

    private Context context;

    private static final KeyStoreUtil INSTANCE = new KeyStoreUtil();

    /**
     * Loaded once and then reused; reads and writes happen under the class lock.
     */
    private KeyStore keyStore;

    private KeyStoreUtil() {
    }

    public static KeyStoreUtil getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("KeyStoreUtil.java", KeyStoreUtil.class);
        // Both parts describe the same logging method and differ only in the final position
        // argument.
        encryptLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog",
                "java.lang.String:java.lang.Throwable:[Ljava.lang.String;", "message:t:options", "", "void"), 136);
        decryptLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog",
                "java.lang.String:java.lang.Throwable:[Ljava.lang.String;", "message:t:options", "", "void"), 152);
    }

    /**
     * Called from EncryptErrorLogClosure.run with the values captured in encrypt; only message,
     * throwable and options reach the log call.
     */
    static final void logEncryptError(KeyStoreUtil keyStoreUtil, String message, Throwable t, String[] options, JoinPoint joinPoint) {
        MifiLog.e(message, t, options);
    }

    /**
     * Called from DecryptErrorLogClosure.run with the values captured in decrypt.
     */
    static final void logDecryptError(KeyStoreUtil keyStoreUtil, String message, Throwable t, String[] options, JoinPoint joinPoint) {
        MifiLog.e(message, t, options);
    }

    /**
     * Exceptions are printed and swallowed, which can leave keyStore null. The caller's next
     * keystore call then throws inside its own try, and that path ends in a null result.
     */
    private void initKeyStore(String alias) {
        synchronized (KeyStoreUtil.class) {
            try {
                if (keyStore == null) {
                    keyStore = KeyStore.getInstance("AndroidKeyStore");
                    // The Android keystore is loaded with no stream or password.
                    keyStore.load(null);
                }
                createKeyIfAbsent(alias);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An empty alias creates nothing.
     */
    private void createKeyIfAbsent(String alias) {
        if (TextUtils.isEmpty(alias)) {
            return;
        }

        try {
            boolean containsAlias = keyStore.containsAlias(alias);
            if (!containsAlias) {
                // 密钥对生成器
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");

                // The pair is generated for decryption with PKCS1 padding, and no user
                // authentication is required, so it works without an unlock prompt.
                KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_DECRYPT)
                        .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                        .setUserAuthenticationRequired(false)
                        .build();
                generator.initialize(spec);
                generator.generateKeyPair();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for empty input and for any failure, including a missing key.
     */
    public String encrypt(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        synchronized (KeyStoreUtil.class) {
            initKeyStore("mifi-keystore");

            try {
                // If the key pair was never created, getCertificate gives null and the resulting
                // exception lands in the catch below.
                return KeyWrapper.encrypt(keyStore.getCertificate("mifi-keystore").getPublicKey(), data);
            } catch (Exception e) {
                String message = "encrypt error: " + e.getMessage();
                String[] options = new String[0];
                JoinPoint joinPoint = Factory.makeJP(encryptLogPart, this, null, new Object[]{message, e, options});
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                // The element order here must match the indices read in
                // EncryptErrorLogClosure.run.
                Object[] closureState = {this, message, e, options, joinPoint};
                try {
                    // The aspect's around advice receives the closure, and the error is logged
                    // when the closure runs.
                    aspect.aroundCallAutoTaggedMifiLog(new EncryptErrorLogClosure(closureState).linkClosureAndJoinPoint(4096));
                } catch (Throwable logError) {
                    // the log advice throws nothing of its own
                }
                return null;
            }
        }
    }

    /**
     * Mirrors encrypt; it returns null for empty input, a missing key or any decryption failure.
     */
    public String decrypt(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        synchronized (KeyStoreUtil.class) {
            initKeyStore("mifi-keystore");

            try {
                // The Android keystore takes no password for its keys, hence the null argument.
                return KeyWrapper.decrypt((PrivateKey) keyStore.getKey("mifi-keystore", null), data);
            } catch (Exception e) {
                String message = "decrypt error:" + e.getMessage();
                String[] options = new String[0];
                JoinPoint joinPoint = Factory.makeJP(decryptLogPart, this, null, new Object[]{message, e, options});
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                // The element order here must match the indices read in
                // DecryptErrorLogClosure.run.
                Object[] closureState = {this, message, e, options, joinPoint};
                try {
                    aspect.aroundCallAutoTaggedMifiLog(new DecryptErrorLogClosure(closureState).linkClosureAndJoinPoint(4096));
                } catch (Throwable logError) {
                    // the log advice throws nothing of its own
                }
                return null;
            }
        }
    }
}
