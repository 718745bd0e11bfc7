/*
 * Reads the ID of a Mifare Classic tag and returns it as a hex string in a Bundle, along with a
 * success flag and card type 3. The TagTechnology entry casts its argument and delegates to the
 * MifareClassic overload, and the terminal-based entry returns null.
 */
package com.dalmedor.smartcard.handler;

import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.dalmedor.smartcard.Coder;
import com.dalmedor.smartcard.exception.UnProcessableCardException;
import com.dalmedor.smartcard.terminal.IScTerminal;

import java.io.IOException;

/**
 * mifare卡的handler
 *
 * 返回字段说明:
 *         Bundle bundle = new Bundle();
 *
 *         bundle.putInt("card_type", 3);
 *         bundle.putBoolean("success", boolean);//是否成功
 *
 *         bundle.putString("uid", cardUnid);
 *
 */
public class MifareCardHandler implements ISmartCardHandler {

    private final static String TAG = "MifareCardHandler";

    @Override
    public int getTechType() {
        // Matches the "card_type" value written into the result bundle.
        return 3;
    }

    @Override
    public Bundle onHandleCard(IScTerminal iScTerminal, Bundle bundle) throws IOException, UnProcessableCardException {
        return null;
    }

    @Override
    public Bundle onHandleCard(TagTechnology tagTechnology) throws IOException, UnProcessableCardException {
        AppMethodBeat.x(57010);
        // A TagTechnology that is not a MifareClassic makes this cast throw ClassCastException.
        Bundle bundle = onHandleCard((MifareClassic)tagTechnology);
        AppMethodBeat.B(57010);
        return bundle;
    }

    public Bundle onHandleCard(MifareClassic tech) throws IOException, UnProcessableCardException {

        AppMethodBeat.x(57003);
        Bundle bundle = new Bundle();
        Tag tag = tech.getTag();
        // Without a tag, the bundle is returned empty, with no "success" or "uid" key.
        if (tag != null) {
            byte[] uid = tag.getId();
            String strUid = Coder.bytesToHexString(uid);
            // TextUtils.isEmpty covers both a null and an empty hex string.
            if (TextUtils.isEmpty(strUid)) {
                UnProcessableCardException e = new UnProcessableCardException("BankCardHandler: unsupported card type");
                AppMethodBeat.B(57003);
                throw e;
            }
            bundle.putString("uid", strUid);
            bundle.putBoolean("success",true);
            bundle.putInt("card_type", 3);
        }
        AppMethodBeat.B(57003);
        return bundle;
    }

}
