/*
 * Holds the installment-term details from the term apply endpoint: a term entry plus description,
 * title and button text. doParse fills them and plain getters read them.
 */
package com.norlatix.counter.api;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryFactory;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.http.NorlatixResponse;

import org.json.JSONObject;

public class QueryTermInfo extends NorlatixResponse {

    private static final String PROPERTY_INSTALLMENT_DESC = "installmentDesc";
    private static final String PROPERTY_TERM_ENTRY = "termEntry";
    private static final String PROPERTY_INSTALLMENT_TITLE = "installmentTitle";
    private static final String PROPERTY_BUTTON_TEXT = "buttonText";

    // 分期说明
    private String mInstallmentDesc;
    private EntryData mTermEntry;
    // 分期标题
    private String mInstallmentTitle;
    private String mButtonText;

    /**
     * Unlike the status responses, nothing is validated here, so parsing fails only if
     * EntryFactory.fromJsonObject throws.
     */
    @Override
    protected void doParse(JSONObject jsonObject) throws PaymentException {
        AppMethodBeat.x(70571);
        // Every key is optional. Missing text keys become empty strings, and a missing termEntry
        // passes null to EntryFactory.fromJsonObject, whose result is stored as is.
        mTermEntry = EntryFactory.fromJsonObject(jsonObject.optJSONObject(PROPERTY_TERM_ENTRY));
        mInstallmentDesc = jsonObject.optString(PROPERTY_INSTALLMENT_DESC);
        mInstallmentTitle = jsonObject.optString(PROPERTY_INSTALLMENT_TITLE);
        mButtonText = jsonObject.optString(PROPERTY_BUTTON_TEXT);
        AppMethodBeat.B(70571);
    }

    public String getButtonText() {
        return mButtonText;
    }

    public String getInstallmentDesc() {
        return mInstallmentDesc;
    }

    public String getInstallmentTitle() {
        return mInstallmentTitle;
    }

    public EntryData getTermEntry() {
        return mTermEntry;
    }
}
