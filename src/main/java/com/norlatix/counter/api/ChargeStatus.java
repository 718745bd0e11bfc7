/*
 * Parses the JSON result of a charge status query and turns every outcome other than a completed
 * charge into an exception. doParse reads chargeStatus and chargeStatusDesc, rejects statuses
 * outside the four constants, and then branches on the predicates. Success stores actualPayAmount,
 * cancel or closed raises QueryFailedException, and WAIT_PAY raises QueryTimeoutException. A
 * JSONException raised while reading is rethrown as ResultException, so a missing or mistyped
 * field surfaces that way.
 */
package com.norlatix.counter.api;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.wallet.exception.QueryFailedException;
import com.norlatix.wallet.exception.QueryTimeoutException;

import app.util.AmountFormatter;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeStatus extends NorlatixResponse {
    /**
     * These are the four status values accepted by isValidStatus, compared case-sensitively.
     */
    public static final String CHARGE_SUCCESS = "CHARGE_SUCCESS";
    public static final String WAIT_PAY = "WAIT_PAY";
    public static final String CHARGE_CANCEL = "CHARGE_CANCEL";
    public static final String CHARGE_CLOSED = "CHARGE_CLOSED";

    public String mChargeStatus;
    public String mChargeStatusDesc;
    /**
     * Set only on the success path; when parsing throws it keeps its previous value, which is 0
     * for a new object.
     */
    public long mActualPayAmount;

    @Override
    protected void doParse(JSONObject result) throws PaymentException {
        AppMethodBeat.x(70532);
        try {
            // getString makes chargeStatus mandatory, while optString gives an empty string for a
            // missing chargeStatusDesc; both then face the emptiness check below.
            mChargeStatus = result.getString("chargeStatus");
            mChargeStatusDesc = result.optString("chargeStatusDesc");
            if (!AmountFormatter.isNotEmpty(mChargeStatus, mChargeStatusDesc)) {
                ResultException resultException = new ResultException("result has error");
                AppMethodBeat.B(70532);
                throw resultException;
            }
            // After this check the status is one of the four constants, so exactly one branch
            // below runs, and only CHARGE_SUCCESS leaves doParse without an exception.
            if (!isValidStatus()) {
                ResultException resultException = new ResultException("result has error");
                AppMethodBeat.B(70532);
                throw resultException;
            }
            if (isSuccess()) {
                // actualPayAmount is mandatory here; a missing or non-numeric value throws
                // JSONException, which ends as ResultException.
                mActualPayAmount = result.getLong("actualPayAmount");
            } else if (isFailed()) {
                QueryFailedException queryFailedException = new QueryFailedException(mChargeStatusDesc);
                AppMethodBeat.B(70532);
                throw queryFailedException;
            } else if (isWait()) {
                QueryTimeoutException queryTimeoutException = new QueryTimeoutException(mChargeStatusDesc);
                AppMethodBeat.B(70532);
                throw queryTimeoutException;
            }
            AppMethodBeat.B(70532);
        } catch (JSONException e) {
            ResultException resultException = new ResultException(e);
            AppMethodBeat.B(70532);
            throw resultException;
        }
    }

    private boolean isValidStatus() {
        AppMethodBeat.x(70494);
        boolean valid = TextUtils.equals(mChargeStatus, WAIT_PAY) || TextUtils.equals(mChargeStatus, CHARGE_SUCCESS) || TextUtils.equals(mChargeStatus, CHARGE_CANCEL) || TextUtils.equals(mChargeStatus, CHARGE_CLOSED);
        AppMethodBeat.B(70494);
        return valid;
    }

    @Override
    public boolean isSuccess() {
        AppMethodBeat.x(70496);
        boolean success = CHARGE_SUCCESS.equals(mChargeStatus);
        AppMethodBeat.B(70496);
        return success;
    }

    private boolean isFailed() {
        AppMethodBeat.x(70504);
        boolean failed = CHARGE_CANCEL.equals(mChargeStatus) || CHARGE_CLOSED.equals(mChargeStatus);
        AppMethodBeat.B(70504);
        return failed;
    }

    private boolean isWait() {
        AppMethodBeat.x(70508);
        boolean waiting = WAIT_PAY.equals(mChargeStatus);
        AppMethodBeat.B(70508);
        return waiting;
    }
}
