package com.dalmedor.smartcard.terminal;

import android.nfc.tech.IsoDep;

import com.dalmedor.smartcard.terminal.response.ScResponse;

import java.io.IOException;

/**
 * The terminal of a contactless ISO 7816-4 card held to the phone.
 */
public class IsoDepTerminal implements IScTerminal {
    private final IsoDep isoDep;

    public IsoDepTerminal(IsoDep isoDep) {
        this.isoDep = isoDep;
    }

    @Override
    public ScResponse transmit(byte[] command) throws IOException {
        return new ScResponse(isoDep.transceive(command));
    }
}
