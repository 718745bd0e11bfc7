package com.dalmedor.smartcard.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import backend.AppTestBase;
import com.dalmedor.smartcard.Coder;
import com.dalmedor.smartcard.exception.UnProcessableCardException;
import com.dalmedor.smartcard.terminal.IScTerminal;
import com.dalmedor.smartcard.terminal.response.ScResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The bind-card screen reads a bank card's number over NFC with BankCardHandler (EMV). */
public class BankCardHandlerTest extends AppTestBase {
    private static final String AID = "A000000333010101";
    private static final String SELECT_PPSE = "00A404000E325041592E5359532E444446303100";
    private static final String SELECT_AID = "00A4040008" + AID + "00";

    /** A card that answers the commands it knows (hex in, hex out) and refuses the rest. */
    private static IScTerminal card(Map<String, String> answers) {
        return command -> {
            String answer = answers.get(Coder.bytesToHexString(command));
            return new ScResponse(Coder.hexStringToBytes(answer == null ? "6D00" : answer));
        };
    }

    private static String tlv(String tag, String value) {
        return tag + String.format("%02X", value.length() / 2) + value;
    }

    private static String directory() {
        return tlv("6F", tlv("84", "325041592E5359532E4444463031")
                + tlv("A5", tlv("BF0C", tlv("61", tlv("4F", AID))))) + "9000";
    }

    @Test
    public void readsCardNumberFromRecordsOrTrack2AndRefusesOtherCards() throws Exception {
        // Format 2 options name SFI 1 record 1..2; the number stands in record 2 (tag 5A, F-padded).
        Map<String, String> answers = new HashMap<>();
        answers.put(SELECT_PPSE, directory());
        answers.put(SELECT_AID, tlv("6F", tlv("84", AID) + tlv("A5", tlv("9F38", "9F6604")))
                + "9000");
        answers.put("80A800000683040000000000", tlv("77", tlv("82", "1980") + tlv("94", "08010200")) + "9000");
        answers.put("00B2010C00", tlv("70", tlv("5F20", "4A4F484E")) + "9000");
        answers.put("00B2020C00", tlv("70", tlv("5A", "6222021234567890123F")) + "9000");
        Bundle read = new BankCardHandler().onHandleCard(card(answers), null);
        assertTrue(read.getBoolean("success"));
        assertEquals("6222021234567890123", read.getString("account_num"));

        // Format 1 options (AIP then AFL); the number comes from track 2, before its separator.
        answers.clear();
        answers.put(SELECT_PPSE, directory());
        answers.put(SELECT_AID, tlv("6F", tlv("84", AID)) + "9000");
        answers.put("80A8000002830000", tlv("80", "1980" + "10010100") + "9000");
        answers.put("00B2011400", tlv("70", tlv("57", "6228480402564890018D30122010000000000F")) + "9000");
        read = new BankCardHandler().onHandleCard(card(answers), null);
        assertEquals("6228480402564890018", read.getString("account_num"));

        // A card without the payment directory (a transit or access card) is not a bank card.
        answers.clear();
        answers.put(SELECT_PPSE, "6A82");
        try {
            new BankCardHandler().onHandleCard(card(answers), null);
            throw new AssertionError("a card without payment directory was read");
        } catch (UnProcessableCardException expected) {
            // the reader then tries its next handler
        }
    }
}
