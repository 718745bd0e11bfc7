package com.xiaomi.push;

import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * Standard Base64 alphabet (A-Z, a-z, 0-9, '+', '/') with '=' padding. The output has no line
 * breaks.
 */
public class Base64Util {

    private final static String LINE_SEPARATOR;
    private static char[] ENCODE_TABLE;
    private static byte[] DECODE_TABLE;

    //initialization
    static {
        AppMethodBeat.x(12437);
        LINE_SEPARATOR = System.getProperty("line.separator");
        ENCODE_TABLE = new char[64];
        int i, pos = 0;
        for (i = 'A'; i <= 'Z'; ++i) {
            ENCODE_TABLE[pos++] = ((char) i);
        }
        for (i = 'a'; i <= 'z'; ++i) {
            ENCODE_TABLE[pos++] = ((char) i);
        }
        for (i = '0'; i <= '9'; ++i) {
            ENCODE_TABLE[pos++] = ((char) i);
        }
        ENCODE_TABLE[pos++] = '+';
        ENCODE_TABLE[pos] = '/';

        DECODE_TABLE = new byte[128];
        for (i = 0; i < DECODE_TABLE.length; ++i) {
            // 0xff stored in a byte is -1, which decodeRange rejects as an illegal character.
            DECODE_TABLE[i] = (byte) 0xff;
        }
        for (i = 0; i < 64; ++i) {
            // Only the 64 alphabet characters get values 0..63, so '=' keeps -1.
            DECODE_TABLE[ENCODE_TABLE[i]] = (byte) i;
        }
        AppMethodBeat.B(12437);
    }

    /**
     * Encode a String using the Base64 encoding. Equivalent to new
     * String(Base64.encode(string.getBytes()))
     *
     * @param string the String to encode
     * @return the encoded String
     */
    public static String encodeString(String string) {
        AppMethodBeat.x(12284);
        // getBytes here and new String in decodeString both use the platform default charset.
        String encoded = new String(encodeBytes(string.getBytes()));
        AppMethodBeat.B(12284);
        return encoded;
    }

    /**
     * Decode a Base64 String into its equivalent as a byte[].
     *
     * @param string the Base64 String to decode
     * @return the decoded bytes
     */
    public static byte[] decodeToBytes(String string) {
        AppMethodBeat.x(12318);
        byte[] bRet = decodeChars(string.toCharArray());
        AppMethodBeat.B(12318);
        return bRet;
    }

    public static byte[] decodeChars(char[] chars) {
        AppMethodBeat.x(12320);
        byte[] bRet = decodeRange(chars, 0, chars.length);
        AppMethodBeat.B(12320);
        return bRet;

    }

    /**
     * Decodes <code>count</code> characters in <code>array</code>
     * starting at <code>offset</code>.  Throws
     * an exception if <code>array</code> contains incomplete characters or
     * illegal characters.
     *
     * @param array  array containing the characters to decode
     * @param offset start of the characters to decode
     * @param count  number of characters to decode
     * @return a new array of decoded data byte
     */
    public static byte[] decodeRange(char array[], int offset, int count) {
        AppMethodBeat.x(12390);
        // Checked before padding is stripped, so padded input must come in whole 4-character
        // groups.
        if (count % 4 != 0) {
            IllegalArgumentException argumentException = new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
            AppMethodBeat.B(12390);
            throw argumentException;
        }
        // Each trailing '=' removed means one fewer output byte.
        while (count > 0 && array[offset + count - 1] == '=') {
            --count;
        }

        // For example, "TWE=" leaves 3 characters, and 3*3/4 gives 2 bytes. A full group of 4
        // characters gives 3 bytes.
        int outLength = count * 3 / 4;
        byte result[] = new byte[outLength];

        int end = offset + count;
        int outIndex = 0;
        while (offset < end) {
            char char0 = array[offset++];
            char char1 = array[offset++];
            // A missing trailing character decodes as 'A', which is 0 bits. Any extra byte it
            // would produce is dropped by the length checks below.
            char char2 = 'A';
            if (offset < end) {
                char2 = array[offset++];
            }
            char char3 = 'A';
            if (offset < end) {
                char3 = array[offset++];
            }

            // Checked first so the DECODE_TABLE index stays within its 128 entries.
            if (char0 > 127 || char1 > 127 || char2 > 127 || char3 > 127) {
                IllegalArgumentException argumentException = new IllegalArgumentException("Illegal character in Base64 encoded data.");
                AppMethodBeat.B(12390);
                throw argumentException;
            }

            byte b0 = DECODE_TABLE[char0];
            byte b1 = DECODE_TABLE[char1];
            byte b2 = DECODE_TABLE[char2];
            byte b3 = DECODE_TABLE[char3];
            if (b0 < 0 || b1 < 0 || b2 < 0 || b3 < 0) {
                IllegalArgumentException argumentException = new IllegalArgumentException("Illegal character in Base64 encoded data.");
                AppMethodBeat.B(12390);
                throw argumentException;
            }

            // Four 6-bit values become three bytes, built from 6+2, 4+4 and 2+6 bits.
            int c0 = b0 << 2 | b1 >>> 4;
            int c1 = (b1 & 0xf) << 4 | b2 >>> 2;
            int c2 = (b2 & 0x3) << 6 | b3;

            result[outIndex++] = ((byte) c0);
            if (outIndex < result.length) {
                result[outIndex++] = ((byte) c1);
            }
            if (outIndex < result.length) {
                result[outIndex++] = ((byte) c2);
            }
        }

        AppMethodBeat.B(12390);
        return result;
    }

    /**
     * Encode an array of bytes using the Base64 encoding. Equivalent to
     * encode(data, 0, data.length)
     *
     * @param data the bytes to encode
     * @return the encoded bytes
     */
    public static char[] encodeBytes(byte[] data) {
        AppMethodBeat.x(12286);
        char[] cRet = encodeRange(data, 0, data.length);
        AppMethodBeat.B(12286);
        return cRet;
    }

    public static char[] encodeRange(byte[] data, int off, int len) {
        // number of characters that carry data; the rest of the output is '=' padding
        int len2 = (len * 4 + 2) / 3;
        // Rounds up to whole 4-character groups. For example, len 2 gives len2 3 and 4 characters,
        // the last one '='. len 1 gives len2 2 and two '=' characters.
        int outputlen = (len + 2) / 3 * 4;
        char out[] = new char[outputlen];
        int end = len + off;
        int i = off, index = 0;
        while (i < end) {
            // A missing second or third byte leaves zero bits, and positions at or past len2 are
            // written as '='.
            int bits = (data[i++] & 0xff) << 16;
            if (i < end)
                bits |= (data[i++] & 0xff) << 8;
            if (i < end)
                bits |= (data[i++] & 0xff) << 0;
            int c0 = (bits >>> 18) & 0x3f;
            int c1 = (bits >>> 12) & 0x3f;
            int c2 = (bits >>> 6) & 0x3f;
            int c3 = (bits >>> 0) & 0x3f;
            out[index++] = ENCODE_TABLE[c0];
            out[index++] = ENCODE_TABLE[c1];
            out[index] = index < len2 ? ENCODE_TABLE[c2] : '=';
            index++;
            out[index] = index < len2 ? ENCODE_TABLE[c3] : '=';
            index++;
        }
        return out;
    }


    /**
     * Decode a Base64 String into it's equivalent as a String. Equivalent
     * to new String(decodeToBytes(String))
     *
     * @param string the Base64 String to decode
     * @return the decoded string
     */
    public static String decodeString(String string) {
        AppMethodBeat.x(12317);
        String out = new String(decodeToBytes(string));
        AppMethodBeat.B(12317);
        return out;
    }
}
