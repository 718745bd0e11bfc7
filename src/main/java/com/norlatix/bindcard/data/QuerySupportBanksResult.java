/*
 * Turns the support-banks payload into public fields when the response succeeds. Any JSONException
 * raised while reading becomes a single ResultException. Fields set before the failing key keep
 * their values, so a thrown parse can leave the object partly filled.
 */
package com.norlatix.bindcard.data;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.model.Agreement;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of api/oneClick/bind/querySupportBanks, under "data": the banks that bind in one click,
 * the card types, the agreements and what the holder must still verify.
 */
public class QuerySupportBanksResult extends NorlatixResponse {
    public ArrayList<BankCardType> mBankCardTypes;
    public ArrayList<SupportOneClickBindBank> mSupportOneClickBindBanks;
    public boolean mIsVerify;
    public boolean mNeedSetPass;
    public boolean mNeedVerifyPass;
    public Agreement mPayAgreement;
    public Agreement mPrivacyAgreement;
    public String mDisableReason;
    public String mHelpUrl;
    public String mABTestGroup;
    public String mABTestName;

    /**
     * isVerify, helpUrl and payAgreement are required; the rest fall back to false, "" or null.
     */
    @Override
    protected void doParse(JSONObject jsonObject) throws PaymentException {
        if (isSuccess()) {
            try {
                JSONObject data = jsonObject.getJSONObject("data");
                mIsVerify = data.getBoolean("isVerify");
                mNeedSetPass = data.optBoolean("needSetPass");
                mNeedVerifyPass = data.optBoolean("needVerifyPass");
                // Because the fallback is "", an empty reason and a missing one look the same.
                mDisableReason = data.optString("disableReason");
                mHelpUrl = data.getString("helpUrl");
                mPayAgreement = Agreement.parseAgreement(data.getJSONObject("payAgreement"));
                // A missing privacy agreement leaves the field null, whereas a missing pay
                // agreement throws.
                JSONObject privacy = data.optJSONObject("privacyAgreement");
                if (privacy != null) {
                    mPrivacyAgreement = Agreement.parseAgreement(privacy);
                }
                mBankCardTypes = BankCardType.parseFromJson(data);
                // Banks go through their own parser. It returns an empty list when "supportBanks"
                // is absent and throws ResultException itself on a bad entry.
                mSupportOneClickBindBanks = SupportOneClickBindBank.parseList(data);
                // A null fallback keeps these fields null, not "", when the keys are absent.
                mABTestGroup = data.optString("abTestGroup", null);
                mABTestName = data.optString("abTestName", null);
            } catch (JSONException e) {
                throw new ResultException(e);
            }
        }
    }
}
