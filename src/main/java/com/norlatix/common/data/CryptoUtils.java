/*
 * Converts bytes to hex, Base64-encodes and decodes strings, byte arrays and streams, hashes
 * strings with MD5 or SHA, and encrypts or decrypts strings with AES-128 in CBC mode. The AES pair
 * shares one fixed IV and one key format, a Base64 string that must decode to 16 bytes, and
 * aesEncrypt's Base64 output is exactly what aesDecrypt expects. Hex conversion funnels through
 * byteToHex, and md5Hex chains md5 into bytesToHex. Every method is static and brackets its body
 * with AppMethodBeat i/o calls, calling o on each return and throw path.
 */
package com.norlatix.common.data;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    /**
     * Lookup tables indexed by a nibble value from 0 to 15; the two tables differ only in the
     * letter case of a to f.
     */
    private static final String[] lowerHexDigits;
    private static final String[] upperHexDigits;
    /**
     * Shared zero-length result that md5 and sha hand back for null or empty input instead of
     * hashing.
     */
    private static final byte[] emptyBytes;
    private static final byte[] aesIv;

    static {
        AppMethodBeat.i(15539);
        lowerHexDigits = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
        upperHexDigits = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};
        emptyBytes = new byte[0];
        // The same IV is used on every call, so a value from aesEncrypt decrypts with aesDecrypt
        // under the same key; these 16 ASCII characters give 16 bytes, the AES block size that CBC
        // requires of the IV.
        aesIv = "0102030405060708".getBytes();
        AppMethodBeat.o(15539);
    }

    /**
     * Lowercase form; for example {0x0A, -1} becomes "0aff".
     */
    public static String bytesToHex(byte[] bytes) {
        AppMethodBeat.i(15310);
        String bytesToHexCase = bytesToHexCase(bytes, false);
        AppMethodBeat.o(15310);
        return bytesToHexCase;
    }

    /**
     * Appends two characters per byte, so the result is exactly twice the array length; an empty
     * array gives "" and a null array throws NullPointerException on the length read.
     */
    public static String bytesToHexCase(byte[] bytes, boolean upperCase) {
        AppMethodBeat.i(15321);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            sb.append(byteToHex(bytes[i], upperCase));
        }
        String hex = sb.toString();
        AppMethodBeat.o(15321);
        return hex;
    }

    public static String byteToHex(byte b, boolean upperCase) {
        AppMethodBeat.i(15335);
        // Java bytes are signed, so adding 256 maps -128..-1 onto 128..255; for example -1 becomes
        // 255.
        int value = b;
        if (b < 0) {
            value = b + 256;
        }
        // Dividing by 16 and taking the remainder give the high and low nibble, both valid table
        // indexes because value is 0..255; 255 gives 15 and 15, so "ff".
        int high = value / 16;
        int low = value % 16;
        if (upperCase) {
            String hex = upperHexDigits[high] + upperHexDigits[low];
            AppMethodBeat.o(15335);
            return hex;
        }
        String hex = lowerHexDigits[high] + lowerHexDigits[low];
        AppMethodBeat.o(15335);
        return hex;
    }

    /**
     * Base64-decodes the ciphertext, decrypts it with AES/CBC/PKCS5Padding under the fixed IV and
     * builds a String with the platform default charset. Returns null on empty input, on a key
     * that is not 16 bytes, or on any caught cipher failure, such as a wrong key or corrupted data
     * showing up as a padding error from doFinal.
     */
    public static final String aesDecrypt(String encrypted, String base64Key) {
        AppMethodBeat.i(15427);
        if (TextUtils.isEmpty(encrypted) || TextUtils.isEmpty(base64Key)) {
            AppMethodBeat.o(15427);
            return null;
        }
        // This decode sits outside the try, so a key that is not valid Base64 sends its exception
        // to the caller instead of returning null.
        byte[] keyBytes = base64DecodeBytes(base64Key);
        if (keyBytes == null || keyBytes.length != 16) {
            AppMethodBeat.o(15427);
            return null;
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(aesIv));
            // Decoded inside the try, so malformed ciphertext Base64 is caught below and turned
            // into null.
            byte[] encryptedBytes = base64DecodeBytes(encrypted);
            if (encryptedBytes == null) {
                AppMethodBeat.o(15427);
                return null;
            }
            String decrypted = new String(cipher.doFinal(encryptedBytes));
            AppMethodBeat.o(15427);
            return decrypted;
        } catch (Exception e) {
            Log.d("Coder", "decrypt AES failed", e);
            AppMethodBeat.o(15427);
            return null;
        }
    }

    /**
     * DEFAULT flags accept line-wrapped input, so text produced by base64Encode's NO_WRAP output
     * decodes as well; the bytes become a String in the platform default charset.
     */
    public static final String base64Decode(String str) {
        AppMethodBeat.i(15361);
        String decoded = new String(Base64.decode(str, Base64.DEFAULT));
        AppMethodBeat.o(15361);
        return decoded;
    }

    public static final byte[] base64DecodeBytes(String str) {
        AppMethodBeat.i(15363);
        byte[] decode = Base64.decode(str, Base64.DEFAULT);
        AppMethodBeat.o(15363);
        return decode;
    }

    /**
     * Each read from the returned stream yields the decoded bytes of the Base64 text underneath.
     */
    public static final InputStream base64InputStream(InputStream inputStream) {
        AppMethodBeat.i(15373);
        Base64InputStream base64InputStream = new Base64InputStream(inputStream, Base64.DEFAULT);
        AppMethodBeat.o(15373);
        return base64InputStream;
    }

    /**
     * Encrypts the default-charset bytes of plain and returns the ciphertext as single-line
     * Base64. Padding rounds up to the next 16-byte block, so 5 input bytes give 16 bytes (24
     * Base64 characters) and exactly 16 give 32 bytes (44 characters). Returns null on empty
     * input, on a key that does not decode to 16 bytes, or on a caught cipher error.
     */
    public static final String aesEncrypt(String plain, String base64Key) {
        AppMethodBeat.i(15397);
        if (TextUtils.isEmpty(plain) || TextUtils.isEmpty(base64Key)) {
            AppMethodBeat.o(15397);
            return null;
        }
        byte[] keyBytes = base64DecodeBytes(base64Key);
        if (keyBytes == null || keyBytes.length != 16) {
            AppMethodBeat.o(15397);
            return null;
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(aesIv));
            String base64EncodeBytes = base64EncodeBytes(cipher.doFinal(plain.getBytes()));
            AppMethodBeat.o(15397);
            return base64EncodeBytes;
        } catch (Exception e) {
            Log.d("Coder", "encrypt AES failed", e);
            AppMethodBeat.o(15397);
            return null;
        }
    }

    public static final String base64Encode(String str) {
        AppMethodBeat.i(15351);
        String encodeToString = Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);
        AppMethodBeat.o(15351);
        return encodeToString;
    }

    public static final String base64EncodeBytes(byte[] bytes) {
        AppMethodBeat.i(15355);
        String encodeToString = Base64.encodeToString(bytes, Base64.NO_WRAP);
        AppMethodBeat.o(15355);
        return encodeToString;
    }

    /**
     * Encodes the bytes written to it as Base64 without line breaks, matching base64EncodeBytes.
     */
    public static final OutputStream base64OutputStream(OutputStream outputStream) {
        AppMethodBeat.i(15368);
        Base64OutputStream base64OutputStream = new Base64OutputStream(outputStream, Base64.NO_WRAP);
        AppMethodBeat.o(15368);
        return base64OutputStream;
    }

    /**
     * Non-empty input gives 32 lowercase hex characters, because an MD5 digest is 16 bytes; null
     * or empty input makes md5 return the empty array, so the result is "".
     */
    public static final String md5Hex(String str) {
        AppMethodBeat.i(15266);
        byte[] md5 = md5(str);
        String bytesToHex = md5 != null ? bytesToHex(md5) : null;
        AppMethodBeat.o(15266);
        return bytesToHex;
    }

    public static final byte[] md5(String str) {
        AppMethodBeat.i(15258);
        if (TextUtils.isEmpty(str)) {
            byte[] empty = emptyBytes;
            AppMethodBeat.o(15258);
            return empty;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so for non-ASCII text the digest depends
            // on that encoding.
            messageDigest.update(str.getBytes());
            byte[] digest = messageDigest.digest();
            AppMethodBeat.o(15258);
            return digest;
        } catch (NoSuchAlgorithmException e) {
            IllegalStateException illegalStateException = new IllegalStateException(e);
            AppMethodBeat.o(15258);
            throw illegalStateException;
        }
    }

    /**
     * The standard name SHA means SHA-1, so non-empty input yields a 20-byte digest; null or empty
     * input returns the shared empty array.
     */
    public static final byte[] sha(String str) {
        AppMethodBeat.i(15347);
        if (TextUtils.isEmpty(str)) {
            byte[] empty = emptyBytes;
            AppMethodBeat.o(15347);
            return empty;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA");
            messageDigest.update(str.getBytes());
            byte[] digest = messageDigest.digest();
            AppMethodBeat.o(15347);
            return digest;
        } catch (NoSuchAlgorithmException e) {
            IllegalStateException illegalStateException = new IllegalStateException(e);
            AppMethodBeat.o(15347);
            throw illegalStateException;
        }
    }
}
