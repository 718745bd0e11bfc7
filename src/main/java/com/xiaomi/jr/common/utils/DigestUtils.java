/*
 * Turns strings or byte arrays into lowercase hex digests with java.security.MessageDigest. String
 * input is first encoded as UTF-8 by hashString, then both paths meet in digestToHex, which hashes
 * and formats. md5, sha1 and sha1Bytes only choose the algorithm name. Empty input, null bytes and
 * any failure give null rather than an exception.
 */
package com.xiaomi.jr.common.utils;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.security.MessageDigest;

/**
 * Utility methods of generating digested result of input.
 */
public class DigestUtils {
    /**
     * Null or empty input returns null without hashing, so md5("") is null.
     */
    private static String hashString(String input, String transformation) {
        AppMethodBeat.x(14217);
        if (TextUtils.isEmpty(input)) {
            AppMethodBeat.B(14217);
            return null;
        }
        byte[] digestedBytes = null;
        try {
            digestedBytes = input.getBytes("UTF-8");
        } catch (Exception ignored) {

        }
        if (digestedBytes == null) {
            AppMethodBeat.B(14217);
            return null;
        }
        final String hex = digestToHex(digestedBytes, transformation);
        AppMethodBeat.B(14217);
        return hex;
    }

    /**
     * An unknown algorithm name or a digest failure is swallowed and gives null.
     */
    private static String digestToHex(byte[] input, String transformation) {
        AppMethodBeat.x(14236);
        if (input == null) {
            AppMethodBeat.B(14236);
            return null;
        }
        byte[] digestedBytes = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(transformation);
            digestedBytes = digest.digest(input);
        } catch (Exception ignored) {

        }
        if (digestedBytes == null) {
            AppMethodBeat.B(14236);
            return null;
        }

        StringBuilder sb = new StringBuilder(digestedBytes.length * 2);
        for (byte b : digestedBytes) {
            // Masking maps the signed byte to 0-255, and one-digit values get a leading zero: 0x0A
            // gives "0a" and -1 gives "ff". That makes two characters per byte, so 32 for MD5 and
            // 40 for SHA-1.
            int decimal = b & 0xFF;
            if (decimal < 0x10) {
                sb.append("0");
            }
            String hexString = Integer.toHexString(decimal);
            sb.append(hexString);
        }

        final String hex = sb.toString();
        AppMethodBeat.B(14236);
        return hex;
    }

    public static String md5(String input) {
        AppMethodBeat.x(14198);
        final String hash = hashString(input, "MD5");
        AppMethodBeat.B(14198);
        return hash;
    }

    public static String sha1(String input) {
        AppMethodBeat.x(14209);
        final String hash = hashString(input, "SHA1");
        AppMethodBeat.B(14209);
        return hash;
    }

    public static String sha1Bytes(final byte[] bytes) {
        AppMethodBeat.x(14205);
        final String json = digestToHex(bytes, "SHA1");
        AppMethodBeat.B(14205);
        return json;
    }
}
