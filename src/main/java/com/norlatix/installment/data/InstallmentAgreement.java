package com.norlatix.installment.data;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.http.NorlatixResponse;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The agreements of the chosen bank and term (api/credit/installment/agreements) and the id under
 * which the user's consent to them is sent on.
 */
public class InstallmentAgreement extends NorlatixResponse {
    /** The consent sent when no agreement list was fetched: to all of them. */
    public static final String AGREEMENT_DEFAULT_ALL = "all";

    private String selectedAgreementId = AGREEMENT_DEFAULT_ALL;
    private final ArrayList<Agreement> agreements = new ArrayList<>();

    public static class Agreement implements Serializable {
        private String name;
        private String address;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }
    }

    @Override
    protected void doParse(JSONObject response) throws PaymentException {
        super.doParse(response);
        selectedAgreementId = response.optString("agreementId", AGREEMENT_DEFAULT_ALL);
        JSONArray list = response.optJSONArray("agreements");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                Agreement agreement = new Agreement();
                agreement.name = item.optString("name");
                agreement.address = item.optString("address");
                agreements.add(agreement);
            }
        }
    }

    public ArrayList<Agreement> getAgreements() {
        return agreements;
    }

    public String getSelectedAgreementId() {
        return selectedAgreementId;
    }
}
