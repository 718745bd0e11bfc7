package com.dalmedor.smartcard.handler;

import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import com.dalmedor.smartcard.exception.UnProcessableCardException;
import com.dalmedor.smartcard.terminal.IScTerminal;

import java.io.IOException;

/**
 * Reads one kind of card. getTechType names the technology it talks through (1 IsoDep, 3
 * MIFARE Classic); the answer is a Bundle with "success" and the card's fields.
 */
public interface ISmartCardHandler {
    int TECH_ISO_DEP = 1;
    int TECH_MIFARE_CLASSIC = 3;

    int getTechType();

    Bundle onHandleCard(TagTechnology technology) throws IOException, UnProcessableCardException;

    Bundle onHandleCard(IScTerminal terminal, Bundle parameters) throws IOException, UnProcessableCardException;
}
