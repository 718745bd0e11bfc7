package com.norlatix.wallet.data;

import android.text.TextUtils;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;

import org.json.JSONObject;

/**
 * Result of api/process/start: the id and type of a new wallet process (bind a card, pay,
 * recharge...), which later calls of that process carry; and the checks of a process type.
 */
public class ProcessInfo extends NorlatixResponse {
    public String mProcessId;
    public String mProcessType;
    public boolean mIsPassSet;
    /** How the user proves who they are to find the password: "NEVER" (no card bound) by the account. */
    public String mForgetType;
    /** How the process takes a pay password (WalletUtils.buildEncryptedParams): its method and keys. */
    public String mEncryptPriority;
    public String mPubKey;
    public String mServerRandom;

    @Override
    protected void doParse(JSONObject jsonObject) throws PaymentException {
        if (isSuccess()) {
            mProcessId = jsonObject.optString("processId");
            if (TextUtils.isEmpty(mProcessId)) {
                throw new ResultException("processId is empty");
            }
            mProcessType = jsonObject.optString("processType");
            mIsPassSet = jsonObject.optBoolean("isPassSet");
            mForgetType = jsonObject.optString("forgetType");
            mEncryptPriority = jsonObject.optString("encryptPriority");
            mPubKey = jsonObject.optString("pubKey");
            mServerRandom = jsonObject.optString("serverRandom");
        }
    }

    public static boolean isPay(String processType) {
        return "PAY".equals(processType);
    }

    public static boolean isCreditInstallment(String processType) {
        return "INSTALLMENT_PAY".equals(processType);
    }

    public static boolean isRecharge(String processType) {
        return "RECHARGE".equals(processType);
    }

    public static boolean isWithdraw(String processType) {
        return "WITHDRAW".equals(processType);
    }

    public static boolean isTransfer(String processType) {
        return "TRANSFER".equals(processType);
    }
}
