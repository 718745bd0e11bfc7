package com.example.zxjt108.secret;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A symmetric cipher for the account-opening data, keyed per call.
 */
public interface Encryption {
    String encrypt(String currentKey, String content) throws Exception;

    String decrypt(String currentKey, String content) throws Exception;

    OutputStream decrypt(String currentKey, OutputStream content) throws Exception;

    InputStream encrypt(String currentKey, InputStream content) throws Exception;

    boolean init();

    String getCurrentEncryptKey();
}
