/*
 * Splits a raw response APDU into its data and the status word in its last two bytes; isOk
 * compares that status with 90 00.
 */
package com.dalmedor.smartcard.terminal.response;

import com.dalmedor.smartcard.ByteArray;

import java.io.IOException;

/**
 * A response APDU: its data and the two status bytes that end it.
 */
public class ScResponse {
    public static final ByteArray STATUS_OK = ByteArray.wrap(new byte[]{(byte) 0x90, 0x00});
    /** "File or application not found". */
    public static final ByteArray STATUS_APP_NOTE_EXISTS = ByteArray.wrap(new byte[]{0x6A, (byte) 0x82});

    private final ByteArray data;
    private final ByteArray status;

    public ScResponse(byte[] raw) throws IOException {
        // Fewer than two bytes cannot hold a status word, so the response is rejected as a read
        // failure.
        if (raw == null || raw.length < 2) {
            throw new IOException("response shorter than its status");
        }
        // Everything before the last two bytes is data, and those two bytes are the status.
        data = ByteArray.wrap(raw, 0, raw.length - 2);
        status = ByteArray.wrap(raw, raw.length - 2, raw.length);
    }

    public ByteArray getData() {
        return data;
    }

    public ByteArray getStatus() {
        return status;
    }

    public boolean isOk() {
        return ByteArray.equals(status, STATUS_OK);
    }
}
