/*
 * Reads a contactless payment card's number over ISO-DEP in a fixed order: SELECT the PPSE
 * directory, SELECT the first AID it lists and search that application's FCI. Only when the FCI
 * lacks the number does it send GET PROCESSING OPTIONS and read records. Each search goes through
 * findNumber, which accepts tag 5A or track 2 and only results of 12 to 19 digits. A card with no
 * directory, application or number, or with malformed TLV, ends in UnProcessableCardException; a
 * refused application select or GET PROCESSING OPTIONS ends in IOException.
 */
package com.dalmedor.smartcard.handler;

import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import com.dalmedor.smartcard.ByteArray;
import com.dalmedor.smartcard.Coder;
import com.dalmedor.smartcard.apdu.BaseCommand;
import com.dalmedor.smartcard.apdu.SelectCommand;
import com.dalmedor.smartcard.exception.InvalidTLVException;
import com.dalmedor.smartcard.exception.UnProcessableCardException;
import com.dalmedor.smartcard.terminal.IScTerminal;
import com.dalmedor.smartcard.terminal.IsoDepTerminal;
import com.dalmedor.smartcard.terminal.response.ScResponse;
import com.dalmedor.smartcard.tlv.TLVParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Reads the card number of a contactless bank card (EMV): selects the payment directory (PPSE),
 * the card's first payment application, gets its processing options and reads the records they
 * name until the number (tag 5A) or the track 2 data (tag 57) turns up.
 *
 * Answer: "success", and "account_num" with the number in digits.
 */
public class BankCardHandler implements ISmartCardHandler {
    private static final byte[] PPSE = "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);
    private static final int TAG_AID = 0x4F;
    private static final int TAG_PDOL = 0x9F38;
    private static final int TAG_GPO_FORMAT_1 = 0x80;
    private static final int TAG_AFL = 0x94;
    private static final int TAG_PAN = 0x5A;
    private static final int TAG_TRACK2 = 0x57;

    @Override
    public int getTechType() {
        return TECH_ISO_DEP;
    }

    @Override
    public Bundle onHandleCard(TagTechnology technology) throws IOException, UnProcessableCardException {
        // The cast requires an IsoDep technology, and no parameters are passed on.
        return onHandleCard(new IsoDepTerminal((IsoDep) technology), null);
    }

    @Override
    public Bundle onHandleCard(IScTerminal terminal, Bundle parameters) throws IOException, UnProcessableCardException {
        try {
            ScResponse directory = select(terminal, PPSE);
            if (!directory.isOk()) {
                throw new UnProcessableCardException("BankCardHandler: no payment directory");
            }
            // Only the first AID listed is tried; other applications on the card are never
            // selected.
            List<byte[]> aids = TLVParser.findAll(directory.getData().toBytes(), TAG_AID);
            if (aids.isEmpty()) {
                throw new UnProcessableCardException("BankCardHandler: no payment application");
            }
            ScResponse application = select(terminal, aids.get(0));
            if (!application.isOk()) {
                throw new IOException("failed to select the payment application");
            }
            byte[] fci = application.getData().toBytes();
            String number = findNumber(fci);
            if (number == null) {
                number = readRecords(terminal, fci);
            }
            if (number == null) {
                throw new UnProcessableCardException("BankCardHandler: no card number");
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("success", true);
            bundle.putString("account_num", number);
            return bundle;
        } catch (InvalidTLVException e) {
            throw new UnProcessableCardException("BankCardHandler: " + e.getMessage());
        } catch (InterruptedException e) {
            // The interrupt flag is restored before the exception is converted, so callers still
            // see the thread as interrupted.
            Thread.currentThread().interrupt();
            throw new IOException("onHandleCard is interrupted");
        }
    }

    private static ScResponse select(IScTerminal terminal, byte[] name) throws IOException, InterruptedException {
        BaseCommand command = new SelectCommand();
        // P1 4 selects by name, with the directory name or the AID as data.
        command.setP1((byte) 4);
        command.setData(ByteArray.wrap(name));
        return terminal.transmit(command.toRawAPDU().toBytes());
    }

    /** GET PROCESSING OPTIONS with zeros for what the PDOL asks, then READ RECORD over the AFL. */
    private static String readRecords(IScTerminal terminal, byte[] fci)
            throws IOException, InterruptedException, InvalidTLVException {
        byte[] pdol = TLVParser.find(fci, TAG_PDOL);
        int pdolLength = pdol == null ? 0 : dolLength(pdol);
        // The command data is tag 83, a length byte and that many zeros. A PDOL of 9F66 04 9F02 06
        // asks for 10 bytes, so the data is 83 0A and ten zeros; with no PDOL it is 83 00.
        byte[] data = new byte[pdolLength + 2];
        data[0] = (byte) 0x83;
        data[1] = (byte) pdolLength;
        BaseCommand gpo = new BaseCommand(0x80, 0xA8);
        gpo.setData(ByteArray.wrap(data));
        ScResponse options = terminal.transmit(gpo.toRawAPDU().toBytes());
        if (!options.isOk()) {
            throw new IOException("get processing options failed");
        }
        byte[] answer = options.getData().toBytes();
        String number = findNumber(answer);
        if (number != null) {
            return number;
        }
        byte[] afl = TLVParser.find(answer, TAG_AFL);
        byte[] format1 = TLVParser.find(answer, TAG_GPO_FORMAT_1);
        // A format 1 answer (tag 80) has no separate AFL tag, so the AFL is taken from it after
        // the AIP.
        if (afl == null && format1 != null && format1.length > 2) {
            afl = new byte[format1.length - 2]; // the 2-byte AIP comes first
            System.arraycopy(format1, 2, afl, 0, afl.length);
        }
        // Each AFL entry is four bytes: the SFI in the top five bits, the first record, the last
        // record and a count unused here; a trailing partial entry is ignored.
        for (int i = 0; afl != null && i + 3 < afl.length; i += 4) {
            int sfi = (afl[i] & 0xFF) >> 3;
            for (int record = afl[i + 1] & 0xFF; record <= (afl[i + 2] & 0xFF); record++) {
                BaseCommand read = new BaseCommand(0x00, 0xB2);
                read.setP1((byte) record);
                /**
                 * P2 is the SFI shifted left by three with 4 in the low bits, which marks P1 as a
                 * record number; entry 08 01 03 00 reads SFI 1, records 1 to 3, with P2 0C.
                 */
                read.setP2((byte) ((sfi << 3) | 4));
                ScResponse response = terminal.transmit(read.toRawAPDU().toBytes());
                /**
                 * A record the card refuses is skipped, and reading continues.
                 */
                if (response.isOk()) {
                    number = findNumber(response.getData().toBytes());
                    if (number != null) {
                        return number;
                    }
                }
            }
        }
        return null;
    }

    /** Total value length a data object list asks for (tags with their one-byte lengths). */
    private static int dolLength(byte[] dol) {
        int total = 0;
        int i = 0;
        while (i < dol.length) {
            // When a tag's first byte has all five low bits set, the tag continues through the
            // following bytes whose top bit is set, as in 9F66.
            if ((dol[i] & 0x1F) == 0x1F) {
                i++;
                while (i < dol.length && (dol[i] & 0x80) != 0) {
                    i++;
                }
            }
            i++;
            if (i < dol.length) {
                total += dol[i] & 0xFF;
            }
            i++;
        }
        return total;
    }

    /** The number from tag 5A (BCD, F-padded) or from track 2 (digits before the 'D' separator). */
    private static String findNumber(byte[] data) throws InvalidTLVException {
        byte[] pan = TLVParser.find(data, TAG_PAN);
        if (pan != null) {
            // Upper-case hex of BCD gives one digit per nibble, and dropping the F filler leaves
            // the number; 12 34 56 78 90 12 34 5F gives "123456789012345".
            return digits(Coder.bytesToHexString(pan).replace("F", ""));
        }
        byte[] track2 = TLVParser.find(data, TAG_TRACK2);
        if (track2 != null) {
            String hex = Coder.bytesToHexString(track2);
            // The hex is upper case, so the separator nibble shows as 'D'; with no separator the
            // whole field is used.
            int separator = hex.indexOf('D');
            return digits(separator < 0 ? hex : hex.substring(0, separator));
        }
        return null;
    }

    private static String digits(String number) {
        // Anything other than 12 to 19 digits counts as not found, so a value with other hex
        // letters gives null.
        return number.matches("\\d{12,19}") ? number : null;
    }
}
