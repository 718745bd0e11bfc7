/*
 * Reads the reply of the bind-card request. On success, "asynchronousQuery" decides whether a card
 * is in the reply now. When it is false, the card is parsed and checked before it is stored, and
 * an optional "entry" is turned into EntryData in both cases. On failure, codes 2020006, 3000002,
 * 2020001 and 2010002 become typed exceptions the caller can handle. Any other failing code
 * returns normally and leaves every field unset.
 */
package com.norlatix.bindcard.data;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.bindcard.exception.BindCardInfoErrorException;
import com.norlatix.bindcard.exception.NeedOpenUnionPayException;
import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryFactory;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.counter.model.BriefBankCard;
import com.norlatix.wallet.exception.NeedSmsCaptchaException;
import com.norlatix.wallet.exception.SmsCaptchaErrorException;

import app.util.AmountFormatter;

import org.json.JSONException;
import org.json.JSONObject;

public class BindBankCardResult extends NorlatixResponse {
    public EntryData mEntryData;
    public BriefBankCard mBankCard;

    /**
     * When true, no card was parsed and mBankCard stays null, so the result has to be fetched
     * later.
     */
    public boolean mNeedQuery;

    @Override
    protected void doParse(JSONObject jsonObject) throws PaymentException {
        AppMethodBeat.x(62488);
        if (isSuccess()) {
            // Defaults to false when the key is absent, so a reply without the flag must contain
            // the card fields.
            mNeedQuery = jsonObject.optBoolean("asynchronousQuery", false);
            if (!mNeedQuery) {
                BriefBankCard bankCard = BriefBankCard.parseFromJson(jsonObject);
                // Checking before assignment means mBankCard never holds a card that failed
                // validation.
                checkIsValidData(bankCard);
                mBankCard = bankCard;
            }

            // Read whether or not mNeedQuery is set.
            JSONObject entry = jsonObject.optJSONObject("entry");
            if (entry != null) {
                mEntryData = EntryFactory.fromJsonObject(entry);
            }
        } else {
            // Both "chinaUnionPayTitle" and "chinaUnionPayUrl" are required. A missing key and an
            // empty string both give the same ResultException.
            if (getErrorCode() == 2020006) {
                String unionPayTitle;
                String unionPayUrl;
                try {
                    unionPayTitle = jsonObject.getString("chinaUnionPayTitle");
                    unionPayUrl = jsonObject.getString("chinaUnionPayUrl");
                } catch (JSONException e) {
                    ResultException resultException = new ResultException(
                            "unionPayLinkUrl and unionPayLinkText can not be empty");
                    AppMethodBeat.B(62488);
                    throw resultException;
                }

                if (!AmountFormatter.isAllNotEmpty(unionPayTitle, unionPayUrl)) {
                    ResultException resultException = new ResultException(
                            "unionPayLinkUrl and unionPayLinkText can not be empty");
                    AppMethodBeat.B(62488);
                    throw resultException;
                }
                NeedOpenUnionPayException ex = new NeedOpenUnionPayException(unionPayTitle,
                        unionPayUrl);
                AppMethodBeat.B(62488);
                throw ex;
            }

            // The card tail number is required so that the NeedSmsCaptchaException can tell the
            // user which card the code is for. A missing or empty tailNo gives a bare
            // ResultException.
            if (getErrorCode() == 3000002) {
                String tailNo;
                try {
                    tailNo = jsonObject.getString("tailNo");
                } catch (JSONException e) {
                    ResultException resultException = new ResultException();
                    AppMethodBeat.B(62488);
                    throw resultException;
                }
                if (TextUtils.isEmpty(tailNo)) {
                    ResultException resultException = new ResultException();
                    AppMethodBeat.B(62488);
                    throw resultException;
                }
                NeedSmsCaptchaException ex = new NeedSmsCaptchaException(getErrorCode(),
                        getErrorDesc(), tailNo);
                AppMethodBeat.B(62488);
                throw ex;
            }

            if (getErrorCode() == 2020001) {
                // Passes this response so the handler can read its error code and description.
                BindCardInfoErrorException exception = new BindCardInfoErrorException(
                        getErrorCode(), getErrorDesc(), this);
                AppMethodBeat.B(62488);
                throw exception;
            }

            if (getErrorCode() == 2010002) {
                SmsCaptchaErrorException ex = new SmsCaptchaErrorException();
                AppMethodBeat.B(62488);
                throw ex;
            }
        }
        // Reached on success and on any failing code not matched above, so callers must still
        // check isSuccess.
        AppMethodBeat.B(62488);
    }

    /**
     * Requires a non-empty bank name, tail number and bindId, and a cardType above zero. For
     * example, a cardType of 0 throws with the message ending "cardType:0". This check is looser
     * than the isValidBankCardType check in CheckBankCardNumResult.
     */
    private void checkIsValidData(BriefBankCard bankCard) throws ResultException {
        AppMethodBeat.x(62495);
        if (!AmountFormatter.isAllNotEmpty(bankCard.mBankName, bankCard.mCardTailNum,
                bankCard.mBindId)) {
            ResultException resultException = new ResultException(
                    "BindBankCardTask Bank Card bankName cardTailNum bindId is null");
            AppMethodBeat.B(62495);
            throw resultException;
        }

        if (bankCard.mCardType <= 0) {
            ResultException resultException = new ResultException(
                    "BindBankCardTask Bank Card type error cardType:" + bankCard.mCardType);
            AppMethodBeat.B(62495);
            throw resultException;
        }
        AppMethodBeat.B(62495);
    }
}
