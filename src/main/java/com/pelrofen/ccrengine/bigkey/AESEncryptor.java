package com.pelrofen.ccrengine.bigkey;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Seals the values the app-key check keeps in its preferences (the device id) under a key
 * derived from a pass phrase: AES over the phrase's MD5, Base64 text.
 */
final class AESEncryptor {
    private AESEncryptor() {
    }

    static String encrypt(String phrase, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key(phrase));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    static String decrypt(String phrase, String sealed) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(phrase));
        return new String(cipher.doFinal(Base64.decode(sealed, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec key(String phrase) throws Exception {
        return new SecretKeySpec(MessageDigest.getInstance("MD5").digest(phrase.getBytes(StandardCharsets.UTF_8)), "AES");
    }
}
