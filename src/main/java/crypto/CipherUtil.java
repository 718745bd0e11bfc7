package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for data that the app keeps or sends. A key is any string (a generated key, a device id, a
 * key the server hands out); the AES-128 key is the first 16 bytes of its SHA-256. String
 * ciphertext is Base64 without line breaks.
 */
public class CipherUtil {
    private static final String DEFAULT_TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /** A fresh random key: 16 random bytes as 32 hex digits. */
    public static String generateKey() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static byte[] encrypt(byte[] data, String key) {
        return crypt(DEFAULT_TRANSFORMATION, Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] decrypt(byte[] data, String key) {
        return crypt(DEFAULT_TRANSFORMATION, Cipher.DECRYPT_MODE, data, key);
    }

    public static String encrypt(String text, String key) {
        return encrypt(DEFAULT_TRANSFORMATION, text.getBytes(StandardCharsets.UTF_8), key);
    }

    public static String decrypt(String base64, String key) {
        byte[] plain = decrypt(Base64.decode(base64, Base64.NO_WRAP), key);
        return new String(plain, StandardCharsets.UTF_8);
    }

    public static String encrypt(String transformation, String text, String key) {
        return encrypt(transformation, text.getBytes(StandardCharsets.UTF_8), key);
    }

    public static String encrypt(String transformation, byte[] data, String key) {
        return Base64.encodeToString(crypt(transformation, Cipher.ENCRYPT_MODE, data, key), Base64.NO_WRAP);
    }

    private static byte[] crypt(String transformation, int mode, byte[] data, String key) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(mode, secretKey(key));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SecretKeySpec secretKey(String key) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }

    private CipherUtil() {
    }
}
