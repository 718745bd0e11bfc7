package com.norlatix.wallet.data;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.http.NorlatixResponse;

import org.json.JSONObject;

/**
 * The holder's verified identity as the server shows it (name and ID number covered), handed
 * between the card and identity screens as the "identityInfo" argument; the answer of the identity
 * check of a process.
 */
public class IdentityInfo extends NorlatixResponse {
    public String mRealName;
    public String mIdCard;
    public String mCertType;
    public String mMobileNo;

    @Override
    protected void doParse(JSONObject jsonObject) throws PaymentException {
        mRealName = jsonObject.optString("realName");
        mIdCard = jsonObject.optString("idCard");
        mCertType = jsonObject.optString("certType");
        mMobileNo = jsonObject.optString("mobileNo");
    }
}
