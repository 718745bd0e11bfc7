package com.dalmedor.smartcard.tlv;

import com.dalmedor.smartcard.exception.InvalidTLVException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads BER-TLV data (EMV): a tag of one or more bytes, a length in short or long form, then the
 * value; a tag whose first byte has bit 6 set is constructed and holds more TLVs.
 */
public final class TLVParser {
    private TLVParser() {
    }

    /** Values of every TLV with this tag, at any depth, in the order they stand. */
    public static List<byte[]> findAll(byte[] data, int tag) throws InvalidTLVException {
        List<byte[]> found = new ArrayList<>();
        collect(data, 0, data.length, tag, found);
        return found;
    }

    /** The value of the first TLV with this tag, at any depth, or null. */
    public static byte[] find(byte[] data, int tag) throws InvalidTLVException {
        List<byte[]> found = findAll(data, tag);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(byte[] data, int from, int to, int wanted, List<byte[]> found)
            throws InvalidTLVException {
        int i = from;
        while (i < to) {
            if (data[i] == 0x00 || data[i] == (byte) 0xFF) {
                i++; // padding between TLVs
                continue;
            }
            int first = data[i] & 0xFF;
            int tag = first;
            i++;
            if ((first & 0x1F) == 0x1F) {
                do {
                    if (i >= to) {
                        throw new InvalidTLVException("tag runs past the data");
                    }
                    tag = (tag << 8) | (data[i] & 0xFF);
                } while ((data[i++] & 0x80) != 0);
            }
            if (i >= to) {
                throw new InvalidTLVException("missing length");
            }
            int length = data[i++] & 0xFF;
            if (length > 0x80) {
                int count = length - 0x80;
                length = 0;
                for (int k = 0; k < count; k++) {
                    if (i >= to) {
                        throw new InvalidTLVException("length runs past the data");
                    }
                    length = (length << 8) | (data[i++] & 0xFF);
                }
            }
            if (length < 0 || length > to - i) {
                throw new InvalidTLVException("value runs past the data");
            }
            if (tag == wanted) {
                byte[] value = new byte[length];
                System.arraycopy(data, i, value, 0, length);
                found.add(value);
            }
            if ((first & 0x20) != 0) {
                collect(data, i, i + length, wanted, found);
            }
            i += length;
        }
    }
}
