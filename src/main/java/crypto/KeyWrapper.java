package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import app.http2.RequestSignInterceptor;

/**
 * RSA for small secrets such as an AES key: encrypted with a public key (a server's, or one from
 * the Android key store), decrypted with the matching private key. Ciphertext is Base64 without
 * line breaks.
 */
public class KeyWrapper {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /** The public key of the app's API server. */
    public static PublicKey getKey() {
        return decodeKey(RequestSignInterceptor.publicKey);
    }

    /** A public key from its Base64 X.509 (SubjectPublicKeyInfo) form. */
    public static PublicKey decodeKey(String base64) {
        try {
            byte[] encoded = Base64.decode(base64, Base64.NO_WRAP);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String encrypt(PublicKey key, String text) {
        return Base64.encodeToString(crypt(Cipher.ENCRYPT_MODE, key, text.getBytes(StandardCharsets.UTF_8)),
                Base64.NO_WRAP);
    }

    public static String decrypt(PrivateKey key, String base64) {
        return new String(crypt(Cipher.DECRYPT_MODE, key, Base64.decode(base64, Base64.NO_WRAP)),
                StandardCharsets.UTF_8);
    }

    private static byte[] crypt(int mode, Key key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, key);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private KeyWrapper() {
    }
}
