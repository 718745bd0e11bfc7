/*
 * Reads the one-click bind reply: the oneClickFlag, whether a password must be set, the accepted
 * ID types, an error message, prefilled identity, mobile and card values, an optional cert type,
 * and the bindKey and sign. Unlike the other result types, every exception during parsing is
 * logged and swallowed. A failure therefore leaves the failing field and all later fields at their
 * defaults, and doParse itself does not throw for it.
 */
package com.norlatix.bindcard.data;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.http.NorlatixResponse;

import java.util.ArrayList;

import app.util.WalletLog;

import org.json.JSONObject;

public class FetchBankCardInfoResult extends NorlatixResponse {

    private static final String TAG = "FetchBankCardInfoResult";

    public int mOneClickFlag;
    public ArrayList<IDCardInfo> mIDCardTypes;

    public boolean mNeedSetPass;
    public String mErrMsg;

    public String mOneClickIdCard;
    public String mOneClickRealName;
    public String mOneClickMobileNo;
    public String mOneClickBankCardNo;
    public IDCardInfo mCertType;
    public String mBindKey;
    public String mSign;

    @Override
    protected void doParse(JSONObject jsonObject) throws PaymentException {
        AppMethodBeat.x(62757);
        if (isSuccess()) {
            WalletLog.debugWithTag(TAG, "fetch bank card info success");

            try {
                // Only oneClickFlag is required. If it is missing, nothing below is read and every
                // field stays at its default, with 0 for the flag.
                mOneClickFlag = jsonObject.getInt("oneClickFlag");
                mNeedSetPass = jsonObject.optBoolean("needSetPass");
                mIDCardTypes = IDCardInfo.parseFromJson(jsonObject);

                mErrMsg = jsonObject.optString("errMsg");
                mOneClickIdCard = jsonObject.optString("oneClickIdCard");
                mOneClickRealName = jsonObject.optString("oneClickRealName");
                mOneClickMobileNo = jsonObject.optString("oneClickMobileNo");
                mOneClickBankCardNo = jsonObject.optString("oneClickBankCardNo");

                // The cert type arrives as a JSON string nested in a string, so it is parsed a
                // second time. It needs both "type" and "name", and a failure here also skips
                // bindKey and sign.
                String certTypeJson = jsonObject.optString("oneClickCertType");
                if (!TextUtils.isEmpty(certTypeJson)) {
                    JSONObject json = new JSONObject(certTypeJson);
                    mCertType = IDCardInfo.createIDCardInfo(
                            json.getString("type"),
                            json.getString("name"));
                }

                // Read last, so any earlier failure leaves them null.
                mBindKey = jsonObject.optString("bindKey");
                mSign = jsonObject.optString("sign");
            } catch (Exception e) {
                WalletLog.debugWithTagAndThrowable(TAG, "parse failed", e);
            }
        }
        AppMethodBeat.B(62757);
    }

}
