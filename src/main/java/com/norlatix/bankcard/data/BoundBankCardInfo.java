/*
 * Parses the bound-card response into the list of bank cards, the bind flags and two optional
 * entries: a text link and a picture. After super.doParse, a successful response is kept whole in
 * mResultJson. The four required top-level keys are read before any field is set. Card, text-link
 * and picture parsing follow in that order. A missing required key or an invalid card throws
 * ResultException and stops the parse, leaving any later fields unset.
 */
package com.norlatix.bankcard.data;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryFactory;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.counter.model.BriefBankCard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.AmountFormatter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已绑定银行卡数据模型
 */
public class BoundBankCardInfo extends NorlatixResponse {

    // 文字链或图片入口数据
    public static class ExtraData implements Serializable {
        /**
         * Read only for the text-link entry, from its required "isInsured" key.
         */
        public boolean mIsInsured;
        /**
         * Set only for the text-link entry.
         */
        public String mTitle;
        /**
         * Built by EntryFactory from the required nested "entry" object in both kinds of entry.
         */
        public EntryData mEntryData;
        /**
         * Set only for the picture entry.
         */
        public String mImage;
    }

    /**
     * Holds only items whose payType is "BANKCARD". It stays empty when neither isCardBind nor
     * isNfcBind is true.
     */
    public List<BriefBankCard> mBankCards;
    public boolean mCanBindCard;
    public boolean mIsCardBind;
    public boolean mIsNfcBind;
    /**
     * The full response JSON, stored before any field is validated, so it is set even when parsing
     * later throws.
     */
    public String mResultJson;
    /**
     * Null when the response has no "textLinkEntry" object.
     */
    public ExtraData mInsuranceData;
    /**
     * Null when the response has no "pictureEntry" object.
     */
    public ExtraData mPromotionData;

    public BoundBankCardInfo() {
        AppMethodBeat.x(22085);
        mBankCards = new ArrayList<>();
        AppMethodBeat.B(22085);
    }

    /**
     * Throws ResultException when AmountFormatter.areAllNotEmpty rejects the name, tail number or
     * bind id, or when the card type fails BriefBankCard.isValidBankCardType. The throw makes
     * doParse reject the whole response, not just skip this card.
     */
    private void checkIsValidData(BriefBankCard data) throws ResultException {
        AppMethodBeat.x(22152);
        if (!AmountFormatter.areAllNotEmpty(data.mBankName, data.mCardTailNum, data.mBindId)) {
            ResultException exception = new ResultException("GetBoundBankCardTask Bank Card "
                    + "bankName or cardTailNum or bindId is null");
            AppMethodBeat.B(22152);
            throw exception;
        }

        if (!BriefBankCard.isValidBankCardType(data.mCardType)) {
            ResultException exception = new ResultException("GetBoundBankCardTask Bank Card cardType is invalid");
            AppMethodBeat.B(22152);
            throw exception;
        }
        AppMethodBeat.B(22152);
    }

    @Override
    protected void doParse(JSONObject source) throws PaymentException {
        AppMethodBeat.x(22145);
        super.doParse(source);
        if(isSuccess()){
            mResultJson = source.toString();

            boolean isCardBind;
            JSONArray bankCardsArray;
            boolean canBindCard;
            boolean isNfcBind;
            try {
                // All four keys are required. If any is missing, none of the three flags is
                // assigned.
                canBindCard = source.getBoolean("canBindCard");
                isCardBind = source.getBoolean("isCardBind");
                isNfcBind = source.getBoolean("isNfcBind");
                bankCardsArray = source.getJSONArray("payTypeList");
            }catch (JSONException e){
                ResultException exception = new ResultException(e);
                AppMethodBeat.B(22145);
                throw exception;
            }

            mCanBindCard = canBindCard;
            mIsCardBind = isCardBind;
            mIsNfcBind = isNfcBind;
            // The bind check sits in the loop condition, so with both flags false the card array
            // is read but no element is looked at.
            for (int i = 0; (isCardBind || isNfcBind) && i < bankCardsArray.length(); i++) {
                try {
                    JSONObject bankCard = bankCardsArray.getJSONObject(i);
                    String payType = bankCard.getString("payType");
                    // TextUtils.equals is null-safe; any payType other than "BANKCARD" is skipped
                    // without validation.
                    if (TextUtils.equals(payType, "BANKCARD")) {
                        BriefBankCard data = BriefBankCard.parseFromJson(bankCard);
                        // A card failing validation throws after earlier cards have already been
                        // added to mBankCards.
                        checkIsValidData(data);
                        mBankCards.add(data);
                    }
                }catch (JSONException e){
                    ResultException exception = new ResultException(e);
                    AppMethodBeat.B(22145);
                    throw exception;
                }
            }

            // 解析文字链入口
            ExtraData insuranceData = null;
            try {
                JSONObject insuranceEntryJson = source.optJSONObject("textLinkEntry");
                // The text link is optional as a whole, but once present its title, isInsured and
                // entry are all required.
                if (insuranceEntryJson != null) {
                    insuranceData = new ExtraData();
                    insuranceData.mTitle = insuranceEntryJson.getString("title");
                    insuranceData.mIsInsured = insuranceEntryJson.getBoolean("isInsured");
                    JSONObject insuranceTarget = insuranceEntryJson.getJSONObject("entry");
                    insuranceData.mEntryData = EntryFactory.fromJsonObject(insuranceTarget);
                }
            }catch (JSONException e){
                ResultException exception = new ResultException(e);
                AppMethodBeat.B(22145);
                throw exception;
            }
            // Assigned only after the block succeeds, so a malformed entry leaves the field
            // unchanged instead of half-built.
            mInsuranceData = insuranceData;

            // 解析图片入口
            ExtraData promotionData = null;
            try {
                JSONObject promotionEntryJson = source.optJSONObject("pictureEntry");
                // As with the text link, "image" and "entry" become required once "pictureEntry"
                // exists.
                if (promotionEntryJson != null) {
                    promotionData = new ExtraData();
                    promotionData.mImage = promotionEntryJson.getString("image");
                    JSONObject promotionTarget = promotionEntryJson.getJSONObject("entry");
                    promotionData.mEntryData = EntryFactory.fromJsonObject(promotionTarget);
                }
            }catch (JSONException e){
                ResultException exception = new ResultException(e);
                AppMethodBeat.B(22145);
                throw exception;
            }
            mPromotionData = promotionData;
        }
        AppMethodBeat.B(22145);
    }
}
