package com.norlatix.bindcard.data;

import com.norlatix.common.exception.ResultException;
import com.norlatix.common.model.Agreement;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bank that binds cards in one click, as api/oneClick/bind/querySupportBanks lists it; the
 * "more banks" row of the list is one made with setMore(true).
 */
public class SupportOneClickBindBank implements Serializable {
    private boolean mIsMore;
    private String mBankId;
    private String mCardTypes;
    private String mBankName;
    private String mBankLogo;
    private String mCouponDesc;
    private ArrayList<Agreement> mAgreements;
    private ArrayList<IDCardInfo> mCertTypeList;

    public String getBankId() {
        return mBankId;
    }

    /** The card types the bank binds ("DEBIT_CARD", "CREDIT_CARD", joined), "" when unknown. */
    public String getCardTypes() {
        return mCardTypes == null ? "" : mCardTypes;
    }

    public String getBankName() {
        return mBankName;
    }

    public String getBankLogo() {
        return mBankLogo;
    }

    public String getCouponDesc() {
        return mCouponDesc;
    }

    public ArrayList<Agreement> getAgreements() {
        return mAgreements;
    }

    public ArrayList<IDCardInfo> getCertTypeList() {
        return mCertTypeList;
    }

    public boolean isMore() {
        return mIsMore;
    }

    public void setMore(boolean more) {
        mIsMore = more;
    }

    /**
     * The "supportBanks" array: bankId, cardTypes, bankName and bankLogo are required, the coupon
     * is optional; a missing array gives an empty list.
     */
    public static ArrayList<SupportOneClickBindBank> parseList(JSONObject json) throws ResultException {
        ArrayList<SupportOneClickBindBank> list = new ArrayList<>();
        JSONArray banks = json.optJSONArray("supportBanks");
        if (banks == null) {
            return list;
        }
        try {
            for (int i = 0; i < banks.length(); i++) {
                JSONObject bankJson = banks.getJSONObject(i);
                SupportOneClickBindBank bank = new SupportOneClickBindBank();
                bank.mBankId = bankJson.getString("bankId");
                bank.mCardTypes = bankJson.getString("cardTypes");
                bank.mBankName = bankJson.getString("bankName");
                bank.mBankLogo = bankJson.getString("bankLogo");
                bank.mCouponDesc = bankJson.optString("couponDesc");
                bank.mCertTypeList = IDCardInfo.parseFromJson(bankJson);
                bank.mAgreements = Agreement.parseFromJson(bankJson);
                list.add(bank);
            }
        } catch (JSONException e) {
            throw new ResultException(e);
        }
        return list;
    }
}
