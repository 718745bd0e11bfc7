/*
 * Reads a balance from a card's application through a terminal. It selects the application by AID,
 * checks the status word, sends a fixed read command, and parses the reply as TLV to put the
 * balance into a Bundle. A card without the application raises UnProcessableCardException, while
 * other select failures and interrupts become IOException.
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
import com.dalmedor.smartcard.exception.TagNotFoundException;
import com.dalmedor.smartcard.exception.UnProcessableCardException;
import com.dalmedor.smartcard.terminal.IScTerminal;
import com.dalmedor.smartcard.terminal.response.ScResponse;
import com.dalmedor.smartcard.tlv.TLVParser;
import com.dalmedor.smartcard.util.LogUtils;

import java.io.IOException;

/**
 * DC/EP领域卡处理类
 */
public class DCEPCardHandler implements ISmartCardHandler {

    /**
     * Application identifier sent as the data of the SELECT command.
     */
    private static final ByteArray AID_DCEP = ByteArray.wrap(new byte[]{});
    /**
     * Raw command APDU sent unchanged once selection has succeeded.
     */
    private static final ByteArray READ_APDU = ByteArray.wrap(new byte[]{});
    /**
     * TLV tag whose value holds the balance.
     */
    private static final ByteArray TAG_BALANCE = ByteArray.wrap(new byte[]{});

    @Override
    public Bundle onHandleCard(TagTechnology technology) throws IOException, UnProcessableCardException {
        // Casts to IsoDep, so any other TagTechnology throws ClassCastException.
        return onHandleCard((IsoDep) technology);
    }

    public Bundle onHandleCard(IsoDep tag) throws IOException, UnProcessableCardException {
        return null;
    }

    @Override
    public int getTechType() {
        return 1;
    }

    @Override
    public Bundle onHandleCard(IScTerminal terminal, Bundle parameters) throws IOException, UnProcessableCardException {
        Bundle bundle = new Bundle();

        BaseCommand selectCommand = new SelectCommand();
        // P1 of 4 selects by DF name (ISO 7816-4), so the data field is read as an application
        // identifier.
        selectCommand.setP1((byte) 4);
        selectCommand.setData(AID_DCEP);
        try {
            ScResponse response = terminal.transmit(selectCommand.toRawAPDU().toBytes());  //选择应用

            // A missing application means another kind of card, so it is reported as unprocessable
            // rather than as an I/O failure.
            if (ByteArray.equals(ScResponse.STATUS_APP_NOTE_EXISTS, response.getStatus())) {
                throw new UnProcessableCardException("DCEPCardHandler: unsupported card type");
            } else if (!ByteArray.equals(response.getStatus(), ScResponse.STATUS_OK)) {
                throw new IOException("failed to select dc applet");
            }

            response = terminal.transmit(READ_APDU.toBytes());   //读取信息
            ByteArray data = response.getData();
            // With no data, or 22 bytes or fewer, the method returns an empty bundle with no
            // "success" key instead of failing.
            if (data != null && data.length() > 22) {
                bundle.putBoolean("success", true);
                int e_balance = Coder.bytesToInt(TLVParser.parseTLVValue(data).findTLV(TAG_BALANCE).getValue().toBytes()
                        .toBytes());
                bundle.putInt("e_balance", e_balance);
            }

        } catch (InterruptedException e) {
            // Restores the interrupt flag before converting to IOException, so callers still see
            // the interruption.
            Thread.currentThread().interrupt();
            throw new IOException("onHandleCard is interrupted");
        } catch (InvalidTLVException | TagNotFoundException e) {
            LogUtils.e("onHandleCard", "occurs exception: ", e);
            // Malformed TLV or a missing balance tag marks the card as unprocessable.
            throw new UnProcessableCardException("DCEPCardHandler: " + e.getMessage());
        }

        return bundle;
    }
}
