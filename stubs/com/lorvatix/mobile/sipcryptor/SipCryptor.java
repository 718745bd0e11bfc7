/*
 * Stand-in for the secure-keyboard SDK's native input cryptor (library sipcryptor, not served by
 * any registry). Keys are recorded as ids, never as characters: each cryptor draws a random mask,
 * a character's id is its code under that mask, and the recorded ids are turned back into text
 * only when encrypting. encrypt() seals the input with AES under a key drawn from the server's
 * random (setEncryptKey) and a client random of its own, which getEncryptRandomNum() returns:
 *   key = first 16 bytes of SHA-256(serverRandom + ":" + clientRandom), AES/ECB/PKCS5Padding,
 *   result in Base64 (NO_WRAP); the server, which knows both randoms, opens it.
 */
package com.lorvatix.mobile.sipcryptor;

import android.util.Base64;

import com.lorvatix.mobile.messagecrypto.CodeException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class SipCryptor {
    private static final SecureRandom RANDOM = new SecureRandom();

    private final long mask = (RANDOM.nextLong() & 0x7fffffff00000000L) | 0x100000000L;
    private final List<Long> input = new ArrayList<>();
    private int maxLength = 100;
    private String encryptKey;
    private String clientRandom;
    private List<String> keys;

    private SipCryptor() {
    }

    public static SipCryptor create() {
        return new SipCryptor();
    }

    public void setMaxLength(int length) {
        maxLength = length;
    }

    public void setEncryptKey(String random) {
        encryptKey = random;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    /** The id recorded for a key's character (null: none). */
    public long getKeyId(String key) {
        return key == null || key.isEmpty() ? 0 : mask | key.charAt(0);
    }

    /** Records one key by its id; refused past the maximum length or for an id of no character. */
    public boolean addInput(long keyId) {
        if ((keyId & mask) != mask || keyId == mask || input.size() >= maxLength) {
            return false;
        }
        input.add(keyId);
        return true;
    }

    public boolean removeInput() {
        if (input.isEmpty()) {
            return false;
        }
        input.remove(input.size() - 1);
        return true;
    }

    public boolean isSameInput(SipCryptor other) {
        return other != null && text().equals(other.text());
    }

    /** Positions of the custom keys given with setKeys, none by default. */
    public int[] getPositions() {
        return new int[keys == null ? 0 : keys.size()];
    }

    public void reset() {
        input.clear();
        clientRandom = null;
    }

    /** The input sealed for the server; cipherType 0 is the only one served. */
    public String encrypt(int cipherType) throws CodeException {
        if (cipherType != 0 || encryptKey == null || encryptKey.isEmpty()) {
            throw new CodeException(CodeException.ERROR_INVALID_PARAMETER, "no server random or cipher type " + cipherType);
        }
        byte[] seed = new byte[16];
        RANDOM.nextBytes(seed);
        clientRandom = toHex(seed);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((encryptKey + ":" + clientRandom).getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(digest, 16), "AES"));
            return Base64.encodeToString(cipher.doFinal(text().getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new CodeException(CodeException.ERROR_INVALID_PARAMETER, e);
        }
    }

    public String getEncryptRandomNum() {
        return clientRandom;
    }

    public String getEncryptedText() throws CodeException {
        return encrypt(0);
    }

    private String text() {
        StringBuilder text = new StringBuilder();
        for (long id : input) {
            text.append((char) (id & 0xffff));
        }
        return text.toString();
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
