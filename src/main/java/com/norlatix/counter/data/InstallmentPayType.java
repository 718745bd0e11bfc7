/*
 * Holds one installment payment option read from a server JSON object: bank and card details,
 * promotional texts, and a list of InstallmentTerm choices with one selected position. parseData
 * fills the fields and sets the selection, giving a server-sent position priority over a term
 * flagged as selected. The getters then read the selected term and either tolerate an invalid
 * position or repair it to 0. The title and the selected term's two descriptions supply the
 * summary and sub-summary.
 */
package com.norlatix.counter.data;

import android.text.TextUtils;
import android.util.Log;

import com.norlatix.common.entry.EntryData;
import com.norlatix.common.exception.ResultException;
import com.norlatix.counter.model.PayType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.WalletLog;

public class InstallmentPayType extends PayType {
    private static final String TAG = "InstallmentPayType";

    private static final String KEY_TERMS = "terms";

    public String mBankId;
    public String mBankName;
    public String mBindId;
    public String mLogoUrl;
    public String mTitle;
    public String mActivityInfo;
    public ArrayList<InstallmentTerm> mTerms;

    public String mInterestAllowActInfo;
    public String mSelTerReActInfo;
    public String mMaxInstallNumDesc;
    public String mCardScheme;
    public String mCardSchemeIcon;
    public int mAgreementNum;

    public String mFeeTitle;
    public EntryData mFeeEntryData;

    public String mUnionpayActivityInfo;
    public String mUnionpayActivityDesc;

    public ArrayList<Integer> mSelTerReCopIndexList;

    /**
     * -1 means no selection, and neither parseData nor updateSelectedPos checks the upper bound.
     * Readers handle the range themselves: getPayTypeSubSummary falls back to an empty string,
     * while getSelectedTermType resets the position to 0.
     */
    private int mSelectedPos;

    public InstallmentPayType() {
        mTerms = new ArrayList<InstallmentTerm>();
        mSelectedPos = -1;
        mSelTerReCopIndexList = new ArrayList<Integer>();
    }

    @Override
    public String getBankCardBindId() {
        return mBindId;
    }

    @Override
    public String getPayTypeSummary() {
        return mTitle;
    }

    @Override
    public String getPayTypeSubSummary() {
        // Unlike getSelectedTermType, this leaves an out-of-range position untouched. Example:
        // eachDesc "3 x 100" with an empty eachFeeDesc gives "3 x 100 " and then "3 x 100" after
        // trim.
        InstallmentTerm term = (mSelectedPos >= 0 && mSelectedPos < mTerms.size())
                ? mTerms.get(mSelectedPos) : null;
        if (term == null) {
            return "";
        }
        return (term.mEachDesc + " " + term.mEachFeeDesc).trim();
    }

    public boolean isCreditInstallment() {
        return TextUtils.equals(mPayType, "CREDITINSTALLMENT");
    }

    public boolean isCreditInstallmentBind() {
        return TextUtils.equals(mPayType, "CREDITINSTALLMENTBIND");
    }

    public int getSelectedPos() {
        // Reports -1 as 0 even when the term list is empty, so a caller cannot tell an unset
        // selection from the first term.
        return Math.max(mSelectedPos, 0);
    }

    public int getSelectedTerm() {
        InstallmentTerm term = getSelectedTermType();
        if (term == null) {
            return 0;
        }
        return term.mTerm;
    }

    public InstallmentTerm getSelectedTermType() {
        if (mTerms.isEmpty()) {
            return null;
        }

        // check pos valid
        if (mSelectedPos < 0 || mSelectedPos >= mTerms.size()) {
            // Side effect: an invalid position is rewritten to the first term, so later calls to
            // getSelectedPos and getPayTypeSubSummary see 0.
            mSelectedPos = 0;
        }
        InstallmentTerm term = mTerms.get(mSelectedPos);
        return term;
    }

    public void updateSelectedPos(int pos) {
        // A negative position is ignored and the previous selection is kept; a position past the
        // end is stored as given.
        if (pos >= 0) {
            mSelectedPos = pos;
        }
    }

    public void setFeeTitle(String feeTitle) {
        mFeeTitle = feeTitle;
    }

    public void setFeeEntryData(EntryData useEntryData) {
        mFeeEntryData = useEntryData;
    }

    @Override
    protected void parseData(JSONObject json) throws ResultException {
        super.parseData(json);
        if (json == null) {
            Log.d(TAG, "parse json is null");
            return;
        }
        try {
            mBindId = json.optString("bindId");
            mBankId = json.optString("bankId");
            mBankName = json.optString("bankName");
            // getString throws when imageUrl or payTypeTitle is missing, and the catch below turns
            // that into a ResultException; the other keys fall back to defaults.
            mLogoUrl = json.getString("imageUrl");
            mTitle = json.getString("payTypeTitle");
            mActivityInfo = json.optString("activityInfo");
            // Defaults to -1 when absent, which lets the term loop below take the position from a
            // term's selected flag.
            mSelectedPos = json.optInt("selectedTermPos", -1);
            mInterestAllowActInfo = json.optString("interestAllowActInfo");
            mSelTerReActInfo = json.optString("selTerReActInfo");
            mMaxInstallNumDesc = json.optString("maxInstallNumDesc");
            mCardScheme = json.optString("cardScheme");
            mCardSchemeIcon = json.optString("cardSchemeLogo");
            mAgreementNum = json.optInt("agrmtsNum", 0);

            mUnionpayActivityInfo = json.optString("unionpayActivityInfo", "");
            mUnionpayActivityDesc = json.optString("unionpayActivityDesc", "");

            JSONArray moqsJSON = json.optJSONArray("selTerReCopIndexs");
            if (moqsJSON == null) {
                WalletLog.debugWithTag(TAG, "parse conIndex array is null");
            } else {
                // The old indexes are cleared only when the array is present; negative entries are
                // dropped.
                mSelTerReCopIndexList.clear();
                for (int i = 0; i < moqsJSON.length(); i++) {
                    int index = moqsJSON.getInt(i);
                    if (index >= 0) {
                        mSelTerReCopIndexList.add(index);
                    }
                }
            }

            JSONArray jsonArray = json.optJSONArray(KEY_TERMS);
            if (jsonArray == null) {
                Log.d(TAG, "parse terms array is null");
                // Returning here keeps any previously parsed terms and leaves mSelectedPos as read
                // above.
                return;
            }
            mTerms.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                InstallmentTerm term = InstallmentTerm.parseFromJson(jsonArray.getJSONObject(i));
                if (term != null) {
                    mTerms.add(term);
                    // Only the first term flagged selected is used, and only when selectedTermPos
                    // was absent or negative. Example: flags false, true, true give position 1.
                    if (mSelectedPos < 0 && term.mSelected) {
                        // priority for the pos sent by server
                        mSelectedPos = mTerms.size() - 1;
                    }
                } else {
                    Log.d(TAG, "parse term at " + i + " is null");
                }
            }
        } catch (JSONException e) {
            throw new ResultException(e);
        }
    }
}
