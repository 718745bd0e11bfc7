/*
 * Turns the "cardTypeDesc" object of a response into a list of card type codes paired with display
 * text. Each key becomes a code and its string value becomes the description. Instances are built
 * only by parseFromJson, because the constructor is private.
 */
package com.norlatix.bindcard.data;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.exception.ResultException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardType implements Serializable {

    // 储蓄卡
    public static final String TYPE_DEBIT_CARD = "DEBIT_CARD";
    // 信用卡
    public static final String TYPE_CREDIT_CARD = "CREDIT_CARD";

    private String mCardType;
    private String mCardTypeDesc;

    private BankCardType(String cardType, String cardTypeDesc) {
        mCardType = cardType;
        mCardTypeDesc = cardTypeDesc;
    }

    /**
     * Iterates the keys of "cardTypeDesc", so list order follows the JSONObject key order, which
     * org.json does not fix. An empty object gives an empty list. A missing "cardTypeDesc" raises
     * JSONException, which is rethrown as ResultException. The AppMethodBeat.x/B pair with the
     * same number wraps the method, and B is called on every exit, including right before the
     * throw.
     */
    public static ArrayList<BankCardType> parseFromJson(JSONObject jsonObject)
            throws ResultException {
        AppMethodBeat.x(62446);
        ArrayList<BankCardType> bankCardTypes = new ArrayList<>();
        try {
            JSONObject object = jsonObject.getJSONObject("cardTypeDesc");
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = object.getString(key);
                BankCardType bankCardType = new BankCardType(key, value);
                bankCardTypes.add(bankCardType);
            }
        } catch (JSONException e) {
            ResultException resultException = new ResultException(e);
            AppMethodBeat.B(62446);
            throw resultException;
        }
        AppMethodBeat.B(62446);
        return bankCardTypes;
    }

    public String getCardType() {
        return mCardType;
    }

    public String getCardTypeDesc() {
        return mCardTypeDesc;
    }

}
