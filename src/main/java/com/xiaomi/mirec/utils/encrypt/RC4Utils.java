/*
 * Runs RC4 over the UTF-8 bytes of data with the UTF-8 bytes of key and returns the result as
 * Base64. The keystream is XORed in, so XORing the decoded bytes with the same keystream gives the
 * input back.
 */
package com.xiaomi.mirec.utils.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * RC4 加密，结果是 Base64 文本
 */
public class RC4Utils {

    public static String encrypt(String data, String key) {
        byte[] input = data.getBytes(StandardCharsets.UTF_8);
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        // Key scheduling shuffles the 256-entry table using the key bytes as unsigned values; the
        // guard keeps i % k.length from dividing by zero, so an empty key leaves the table in
        // order.
        if (k.length > 0) {
            for (int i = 0, j = 0; i < 256; i++) {
                j = (j + s[i] + (k[i % k.length] & 0xff)) & 0xff;
                int t = s[i];
                s[i] = s[j];
                s[j] = t;
            }
        }
        byte[] output = new byte[input.length];
        // For each output byte, i and j advance, two entries swap, and the entry at (s[i] + s[j])
        // mod 256 is XORed into the input byte; & 0xff keeps every index in 0..255.
        for (int n = 0, i = 0, j = 0; n < input.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            output[n] = (byte) (input[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        // NO_WRAP keeps the Base64 on one line; n input bytes give 4 * ceil(n / 3) characters, so
        // 5 bytes give 8.
        return Base64.encodeToString(output, Base64.NO_WRAP);
    }
}
