/*
 * Models one bound bank card as a list item and converts it to and from JSON. parse requires bank
 * name, tail number, card type, logo URL and card level and defaults the rest, while toJson writes
 * the same nine keys, so its output can be fed back to parse. getCardTypeName maps the numeric
 * card type to a localised label.
 */
package com.norlatix.cardlist.data;

import android.content.Context;

import com.norlatix.cardlist.R;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CardInfo implements IListData, Serializable {

    // 银行卡类型：储蓄卡
    public static final int DEBIT_CARD = 1;
    // 银行卡类型：信用卡
    public static final int CREDIT_CARD = 2;
    // 银行卡级别
    // 1: 快捷银行卡, 2：二代卡
    public static final int CARD_LEVEL_FAST = 1;
    public static final int CARD_LEVEL_SECOND = 2;

    private String bankName;
    private String logoUrl;
    private String bindId;
    private String tailNo;
    private int cardType;
    private int cardLevel;
    private String extra;
    /**
     * The card face fields come from the imageUrl and imageUrlIndex keys, whose names differ from
     * the fields.
     */
    private String cardFaceUrl;
    private int cardFaceIndex;

    /**
     * 解析银行卡信息
     *
     * @param cardJson 银行卡信息JSON数据
     * @return 实例化的对象
     */
    public static CardInfo parse(JSONObject cardJson) throws JSONException {
        // A null object gives null instead of an exception; CardListResult checks for this and
        // skips the card.
        if (cardJson == null) {
            return null;
        }

        CardInfo cardInfo = new CardInfo();
        // optString and optInt turn missing keys into an empty string or 0, while getString and
        // getInt throw JSONException, so a card lacking bankName, tailNo, cardType, logoUrl or
        // cardLevel fails the whole parse.
        cardInfo.bindId = cardJson.optString("bindId");
        cardInfo.bankName = cardJson.getString("bankName");
        cardInfo.tailNo = cardJson.getString("tailNo");
        cardInfo.cardType = cardJson.getInt("cardType");
        cardInfo.logoUrl = cardJson.getString("logoUrl");
        cardInfo.cardLevel = cardJson.getInt("cardLevel");
        cardInfo.extra = cardJson.optString("extra");
        cardInfo.cardFaceUrl = cardJson.optString("imageUrl");
        cardInfo.cardFaceIndex = cardJson.optInt("imageUrlIndex");

        return cardInfo;
    }

    public static JSONObject toJson(CardInfo cardInfo) throws JSONException {
        // Writes the face image back under imageUrl and imageUrlIndex, the keys parse reads, so
        // the result parses back to a card with the same fields.
        JSONObject json = new JSONObject();
        json.put("bindId", cardInfo.getBindId());
        json.put("bankName", cardInfo.getBankName());
        json.put("tailNo", cardInfo.getTailNo());
        json.put("cardType", cardInfo.getCardType());
        json.put("logoUrl", cardInfo.getLogoUrl());
        json.put("cardLevel", cardInfo.getCardLevel());
        json.put("extra", cardInfo.getExtra());
        json.put("imageUrl", cardInfo.getCardFaceUrl());
        json.put("imageUrlIndex", cardInfo.getCardFaceIndex());
        return json;
    }

    /**
     * 获取银行卡类型
     *
     * @param context 上下文
     * @return 银行卡类型
     */
    public String getCardTypeName(Context context) {
        String cardType;
        if (this.cardType == CardInfo.DEBIT_CARD) {
            cardType = context.getString(R.string.norlatix_bank_card_type_debit);
        } else if (this.cardType == CardInfo.CREDIT_CARD) {
            cardType = context.getString(R.string.norlatix_bank_card_type_credit);
        } else {
            cardType = context.getString(R.string.norlatix_bank_card_type_all);
        }
        return cardType;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBindId() {
        return bindId;
    }

    public int getCardFaceIndex() {
        return cardFaceIndex;
    }

    public String getCardFaceUrl() {
        return cardFaceUrl;
    }

    public int getCardLevel() {
        return cardLevel;
    }

    public int getCardType() {
        return cardType;
    }

    public String getExtra() {
        return extra;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getTailNo() {
        return tailNo;
    }

    @Override
    public int getType() {
        return IListData.TYPE_CARD_ITEM;
    }
}
