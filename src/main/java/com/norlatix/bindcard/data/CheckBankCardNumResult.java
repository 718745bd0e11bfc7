/*
 * Reads the reply of the card-number check. A successful reply must contain a valid card, the
 * agreements, the identityVisible, identityEditable and isPassSet flags, and the accepted ID
 * types. The card is parsed and checked first, then the agreements and flags are read, then
 * parseIDTypeJson fills the ID data and marks on the card whether several ID types are allowed. A
 * non-success reply leaves every field at its starting value.
 */
package com.norlatix.bindcard.data;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.model.Agreement;
import com.norlatix.counter.model.BriefBankCard;

import java.util.ArrayList;

import app.util.AmountFormatter;

import org.json.JSONException;
import org.json.JSONObject;

import plugin.base.BundleApplication;

public class CheckBankCardNumResult extends NorlatixResponse {
    public ArrayList<Agreement> mAgreements;
    public boolean mIdentityEditable;
    public boolean mIdentityVisible;
    public ArrayList<IDCardInfo> mIDCardTypes;
    public IDCardInfo mCurrentCardInfo;
    public boolean mIsPassSet;
    public BriefBankCard mBankCard;

    /**
     * Starts mAgreements as an empty list so it is non-null even when parsing never runs. A
     * successful parse replaces it.
     */
    public CheckBankCardNumResult() {
        AppMethodBeat.x(62615);
        mAgreements = new ArrayList<Agreement>();
        AppMethodBeat.B(62615);
    }

    @Override
    protected void doParse(JSONObject jsonObject) throws PaymentException {
        AppMethodBeat.x(62632);
        if (isSuccess()) {
            BriefBankCard bankCard = BriefBankCard.parseFromJson(jsonObject);
            // A failure here throws before any field is set.
            checkIsValidData(bankCard);
            mBankCard = bankCard;

            mAgreements = Agreement.parseFromJson(jsonObject);

            boolean identityVisible;
            boolean identityEditable;
            boolean isPassSet;
            // All three flags are required, and a missing one gives ResultException. They are
            // stored only after all three are read, but mBankCard and mAgreements are already set
            // by then.
            try {
                identityVisible = jsonObject.getBoolean("identityVisible");
                identityEditable = jsonObject.getBoolean("identityEditable");
                isPassSet = jsonObject.getBoolean("isPassSet");
            } catch (JSONException e) {
                ResultException resultException = new ResultException(e);
                AppMethodBeat.B(62632);
                throw resultException;
            }

            mIdentityVisible = identityVisible;
            mIdentityEditable = identityEditable;
            mIsPassSet = isPassSet;

            // Must run after mBankCard is assigned, because it writes onto the card.
            parseIDTypeJson(jsonObject);
        }
        AppMethodBeat.B(62632);
    }

    /**
     * Rules: the bank name and tail number must be non-empty, the type must pass
     * isValidBankCardType, a type 2 card must send both the needValidPeriod and needCvv2 flags,
     * and coveredName and coveredIdCard must both be present or both be empty.
     */
    private void checkIsValidData(BriefBankCard bankCard) throws ResultException {
        AppMethodBeat.x(62650);
        if (!AmountFormatter.isAllNotEmpty(bankCard.mBankName, bankCard.mCardTailNum)) {
            ResultException resultException = new ResultException(
                    "CheckBankCardNumberTask Bank Card bankName or cardTailNum is null");
            AppMethodBeat.B(62650);
            throw resultException;
        }
        if (!BriefBankCard.isValidBankCardType(bankCard.mCardType)) {
            ResultException resultException = new ResultException(
                    "CheckBankCardNumberTask Bank Card cardType is invalid");
            AppMethodBeat.B(62650);
            throw resultException;
        }
        // card type 2 is a credit card
        if (bankCard.mCardType == 2
                && (bankCard.mNeedValidPeriod == null || bankCard.mNeedCvv2 == null)) {
            ResultException resultException = new ResultException(
                    "CheckBankCardNumberTask Credit Card needCvv2 and needValidPeriod must be set");
            AppMethodBeat.B(62650);
            throw resultException;
        }
        // This check and the next together reject a half-filled pair. For example, coveredName "A"
        // with an empty coveredIdCard fails the second check.
        if (TextUtils.isEmpty(bankCard.mCoveredName) && !TextUtils.isEmpty(bankCard.mCoveredIdCard)) {
            ResultException resultException = new ResultException(
                    "CheckBankCardNumberTask coverdName and coverdIdCard must appear at the same time");
            AppMethodBeat.B(62650);
            throw resultException;
        }
        if (!TextUtils.isEmpty(bankCard.mCoveredName) && TextUtils.isEmpty(bankCard.mCoveredIdCard)) {
            ResultException resultException = new ResultException(
                    "CheckBankCardNumberTask coverdName and coverdIdCard must appear at the same time");
            AppMethodBeat.B(62650);
            throw resultException;
        }
        AppMethodBeat.B(62650);
    }

    /**
     * A missing or empty certType falls back to the default ID type. Several ID types are allowed
     * only when the list is non-empty and no covered name or ID is set. For example, 2 types with
     * both covered values empty gives true, and any covered value gives false.
     */
    private void parseIDTypeJson(JSONObject jsonObject) throws PaymentException {
        AppMethodBeat.x(62672);
        mIDCardTypes = IDCardInfo.parseFromJson(jsonObject);
        String certType = jsonObject.optString("certType");
        mCurrentCardInfo = TextUtils.isEmpty(certType) ? IDCardInfo
                .createDefaultIDCardInfo(BundleApplication.getAppContext())
                : IDCardInfo.createIDCardInfo(BundleApplication.getAppContext(), certType);

        mBankCard.setMutiTypeIDCardSupported(mIDCardTypes.size() > 0
                && TextUtils.isEmpty(mBankCard.mCoveredIdCard)
                && TextUtils.isEmpty(mBankCard.mCoveredName));
        AppMethodBeat.B(62672);
    }
}
