package com.dalmedor.smartcard.apdu;

/**
 * SELECT (00 A4): P1 4 selects an application by its name (AID) given as data.
 */
public class SelectCommand extends BaseCommand {
    public SelectCommand() {
        super(0x00, 0xA4);
    }
}
