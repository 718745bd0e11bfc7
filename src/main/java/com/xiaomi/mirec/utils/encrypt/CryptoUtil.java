/*
 * MD5Hash gives the same 32-digit lower-case hex digest as MD5.MD5_32, to which it delegates.
 */
package com.xiaomi.mirec.utils.encrypt;

import com.xiaomi.mirec.utils.MD5;

public class CryptoUtil {

    public static String MD5Hash(String text) {
        return MD5.MD5_32(text);
    }
}
