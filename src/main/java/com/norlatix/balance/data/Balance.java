/*
 * Parses the balance response. After the superclass parse, it reads the amount, the user status
 * and the charge, withdraw and transfer flags, rejecting a negative amount or an unknown status.
 * It then turns each listItemEntry element into a BalanceMoreFunction whose entry is built by
 * EntryFactory. A missing required field or a rejected value surfaces as a ResultException.
 */
package com.norlatix.balance.data;

import android.text.TextUtils;

import com.norlatix.common.data.ResponseHeader;
import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryFactory;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Balance extends NorlatixResponse {
    public static final String BALANCE_USER_STATUS_NORMAL = "NORMAL";//正常
    public static final String BALANCE_USER_STATUS_FROZEN = "FROZEN";//冻结
    public static final String BALANCE_USER_STATUS_CLOSED = "CLOSED";//注销

    public ResponseHeader mResponseHeader;
    public long mUserBalance;
    public String mUserBalanceStatus;
    public boolean mIsChargeValid;//余额充值是否可用
    public boolean mIsWithdrawValid;//余额提现是否可用
    public boolean mIsTransferValid;

    /**
     * Created empty in the constructor; doParse appends to it without clearing it.
     */
    public ArrayList<BalanceMoreFunction> mBalanceMoreFunctionList;

    public Balance() {
        mBalanceMoreFunctionList = new ArrayList<>();
    }

    /**
     * Exact, case-sensitive match against the three constants, so both null and "normal" return
     * false.
     */
    public static boolean isBalanceStatusValid(String statusStr) {
        return TextUtils.equals(statusStr, BALANCE_USER_STATUS_NORMAL) ||
                TextUtils.equals(statusStr, BALANCE_USER_STATUS_FROZEN) ||
                TextUtils.equals(statusStr, BALANCE_USER_STATUS_CLOSED);
    }

    @Override
    protected void doParse(JSONObject response) throws PaymentException {
        super.doParse(response);
        // {"balance": 50000, "userStatus" : "FROZEN"}
        try {
            // The get calls throw JSONException for a missing or mistyped key, so all five fields
            // are required; the catch below rewraps that exception as a ResultException.
            mUserBalance = response.getLong("balance");
            mUserBalanceStatus = response.getString("userStatus");
            mIsChargeValid = response.getBoolean("isChargeValid");
            mIsWithdrawValid = response.getBoolean("isWithdrawValid");
            mIsTransferValid = response.getBoolean("isTransferValid");
            // A balance of 0 passes; only a negative value such as -1 is rejected.
            if (mUserBalance < 0) {
                throw new ResultException("Balance userBalance is invalid");
            }
            if (!isBalanceStatusValid(mUserBalanceStatus)) {
                throw new ResultException("Balance userBalance status is invalid");
            }
        } catch (JSONException e) {
            throw new ResultException(e);
        }

        try {
            // listItemEntry is also required, and an empty array yields an empty list. If an
            // element fails, the elements before it remain in the list when the exception is
            // thrown.
            JSONArray values = response.getJSONArray("listItemEntry");
            for (int i = 0; i < values.length(); i++) {
                BalanceMoreFunction moreFunction = new BalanceMoreFunction();
                JSONObject object = values.getJSONObject(i);

                EntryData data = EntryFactory.fromJsonObject(object.getJSONObject("entry"));
                // Only dot is optional and defaults to false; entry, title and summary must be
                // present.
                moreFunction.showDot = object.optBoolean("dot", false);
                moreFunction.title = object.getString("title");
                moreFunction.summary = object.getString("summary");
                moreFunction.entryData = data;

                mBalanceMoreFunctionList.add(moreFunction);
            }
        } catch (JSONException e) {
            throw new ResultException(e);
        }
    }
}
