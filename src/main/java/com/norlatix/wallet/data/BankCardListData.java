package com.norlatix.wallet.data;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.counter.model.BriefBankCard;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bank cards of the user that a process may verify them with, and whether a face check may
 * stand in for a card.
 */
public class BankCardListData extends NorlatixResponse {
    public ArrayList<BriefBankCard> mBankCards = new ArrayList<>();
    public boolean mIsFaceVerifySupported;

    @Override
    protected void doParse(JSONObject jsonObject) throws PaymentException {
        if (!isSuccess()) {
            return;
        }
        JSONArray cards = jsonObject.optJSONArray("bankCardList");
        if (cards == null) {
            throw new ResultException("bankCardList is empty");
        }
        try {
            for (int i = 0; i < cards.length(); i++) {
                mBankCards.add(BriefBankCard.parseFromJson(cards.getJSONObject(i)));
            }
        } catch (JSONException e) {
            throw new ResultException(e);
        }
        mIsFaceVerifySupported = jsonObject.optBoolean("supportFaceVerify");
    }
}
