package com.dalmedor.smartcard.terminal;

import com.dalmedor.smartcard.terminal.response.ScResponse;

import java.io.IOException;

/**
 * A link to a smart card: one command APDU out, its response back.
 */
public interface IScTerminal {
    ScResponse transmit(byte[] command) throws IOException, InterruptedException;
}
