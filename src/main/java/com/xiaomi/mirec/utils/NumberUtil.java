/*
 * Builds random lower-case hex strings from one shared SecureRandom.
 */
package com.xiaomi.mirec.utils;

import java.security.SecureRandom;

public class NumberUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * length random lower-case hex digits.
     */
    public static String randomHexString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each digit is nextInt(16), 0 to 15, so forDigit gives '0' to '9' or 'a' to 'f';
            // length 0 gives "".
            sb.append(Character.forDigit(RANDOM.nextInt(16), 16));
        }
        return sb.toString();
    }
}
