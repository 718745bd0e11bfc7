/*
 * Builds a short-form command APDU. The class and instruction are fixed at construction, the
 * setters fill P1, P2, data and Le, and toRawAPDU writes them in that order.
 */
package com.dalmedor.smartcard.apdu;

import com.dalmedor.smartcard.ByteArray;

import java.io.ByteArrayOutputStream;

/**
 * A command APDU (ISO 7816-4): class, instruction, two parameters, optional data and Le.
 */
public class BaseCommand {
    private final byte cla;
    private final byte ins;
    private byte p1;
    private byte p2;
    private ByteArray data;
    private Integer le = 0;

    public BaseCommand(int cla, int ins) {
        this.cla = (byte) cla;
        this.ins = (byte) ins;
    }

    public void setP1(byte p1) {
        this.p1 = p1;
    }

    public void setP2(byte p2) {
        this.p2 = p2;
    }

    public void setData(ByteArray data) {
        this.data = data;
    }

    /** Expected answer length; 0 asks for all (256), null sends no Le. */
    public void setLe(Integer le) {
        this.le = le;
    }

    public ByteArray toRawAPDU() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(cla);
        out.write(ins);
        out.write(p1);
        out.write(p2);
        // Lc and data are written only for non-empty data, with the length as a single byte.
        if (data != null && data.length() > 0) {
            out.write(data.length());
            byte[] bytes = data.toBytes();
            out.write(bytes, 0, bytes.length);
        }
        // For example, a SELECT with P1 4, 14 data bytes and the default Le of 0 encodes as 00 A4
        // 04 00 0E, then the 14 bytes, then 00.
        if (le != null) {
            out.write(le);
        }
        return ByteArray.wrap(out.toByteArray());
    }
}
