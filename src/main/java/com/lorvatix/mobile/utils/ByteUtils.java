/*
 * Reports whether a byte array is null or has no elements.
 */
package com.lorvatix.mobile.utils;

public class ByteUtils {
    /**
     * 判断byte[]是否为空或者0长度
     */
    public static boolean isEmpty(byte[] data) {
        return data == null || data.length <= 0;
    }
}
