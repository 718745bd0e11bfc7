/*
 * Describes a bound bank card as the server reports it and converts it to and from JSON.
 * parseFromJson never returns null: for null input it returns a card holding only the field
 * defaults, and most keys are read leniently with the opt methods. equals and hashCode use only
 * bank name, tail number, card type and bind id.
 */
package com.norlatix.counter.model;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

//cvv: Card Verification Value, 信用卡安全码，作用是防止信用卡在无卡交易中被盗用、被伪冒。
public class BriefBankCard implements Serializable {
    /**
     * Values for mCardType; isValidBankCardType accepts only these two.
     */
    public final static int DEBIT_CARD = 1;
    public final static int CREDIT_CARD = 2;
    public final static int NFC_VC_STATUS_ACTIVATED = 0;
    public final static int NFC_VC_STATUS_LOCKED = 2;

    /**
     * Strings start empty rather than null, which equals and hashCode rely on for a default card;
     * optString also yields an empty string for a missing key.
     */
    public String mBankName = "";
    public String mCardTypeName = "";
    public String mCardTailNum = "";
    /**
     * -1 matches neither DEBIT_CARD nor CREDIT_CARD, but parseFromJson replaces it with 0 via
     * optInt when cardType is missing.
     */
    public int mCardType = -1;
    public String mCertType = "";   //证件类型
    public String mBindId = "";   //卡的bindId
    public String mBankId = ""; //银行id
    public String mBankIcon = "";    //银行icon url
    public String mBankCardFaceUrl = "";  //卡面图片 url
    public String mCoveredName = "";    //真实姓名
    public String mCoveredIdCard = "";  // 身份证号

    //use for nfc
    public String mAid;
    public boolean mIsNfcCard; //判断是否是nfc卡，给nfc卡判断用的
    public boolean mIsFastCard;
    public boolean mSupportNfcPay;
    public String mBankLogoWithNameUrl = ""; //带有银行名称的银行logo
    public String mCardScheme;
    public String mCardSchemeIcon; //Visa/Master/Discover/DC/AmericanExpress/Unionpay 的icon
    public boolean mMutiTypeIDCardSupported = false; //多证件类型
    /**
     * Boxed so null can mean the requirement is unknown: parseFromJson sets both flags to null for
     * a credit card lacking either key, and to FALSE for every other card type.
     */
    public Boolean mNeedValidPeriod; //判断是否需要 validperiod
    public Boolean mNeedCvv2; //判断是否需要cvv2，直接从服务端拿到

    public long mWithdrawOnceLimit;
    public String mWithdrawPeriod;
    public String mWithdrawLimitHint;
    public String mRechargeLimitHint;
    public long mRechargeOnceLimit;

    public String mVirtualCardNum;
    public int mVirtualCcardStatus;

    // 字体颜色
    public String mFontColor;

    public static BriefBankCard parseFromJson(JSONObject jsonObj) {
        AppMethodBeat.x(81076);

        BriefBankCard card = new BriefBankCard();
        if (jsonObj != null) {
            card.mBankName = jsonObj.optString("bankName");
            card.mCardTypeName = jsonObj.optString("cardTypeName");
            card.mCardType = jsonObj.optInt("cardType");
            card.mCardTailNum = jsonObj.optString("tailNo");
            card.mCertType = jsonObj.optString("certType");
            card.mBankId = jsonObj.optString("bankId");
            card.mBindId = jsonObj.optString("bindId");
            card.mBankIcon = jsonObj.optString("imageUrl");
            card.mBankLogoWithNameUrl = jsonObj.optString("bankLogoWithName");
            card.mCardScheme = jsonObj.optString("cardScheme");
            card.mCardSchemeIcon = jsonObj.optString("cardSchemeLogo");
            card.mCoveredName = jsonObj.optString("realName");
            card.mCoveredIdCard = jsonObj.optString("idCard");
            // For a credit card, getBoolean throws if a flag is missing or not convertible to
            // boolean. The catch then resets both flags to null, even one already read. Example:
            // needCvv2=true with needValidPeriod absent gives null and null.
            if (card.mCardType == BriefBankCard.CREDIT_CARD) {
                try {
                    card.mNeedCvv2 = jsonObj.getBoolean("needCvv2");
                    card.mNeedValidPeriod = jsonObj.getBoolean("needValidPeriod");
                } catch (JSONException e) {
                    card.mNeedCvv2 = null;
                    card.mNeedValidPeriod = null;
                }
            } else {
                // Any non-credit type, including unknown ones, is treated as needing neither CVV2
                // nor a validity period.
                card.mNeedValidPeriod = card.mNeedCvv2 = Boolean.FALSE;
            }
            card.mWithdrawPeriod = jsonObj.optString("withdrawPeriod");
            card.mWithdrawLimitHint = jsonObj.optString("withdrawLimitHint");
            // A missing once-limit becomes Long.MAX_VALUE, so an absent key imposes no cap in any
            // comparison against an amount.
            card.mWithdrawOnceLimit = jsonObj.optLong("withdrawOnceLimit", Long.MAX_VALUE);
            card.mRechargeLimitHint = jsonObj.optString("rechargeLimitHint");
            card.mRechargeOnceLimit = jsonObj.optLong("rechargeOnceLimit", Long.MAX_VALUE);

            card.mIsNfcCard = jsonObj.optBoolean("isNfcCard", false);
            card.mIsFastCard = jsonObj.optBoolean("isFastCard", false);
            card.mSupportNfcPay = jsonObj.optBoolean("supportNfcPay", false);
            card.mAid = jsonObj.optString("aid");

            card.mVirtualCardNum = jsonObj.optString("virtualCardNumber");
            // optInt defaults to 0, which equals NFC_VC_STATUS_ACTIVATED, so a missing vcStatus
            // reads as activated.
            card.mVirtualCcardStatus = jsonObj.optInt("vcStatus");

            card.mBankCardFaceUrl = jsonObj.optString("cardArt");

            card.mFontColor = jsonObj.optString("fontColor");
        }
        AppMethodBeat.B(81076);
        return card;
    }

    public static boolean isValidBankCardType(int cardType) {
        return cardType == BriefBankCard.DEBIT_CARD || cardType == BriefBankCard.CREDIT_CARD;
    }

    /**
     * Writes fields back under the keys parseFromJson reads. bankId, bankLogoWithName and
     * fontColor are not written, so after a round trip they come back empty. A null card throws
     * NullPointerException.
     */
    public static JSONObject toJson(BriefBankCard card) throws JSONException {
        AppMethodBeat.x(81134);
        JSONObject obj = new JSONObject();
        obj.put("bankName", card.mBankName);
        obj.put("cardTypeName", card.mCardTypeName);
        obj.put("cardType", card.mCardType);
        obj.put("tailNo", card.mCardTailNum);
        obj.put("certType", card.mCertType);
        obj.put("bindId", card.mBindId);
        obj.put("imageUrl", card.mBankIcon);
        obj.put("realName", card.mCoveredName);
        obj.put("idCard", card.mCoveredIdCard);
        // Android's JSONObject.put removes the key when the value is null, so null flags are left
        // out. A credit card parsed back from this object then gets null flags again.
        obj.put("needCvv2", card.mNeedCvv2);
        obj.put("needValidPeriod", card.mNeedValidPeriod);
        obj.put("withdrawPeriod", card.mWithdrawPeriod);
        obj.put("withdrawLimitHint", card.mWithdrawLimitHint);
        obj.put("withdrawOnceLimit", card.mWithdrawOnceLimit);
        obj.put("rechargeLimitHint", card.mRechargeLimitHint);
        obj.put("rechargeOnceLimit", card.mRechargeOnceLimit);

        obj.put("isNfcCard", card.mIsNfcCard);
        obj.put("isFastCard", card.mIsFastCard);
        obj.put("supportNfcPay", card.mSupportNfcPay);
        obj.put("aid", card.mAid);
        obj.put("virtualCardNumber", card.mVirtualCardNum);
        obj.put("vcStatus", card.mVirtualCcardStatus);

        obj.put("cardArt", card.mBankCardFaceUrl);
        obj.put("cardScheme", card.mCardScheme);
        obj.put("cardSchemeLogo", card.mCardSchemeIcon);
        AppMethodBeat.B(81134);
        return obj;
    }


    @Override
    public boolean equals(Object o) {
        AppMethodBeat.x(81168);
        if (this == o) {
            AppMethodBeat.B(81168);
            return true;
        }
        if (!(o instanceof BriefBankCard)) {
            AppMethodBeat.B(81168);
            return false;
        }

        BriefBankCard other = (BriefBankCard) o;
        // Requires mBankName, mCardTailNum and mBindId to be non-null on this card, otherwise this
        // and hashCode throw NullPointerException.
        boolean result = this.mBankName.equals(other.mBankName)
                && mCardTailNum.equals(other.mCardTailNum)
                && mCardType == other.mCardType
                && mBindId.equals(other.mBindId);
        AppMethodBeat.B(81168);
        return result;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals, with the usual 31 multiplier, so equal cards
        // hash equally.
        int result = mBankName.hashCode();
        result = 31 * result + mCardTailNum.hashCode();
        result = 31 * result + mCardType;
        result = 31 * result + mBindId.hashCode();
        return result;
    }

    public boolean isDebitCard() {
        return mCardType == DEBIT_CARD;
    }

    /**
     * Not read by parseFromJson or written by toJson; only the setter changes it from false.
     */
    public boolean isMutiTypeIDCardSupported() {
        return mMutiTypeIDCardSupported;
    }

    public void setMutiTypeIDCardSupported(boolean mMutiTypeIDCardSupported) {
        this.mMutiTypeIDCardSupported = mMutiTypeIDCardSupported;
    }
}
