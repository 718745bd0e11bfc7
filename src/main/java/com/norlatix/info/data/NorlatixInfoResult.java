package com.norlatix.info.data;

import com.norlatix.common.http.NorlatixResponse;

import org.json.JSONObject;

/**
 * Reply of api/user/account/info for the wallet info page: balance, bound-card count, the pages
 * behind them and an optional extra settings entry.
 */
public class NorlatixInfoResult extends NorlatixResponse {
    public String balance;
    public String balanceUrl;
    public String bankcardNum;
    public String bankCardListUrl;
    public String extraTitle;
    public String extraUrl;

    @Override
    protected void doParse(JSONObject json) {
        balance = json.optString("balance");
        balanceUrl = json.optString("balanceUrl");
        bankcardNum = json.optString("bankcardNum");
        bankCardListUrl = json.optString("bankCardListUrl");
        extraTitle = json.optString("extraTitle");
        extraUrl = json.optString("extraUrl");
    }
}
