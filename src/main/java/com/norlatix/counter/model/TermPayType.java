package com.norlatix.counter.model;

import com.norlatix.common.exception.ResultException;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The installment ("term") pay type of an order: how the user pays it (at once, with a bank card,
 * or by scanning in the finance app) and its texts.
 */
public class TermPayType implements Serializable {
    public enum TermType {
        TERM_USER_PAY, TERM_USER_BANKCARD, TERM_USER_MIFI_SCAN
    }

    public TermType mTermUserType;
    public String mTitle;
    public String mSummary;
    public String mTermTips;
    public String mCornerTips;
    public long mEachPay;
    public int mTerm;
    public long mFee;

    /** termUserType is required: 0 pay, 1 bank card, 2 finance app scan. */
    public static TermPayType parseFromJson(JSONObject json) throws ResultException {
        int userType = json.optInt("termUserType", -1);
        if (userType < 0 || userType >= TermType.values().length) {
            throw new ResultException("term user type is invalid: " + userType);
        }
        TermPayType termPayType = new TermPayType();
        termPayType.mTermUserType = TermType.values()[userType];
        termPayType.mTitle = json.optString("title");
        termPayType.mSummary = json.optString("summary");
        termPayType.mTermTips = json.optString("termTips");
        termPayType.mCornerTips = json.optString("cornerTips");
        termPayType.mEachPay = json.optLong("eachPay");
        termPayType.mTerm = json.optInt("term");
        termPayType.mFee = json.optLong("fee");
        return termPayType;
    }
}
