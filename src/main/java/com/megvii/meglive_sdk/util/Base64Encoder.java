/*
 * Encodes bytes as Base64 text using the standard alphabet, with the '=' padding character stored
 * at index 64 of the same table. encodeString converts a String to bytes with the platform default
 * charset and wraps encode's char array in a new String. A static initializer also fills a
 * 256-entry reverse table that maps letters, digits, '+' and '/' back to their 6-bit values.
 */
package com.megvii.meglive_sdk.util;

import com.selrerio.apm.trace.core.AppMethodBeat;

public final class Base64Encoder {
    private static char[] ALPHABET;
    private static byte[] DECODE_TABLE;

    static {
        int i;
        AppMethodBeat.x(70315);
        ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
        // Every entry starts at -1 to mark characters outside the alphabet; the loops then set 'a'
        // (97) to 26 and '0' (48) to 52.
        DECODE_TABLE = new byte[256];
        for (i = 0; i < 256; i++) {
            DECODE_TABLE[i] = (byte) -1;
        }
        for (i = 65; i <= 90; i++) {
            DECODE_TABLE[i] = (byte) (i - 65);
        }
        for (i = 97; i <= 122; i++) {
            DECODE_TABLE[i] = (byte) ((i - 97) + 26);
        }
        for (i = 48; i <= 57; i++) {
            DECODE_TABLE[i] = (byte) ((i - 48) + 52);
        }
        DECODE_TABLE[43] = (byte) 62;
        DECODE_TABLE[47] = (byte) 63;
        AppMethodBeat.B(70315);
    }

    public Base64Encoder() {
    }

    public static String encodeString(String s) {
        AppMethodBeat.x(70255);
        String encoded = new String(encode(s.getBytes()));
        AppMethodBeat.B(70255);
        return encoded;
    }

    public static char[] encode(byte[] data) {
        // Each started group of three input bytes yields four chars, rounded up: 1 byte gives 4
        // chars, 4 bytes give 8, and an empty array gives an empty result.
        char[] out = new char[(((data.length + 2) / 3) * 4)];
        int i = 0;
        int index = 0;
        while (i < data.length) {
            boolean quad = false;
            boolean trip = false;
            // Masking with 0xff keeps negative bytes from sign-extending into the 24-bit chunk.
            int chunk = (data[i] & 0xff) << 8;
            if (i + 1 < data.length) {
                trip = true;
                chunk |= data[i + 1] & 0xff;
            }
            chunk <<= 8;
            if (i + 2 < data.length) {
                quad = true;
                chunk |= data[i + 2] & 0xff;
            }
            // Missing input bytes are padded with '=' (index 64)
            out[index + 3] = ALPHABET[quad ? (chunk & 63) : 64];
            // Trace for the single byte 0x4D: the chunk is 0x4D0000, positions 3 and 2 become '=',
            // then 16 gives 'Q' and 19 gives 'T', producing TQ==.
            chunk >>= 6;
            out[index + 2] = ALPHABET[trip ? (chunk & 63) : 64];
            chunk >>= 6;
            out[index + 1] = ALPHABET[chunk & 63];
            chunk >>= 6;
            out[index + 0] = ALPHABET[chunk & 63];
            i += 3;
            index += 4;
        }
        return out;
    }
}
