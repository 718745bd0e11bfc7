/*
 * Describes one payment method offered at checkout and builds it from a JSON object.
 * parseFromJson(JSONObject, int) makes a new instance and lets parseFromJson(JSONObject, PayType)
 * fill in two kinds of field: those shared by every method, and those that belong to its payType
 * string. If the server sent no id, it then assigns a client-side one. The is* predicates test
 * mPayType against the type constants. equals and hashCode key on that string, and equals also
 * compares the bank card or term details for those two types.
 */
package com.norlatix.counter.model;

import android.text.TextUtils;

import com.norlatix.common.exception.ResultException;
import com.norlatix.common.model.Agreement;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PayType implements Serializable {
    public static final String DISCOUNT_BIND_CARD_FLAG = "1";


    public static final String PAY_TYPE_BANK_CARD = "BANKCARD";



    public static final String PAY_TYPE_BIND_CARD = "BINDCARD";

    public static final String PAY_TYPE_BANLANCE = "BANLANCE";


    public static final String PAY_TYPE_TERM = "MIJINTERM";

    public static final String PAY_TYPE_TERM_GROUP = "TERMGROUP";


    public static final String PAY_TYPE_INSTALLMENT = "CREDITINSTALLMENT";

    public static final String PAY_TYPE_INSTALLMENT_BIND = "CREDITINSTALLMENTBIND";


    public String mPayTypeFlag;
    public CouponType mSelectedCoupon;
    public ArrayList<Integer> mSupportCouponList;
    public boolean mForceSelectCoupon;
    public int mForceCouponIndex;
    public String mPayTypeId;
    public String mPayType;


    public String mLogoUrl;
    public String mContentHint;
    public String mContentHintUrl;
    public boolean mIsLastUse;
    public boolean mNeedPassword;
    public boolean mIsDirectOneClickBind;
    public boolean mIsOneClickBind;
    public boolean mAvailable;
    public boolean mNeedVerifyIDCard;
    public BriefBankCard mBankCard = new BriefBankCard();
    public TermPayType mTermPayType;
    public long mBalance;
    public String mPayTip;

    public SupportBindCardType mSupportBindCardType;
    public ArrayList<BindCardDiscountItem> mBindCardDisCountList;
    public long mDiscountPrice;
    public ArrayList<Agreement> mAgreements;

    public PayType() {
        super();
    }

    /**
     * An empty or null bindId leaves every field at its default, including a null mPayType.
     * Otherwise the instance becomes a bank card payment that holds only that bind id.
     */
    public PayType(String bindId) {
        super();
        if (TextUtils.isEmpty(bindId)) {
            return;
        }

        this.mPayType = PAY_TYPE_BANK_CARD;
        this.mBankCard = new BriefBankCard();
        this.mBankCard.mBindId = bindId;
    }

    /**
     * Parsing calls this only for the two installment types, after their discount list is read and
     * before their bank card is read. The base version reads nothing.
     */
    protected void parseData(JSONObject payTypeObj) throws ResultException {
        // 此方法是为了子类重写，提供解析的扩展
    }

    public static PayType parseFromJson(JSONObject payTypeObj, int index) throws
            ResultException {
        PayType payType = new PayType();
        parseFromJson(payTypeObj, payType);

        // Fallback id: for example, index 2 gives "client_2", so entries parsed with different
        // indexes get different ids.
        if (TextUtils.isEmpty(payType.mPayTypeId)) {
            // This is the case when payTypeId is not specified
            payType.mPayTypeId = "client_" + index;
        }
        return payType;
    }

    public static void parseFromJson(JSONObject payTypeObj, PayType payType) throws
            ResultException {
        // A null object or a null target is ignored, and the target is left unchanged.
        if (payTypeObj == null || payType == null) {
            return;
        }

        try {
            payType.mPayTypeId = payTypeObj.optString("payTypeId");
            // payType and isAvailable are required: getString and getBoolean throw JSONException
            // when the key is missing, and it is rethrown as ResultException. A missing balance
            // for a balance payment is handled the same way, while other keys fall back to
            // defaults.
            payType.mPayType = payTypeObj.getString("payType");
            payType.mIsDirectOneClickBind = payTypeObj.optBoolean("isDirectOneClickBank");
            payType.mAvailable = payTypeObj.getBoolean("isAvailable");

            payType.mLogoUrl = payTypeObj.optString("imageUrl");
            payType.mPayTip = payTypeObj.optString("payTip");
            payType.mContentHint = payTypeObj.optString("contentHint");
            payType.mContentHintUrl = payTypeObj.optString("contentHintUrl");

            // Defaults when a key is absent: a password is required, discountPrice is -1, and
            // there is no forced coupon (forceCoupon gives -1).
            payType.mNeedPassword = payTypeObj.optBoolean("needPayPass",
                    true);
            payType.mIsLastUse = payTypeObj.optBoolean("isLastUse", false);
            payType.mDiscountPrice = payTypeObj.optLong("discountPrice", -1);
            payType.mAgreements = Agreement.parseFromJson(payTypeObj);
            payType.mNeedVerifyIDCard = payTypeObj.optBoolean("needVerifyIDCard", false);
            // mPayType must be set before this chain, because each branch reads type-specific
            // keys. An unrecognised type reads none of them and keeps its existing mBankCard.
            if (TextUtils.equals(payType.mPayType, PAY_TYPE_BANK_CARD)) {
                payType.mBankCard = BriefBankCard.parseFromJson(payTypeObj);
                payType.mIsOneClickBind = payTypeObj.optBoolean("isOneClickBind", false);
            } else if (TextUtils.equals(payType.mPayType, PAY_TYPE_BANLANCE)) {
                payType.mBalance = payTypeObj.getLong("balance");
            } else if (TextUtils.equals(payType.mPayType, PAY_TYPE_BIND_CARD)) {
                payType.mSupportBindCardType = SupportBindCardType.parseFromJson(payTypeObj);
                payType.mBindCardDisCountList = BindCardDiscountItem.parseListFromJson(payTypeObj);
                payType.mPayTypeFlag = payTypeObj.optString("payTypeFlag");
                payType.mBankCard = BriefBankCard.parseFromJson(payTypeObj);
            } else if (TextUtils.equals(payType.mPayType, PAY_TYPE_TERM)) {
                payType.mTermPayType = TermPayType.parseFromJson(payTypeObj);
            } else if (payType.isInstallment() || payType.isInstallmentBind()) {
                payType.mBindCardDisCountList = BindCardDiscountItem.parseListFromJson(payTypeObj);
                payType.parseData(payTypeObj);
                payType.mBankCard = BriefBankCard.parseFromJson(payTypeObj);
            }

            // Coupon fields are read for every type, after the type-specific ones.
            payType.mSupportCouponList = CouponType.parseSupportCouponListFromJson(payTypeObj);
            payType.mForceSelectCoupon = payTypeObj.optBoolean("forceSelectCoupon",
                    false);
            payType.mForceCouponIndex = payTypeObj.optInt("forceCoupon",
                    -1);
        } catch (JSONException e) {
            throw new ResultException(e);
        }

    }

    public boolean isPayTypeBindCard() {
        return TextUtils.equals(mPayType, PAY_TYPE_BIND_CARD);
    }

    public boolean isPayTypeBankCard() {
        return TextUtils.equals(mPayType, PAY_TYPE_BANK_CARD);
    }

    public boolean isPayTypeBalance() {
        return TextUtils.equals(mPayType, PAY_TYPE_BANLANCE);
    }

    public boolean isPayTypeTerm() {
        return TextUtils.equals(mPayType, PAY_TYPE_TERM);
    }

    public boolean isTermGroup() {
        return TextUtils.equals(mPayType, PAY_TYPE_TERM_GROUP);
    }

    /**
     * These three checks read mTermPayType, which parsing fills only for the term type. They rely
     * on the short-circuit, which tests isPayTypeTerm first.
     */
    public boolean isTermTypeDirectPay() {
        return isPayTypeTerm() && mTermPayType.mTermUserType == TermPayType.TermType
                .TERM_USER_PAY;
    }

    public boolean isTermTypeBankCard() {
        return isPayTypeTerm() && mTermPayType.mTermUserType == TermPayType.TermType
                .TERM_USER_BANKCARD;
    }

    public boolean isTermTypeMifiScan() {
        return isPayTypeTerm() && mTermPayType.mTermUserType == TermPayType.TermType
                .TERM_USER_MIFI_SCAN;
    }

    public boolean isInstallment() {
        return TextUtils.equals(mPayType, PAY_TYPE_INSTALLMENT);
    }

    public boolean isInstallmentBind() {
        return TextUtils.equals(mPayType, PAY_TYPE_INSTALLMENT_BIND);
    }

    /**
     * True exactly when mPayType equals one of the seven type constants. The three term-subtype
     * checks can only hold when isPayTypeTerm already does.
     */
    public boolean isSupportPayType() {
        return isPayTypeBindCard() || isPayTypeBankCard()
                || isPayTypeBalance() || isPayTypeTerm() || isTermGroup()
                || isTermTypeDirectPay() || isTermTypeBankCard() || isTermTypeMifiScan()
                || isInstallment() || isInstallmentBind();
    }

    /**
     * Returns null for every type except bank card, even for the bind card and installment types
     * that also parse a bank card.
     */
    public String getBankCardBindId() {
        return TextUtils.equals(mPayType, PAY_TYPE_BANK_CARD) ? mBankCard.mBindId
                : null;
    }

    public String getDisplayCouponDesc() {
        // The selected coupon's short name takes priority over the server's pay tip.
        return mSelectedCoupon != null ? mSelectedCoupon.getSimpleName() : mPayTip;
    }

    public String getPayTypeSummary() {
        return null;
    }

    public String getPayTypeSubSummary() {
        return null;
    }

    /**
     * Balance and bind card instances match any instance with the same type string. Bank card
     * instances also need equal cards, and term instances need equal term details. An instance of
     * any other type equals only itself.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PayType)) return false;
        PayType other = (PayType) o;
        if (isPayTypeBalance() || isPayTypeBindCard()) {
            return mPayType.equals(other.mPayType);
        }

        if (isPayTypeBankCard()) {
            return mPayType.equals(other.mPayType)
                    && mBankCard.equals(other.mBankCard);
        }

        if (isPayTypeTerm()) {
            return mPayType.equals(other.mPayType) && mTermPayType.equals(other.mTermPayType);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Hashes only the type string for the four types that equals compares, so instances it
        // reports as equal hash alike. Other types fall back to identity.
        if (isPayTypeBalance() || isPayTypeBindCard() || isPayTypeBankCard() || isPayTypeTerm()) {
            return mPayType.hashCode();
        }
        return super.hashCode();
    }

    /**
     * Returns the first supported coupon index, or -1 when the list is empty; for example, [3, 5]
     * gives 3.
     */
    public int getDefaultCouponIndex() {
        return mSupportCouponList.isEmpty() ? -1 : mSupportCouponList.get(0);
    }
}
