/*
 * Keeps its own copy of card bytes: both wrap methods copy their input and toBytes hands out a
 * copy, so the contents never change after construction. Equality and hashing go by content, and
 * toString prints hex, "0AFF" for 0x0A, 0xFF.
 */
package com.dalmedor.smartcard;

import java.util.Arrays;

/**
 * An immutable run of bytes, as card commands and answers carry them.
 */
public final class ByteArray {
    private final byte[] bytes;

    private ByteArray(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteArray wrap(byte[] bytes) {
        return new ByteArray(bytes.clone());
    }

    /**
     * The range excludes to, so wrap(b, 1, 3) keeps b[1] and b[2].
     */
    public static ByteArray wrap(byte[] bytes, int from, int to) {
        return new ByteArray(Arrays.copyOfRange(bytes, from, to));
    }

    /**
     * Two nulls count as equal; a null and a non-null never do.
     */
    public static boolean equals(ByteArray a, ByteArray b) {
        return a == null ? b == null : b != null && Arrays.equals(a.bytes, b.bytes);
    }

    public byte[] toBytes() {
        return bytes.clone();
    }

    public int length() {
        return bytes.length;
    }

    public byte get(int index) {
        return bytes[index];
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteArray && Arrays.equals(bytes, ((ByteArray) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return Coder.bytesToHexString(bytes);
    }
}
