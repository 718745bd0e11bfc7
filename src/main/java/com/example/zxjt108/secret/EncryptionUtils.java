/*
 * Exposes one shared instance whose string and stream encrypt/decrypt calls all delegate to the
 * static myEncryption, which is an SM4Encryption unless buildEncryption has replaced it. Each
 * wrapper prints any exception and returns null, so callers must treat null as failure.
 * buildEncryption should run before the first call that depends on the implementation.
 */
package com.example.zxjt108.secret;

import java.io.InputStream;
import java.io.OutputStream;

public class EncryptionUtils {

    public String encrypt(String currentKey, String orgPwd) {
        try {
            return myEncryption.encrypt(currentKey,orgPwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * creates the instance exactly once.
     */
    private static class SingleHolder {
        private static final EncryptionUtils instance = new EncryptionUtils();
    }

    public static EncryptionUtils getInstance() {
        return SingleHolder.instance;
    }

    private EncryptionUtils() {
    }

    /**
     * Static, so buildEncryption changes the implementation for the singleton and every caller at
     * once.
     */
    static Encryption myEncryption = new SM4Encryption();
    public static void buildEncryption(Encryption myEncryption) {
        EncryptionUtils.myEncryption = myEncryption;
    }

    /**
     * 解密
     *
     * @param currentKey 密钥
     * @param content    要解密的内容
     * @return 解密后的内容
     */
    public String decrypt(String currentKey, String content) {
        try {
            return myEncryption.decrypt(currentKey, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public InputStream encrypt(String currentKey, InputStream orgPwd) {
        try {
            return myEncryption.encrypt(currentKey,orgPwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public OutputStream decrypt(String currentKey, OutputStream content) {
        try {
            return myEncryption.decrypt(currentKey, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getCurrentEncryptKey() {

        return myEncryption.getCurrentEncryptKey();
    }

}
