/*
 * Hybrid-encrypts strings. On first use, a random 128-bit AES key is generated, its URL-safe
 * Base64 text is encrypted with the RSA public key taken from the embedded X.509 certificate, and
 * both are cached in static fields. encrypt is the public entry: it lazily fills that pair under a
 * lock, AES-encrypts the input with the cached key and returns the ciphertext together with the
 * RSA-wrapped key. The parsed public key, the AES key and its wrapped form are shared by all
 * callers. generateRandomId is a separate helper that produces a hyphen-free UUID.
 */
package com.xiaomi.verificationsdk.internal;

import android.text.TextUtils;
import android.util.Base64;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.accountsdk.request.CipherException;
import com.xiaomi.accountsdk.utils.AESCoder;
import com.xiaomi.passport.utils.PassportEnvEncryptUtils;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class EnvEncryptUtils {

    /**
     * Single checked exception of this class; each checked failure in the methods below is wrapped
     * in it with the original as cause.
     */
    public static class EncryptException extends Exception {
        public EncryptException(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Pair returned by encrypt: ciphertext is the AES output for the input, and encryptedKey is
     * the RSA-encrypted Base64 AES key, which is identical across calls while the cached key
     * stays.
     */
    public static class EncryptResult {
        public String ciphertext;
        public String encryptedKey;
    }

    /**
     * Written only inside the lock in encrypt; volatile so the unlocked read after the lock sees
     * the stored key.
     */
    private static volatile SecretKey secretKey;

    /**
     * RSA-encrypted Base64 form of secretKey; encrypt regenerates both fields whenever either is
     * null, which keeps the two paired.
     */
    private static volatile String encryptedSecretKey;

    /**
     * PEM text that loadPublicKey parses through CertificateFactory; only its public key is read.
     */
    private static String certificatePem =
            "-----BEGIN CERTIFICATE-----\n" +
            "MIIDXTCCAkWgAwIBAgIJAOMjETkYAg3lMA0GCSqGSIb3DQEBCwUAMEUxCzAJBgNV\n" +
            "BAYTAkFVMRMwEQYDVQQIDApTb21lLVN0YXRlMSEwHwYDVQQKDBhJbnRlcm5ldCBX\n" +
            "aWRnaXRzIFB0eSBMdGQwHhcNMTgwMTExMDk0ODQ3WhcNMTgwMjEwMDk0ODQ3WjBF\n" +
            "MQswCQYDVQQGEwJBVTETMBEGA1UECAwKU29tZS1TdGF0ZTEhMB8GA1UECgwYSW50\n" +
            "ZXJuZXQgV2lkZ2l0cyBQdHkgTHRkMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIB\n" +
            "CgKCAQEArxfNLkuAQ/BYHzkzVwtug+0abmYRBVCEScSzGxJIOsfxVzcuqaKO87H2\n" +
            "o2wBcacD3bRHhMjTkhSEqxPjQ/FEXuJ1cdbmr3+b3EQR6wf/cYcMx2468/QyVoQ7\n" +
            "BADLSPecQhtgGOllkC+cLYN6Md34Uii6U+VJf0p0q/saxUTZvhR2ka9fqJ4+6C6c\n" +
            "OghIecjMYQNHIaNW+eSKunfFsXVU+QfMD0q2EM9wo20aLnos24yDzRjh9HJc6xfr\n" +
            "37jRlv1/boG/EABMG9FnTm35xWrVR0nw3cpYF7GZg13QicS/ZwEsSd4HyboAruMx\n" +
            "JBPvK3Jdr4ZS23bpN0cavWOJsBqZVwIDAQABo1AwTjAdBgNVHQ4EFgQU0AWcCdJQ\n" +
            "ruwyc3Hjt2dEmYXmUCUwHwYDVR0jBBgwFoAU0AWcCdJQruwyc3Hjt2dEmYXmUCUw\n" +
            "DAYDVR0TBAUwAwEB/zANBgkqhkiG9w0BAQsFAAOCAQEASssjoOG4RbRjy6ivCDkZ\n" +
            "teOLur7jQ6/AZru8n8Fow8WGd9zM1uFZs9+c6okvlmUeCPuOiYDxps6xfL23hkQc\n" +
            "KghkMofjBn2eLoqTiQ+woAoZHAqLuiFUHae85KH7185EV8NTm2LpJJoqh2x5KU4Q\n" +
            "lCWm+5uadtqPEbO9wmI1er5Kob/njPI0QtQn2/5H9u7t71MCjHIGuQ5OSrZmmyzV\n" +
            "TFUVbdkf0mwoL44JO7ErbdOQ/nq+dElYiGnq7tI9gdt78k3Pgi7ykU5W7pnDbxLN\n" +
            "o66M6umwCy2ies0zzsxS9pKzurddXd+Zt4NBh74MV0RCf2PbDCtUODTBowLeDluq\n" +
            "Xw==\n" +
            "-----END CERTIFICATE-----\n";

    // public key parsed from certificatePem, cached after first use
    private static volatile PublicKey publicKey;

    /**
     * Wraps the raw key bytes in AESCoder and converts its CipherException into EncryptException;
     * the ciphertext format is whatever AESCoder.encrypt returns.
     */
    private static String encryptWithAesKey(String input, SecretKey secretKey) throws EncryptException {
        AppMethodBeat.x(94552);
        AESCoder aesCoder = new AESCoder(secretKey.getEncoded());
        String ciphertext;
        try {
            ciphertext = aesCoder.encrypt(input);
            AppMethodBeat.B(94552);
            return ciphertext;
        } catch (CipherException e) {
            EncryptException encryptException = new EncryptException(e);
            AppMethodBeat.B(94552);
            throw encryptException;
        }
    }

    /**
     * encrypt using aes and rsa
     *
     * @param input input data
     * @return EncryptResult
     * @throws EncryptException
     */
    public static EncryptResult encrypt(String input) throws EncryptException {
        AppMethodBeat.x(94545);
        EncryptResult encryptResult = new EncryptResult();
        // Key creation runs under a lock on PassportEnvEncryptUtils.class, so concurrent first
        // calls produce one key pair instead of overwriting each other's.
        synchronized (PassportEnvEncryptUtils.class) {
            try {
                // If RSA wrapping failed on an earlier call, secretKey is set while
                // encryptedSecretKey is still null; checking both makes this call start over with
                // a fresh AES key.
                if (secretKey == null || EnvEncryptUtils.encryptedSecretKey == null) {
                    secretKey = generateAesKey();
                    EnvEncryptUtils.encryptedSecretKey = encryptWithRsa(
                            Base64.encodeToString(secretKey.getEncoded(), Base64.URL_SAFE | Base64.NO_WRAP),
                            loadPublicKey());
                }
            } catch (Throwable e) {
                AppMethodBeat.B(94545);
                throw e;
            }
        }
        // Runs outside the lock, so concurrent callers encrypt their inputs in parallel with the
        // shared key.
        encryptResult.ciphertext = encryptWithAesKey(input, secretKey);
        encryptResult.encryptedKey = EnvEncryptUtils.encryptedSecretKey;
        AppMethodBeat.B(94545);
        return encryptResult;
    }

    /**
     * AES key generator
     *
     * @return AES key
     */
    private static SecretKey generateAesKey() throws EncryptException {
        AppMethodBeat.x(94550);
        try {
            KeyGenerator keyGen = KeyGenerator.getInstance("AES");
            // 128 bits gives a 16-byte getEncoded result, which fixes the 24-character Base64 text
            // encrypted in encrypt.
            keyGen.init(128, new SecureRandom());
            SecretKey key = keyGen.generateKey();
            AppMethodBeat.B(94550);
            return key;
        } catch (NoSuchAlgorithmException e) {
            EncryptException encryptException = new EncryptException(e);
            AppMethodBeat.B(94550);
            throw encryptException;
        }
    }

    /**
     * Load public key from the embedded certificate and cache it
     */
    private static PublicKey loadPublicKey() throws EncryptException {
        AppMethodBeat.x(94549);
        // The unlocked check is enough because encrypt, the only caller, already holds its lock; a
        // failed parse caches nothing, so the next call parses again.
        if (publicKey != null) {
            PublicKey cached = publicKey;
            AppMethodBeat.B(94549);
            return cached;
        }
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
                    certificatePem.getBytes("UTF-8"));
            // The cast holds because an X.509 CertificateFactory yields X509Certificate objects; a
            // malformed PEM raises CertificateException, which is wrapped below.
            PublicKey pubKey =  ((X509Certificate) certificateFactory.generateCertificate(byteArrayInputStream)).getPublicKey();
            publicKey = pubKey;
            AppMethodBeat.B(94549);
            return publicKey;
        } catch (CertificateException|UnsupportedEncodingException e) {
            EncryptException encryptException = new EncryptException(e);
            AppMethodBeat.B(94549);
            throw encryptException;
        }
    }

    public static String generateRandomId() {
        AppMethodBeat.x(94566);
        // Yields 32 lowercase hex characters: the 36-character UUID text minus its four hyphens;
        // trim removes nothing here.
        String randomId = UUID.randomUUID().toString().trim().replaceAll("-", "");
        AppMethodBeat.B(94566);
        return randomId;
    }

    /**
     * encrypt with RSA/ECB/PKCS1Padding
     *
     * @param content input data
     * @param publicKey public key
     * @return encrypted data
     * @throws EncryptException
     */
    private static String encryptWithRsa(String content, PublicKey publicKey) throws EncryptException {
        AppMethodBeat.x(94556);
        // PKCS#1 v1.5 padding limits the plaintext to the modulus length in bytes minus 11 and is
        // randomized, so the same key text encrypts differently each time.
        String encrypted = encryptToBase64(content, publicKey, "RSA/ECB/PKCS1Padding");
        AppMethodBeat.B(94556);
        return encrypted;
    }

    /**
     * encrypt and encode the result as URL-safe BASE64
     *
     * @param content   input data
     * @param key       public key
     * @param algorithm algorithm
     * @return encrypted data
     * @throws EncryptException
     */
    private static String encryptToBase64(String content, Key key, String algorithm) throws EncryptException {
        String encoded = "";
        AppMethodBeat.x(94559);
        // Null or empty content returns the empty string without touching the cipher.
        if (TextUtils.isEmpty(content)) {
            AppMethodBeat.B(94559);
            return encoded;
        }
        try {
            byte[] encrypted = cipherEncrypt(content.getBytes("UTF-8"), key, algorithm);
            // Base64 output is ASCII, so reading it as UTF-8 loses nothing; URL_SAFE uses - and _
            // in place of + and /, and NO_WRAP keeps it on one line.
            encoded = new String(Base64.encode(encrypted, Base64.URL_SAFE | Base64.NO_WRAP), "UTF-8");
            AppMethodBeat.B(94559);
            return encoded;
        } catch (UnsupportedEncodingException e) {
            EncryptException encryptException = new EncryptException(e);
            AppMethodBeat.B(94559);
            throw encryptException;
        }
    }

    /**
     * encrypt using javax.crypto.Cipher
     *
     * @param data      data to be encrypted
     * @param key       key
     * @param algorithm algorithm
     * @return cipher text
     */
    private static byte[] cipherEncrypt(byte[] data, Key key, String algorithm) throws EncryptException {
        AppMethodBeat.x(94565);
        try {
            // A new Cipher is created on each call, so no instance is shared between threads.
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(data);
            AppMethodBeat.B(94565);
            return encrypted;
        } catch (IllegalBlockSizeException e) {
            EncryptException encryptException = new EncryptException(e);
            AppMethodBeat.B(94565);
            throw encryptException;
        } catch (BadPaddingException e) {
            EncryptException encryptException = new EncryptException(e);
            AppMethodBeat.B(94565);
            throw encryptException;
        } catch (NoSuchAlgorithmException e) {
            EncryptException encryptException = new EncryptException(e);
            AppMethodBeat.B(94565);
            throw encryptException;
        } catch (NoSuchPaddingException e) {
            EncryptException encryptException = new EncryptException(e);
            AppMethodBeat.B(94565);
            throw encryptException;
        } catch (InvalidKeyException e) {
            EncryptException encryptException = new EncryptException(e);
            AppMethodBeat.B(94565);
            throw encryptException;
        }
    }
}
