/*
 * Models one agreement with a title, URL and bank type, filled either by Gson through the
 * serialized names or by hand from org.json. parseFromJson walks the "agreement" array and builds
 * each entry with parseAgreement, which rejects entries whose title or URL fails the check.
 */
package com.norlatix.common.model;

import com.google.gson.annotations.SerializedName;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.exception.ResultException;

import java.io.Serializable;
import java.util.ArrayList;

import app.util.AmountFormatter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Agreement implements Serializable {
    @SerializedName("title")
    public String mTitle = "";
    @SerializedName("url")
    public String mUrl = "";
    @SerializedName("bankType")
    public String mBankType = "";

    public Agreement() {
    }

    public Agreement(String title, String url) {
        this.mTitle = title;
        this.mUrl = url;
    }

    /**
     * Title and url are required because getString throws JSONException when either key is absent,
     * while a missing bankType becomes an empty string through optString. If
     * AmountFormatter.isNotEmpty rejects the pair, a ResultException is thrown after the trace is
     * closed.
     */
    public static Agreement parseAgreement(JSONObject agreementObject) throws JSONException, ResultException {
        AppMethodBeat.i(23905);
        Agreement agreement = new Agreement();
        agreement.mTitle = agreementObject.getString("title");
        agreement.mUrl = agreementObject.getString("url");
        agreement.mBankType = agreementObject.optString("bankType");
        if (AmountFormatter.isNotEmpty(agreement.mTitle, agreement.mUrl)) {
            AppMethodBeat.o(23905);
            return agreement;
        }
        ResultException resultException = new ResultException("Agreement parseFromJson agreement title or url is null");
        AppMethodBeat.o(23905);
        throw resultException;
    }

    public static ArrayList<Agreement> parseFromJson(JSONObject json) throws ResultException {
        AppMethodBeat.i(23891);
        ArrayList<Agreement> agreements = new ArrayList();
        try {
            // A missing or empty array yields an empty list. For example,
            // {"agreement":[{"title":"T","url":"U"}]} yields one entry whose bank type is empty.
            JSONArray agreementItemsArray = json.optJSONArray("agreement");
            if (agreementItemsArray != null && agreementItemsArray.length() > 0) {
                for (int i = 0; i < agreementItemsArray.length(); i++) {
                    agreements.add(parseAgreement(agreementItemsArray.getJSONObject(i)));
                }
            }
            AppMethodBeat.o(23891);
            return agreements;
        } catch (JSONException e) {
            ResultException resultException = new ResultException(e);
            AppMethodBeat.o(23891);
            throw resultException;
        }
    }
}
