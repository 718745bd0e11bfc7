package com.example.zxjt108.crypto;

import com.example.zxjt108.secret.EncryptionUtils;

/**
 * Customer details kept encrypted in memory, with the SDK's cipher (SM4, see EncryptionUtils).
 */
public class StringCipher {
    /** The SM4 cipher needs no set-up; kept for the callers that call it before each use. */
    public static void init() {
    }

    public static String encrypt(String key, String plain) {
        return EncryptionUtils.getInstance().encrypt(key, plain);
    }

    public static String decrypt(String key, String cipher) {
        return EncryptionUtils.getInstance().decrypt(key, cipher);
    }
}
