/*
 * Parses the JSON result of a transfer query, keeping the status, its description and, on success,
 * the paid amount. doParse requires transferStatus and transferStatusDesc to pass
 * AmountFormatter.isNotEmpty. It then stores actualPayAmount for TRANSFER_SUCCESS, throws
 * QueryFailedException for TRANSFER_FAILED or TRANSFER_CLOSED, and throws QueryTimeoutException
 * for APPLY_TRANSFER. JSON errors become ResultException.
 */
package com.norlatix.counter.api;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.wallet.exception.QueryFailedException;
import com.norlatix.wallet.exception.QueryTimeoutException;

import app.util.AmountFormatter;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferStatus extends NorlatixResponse {
    /**
     * These four values drive the predicates below; they are private, unlike the matching
     * constants in ChargeStatus and TradeStatus.
     */
    private static final String TRANSFER_SUCCESS = "TRANSFER_SUCCESS";
    private static final String APPLY_TRANSFER = "APPLY_TRANSFER";
    private static final String TRANSFER_FAILED = "TRANSFER_FAILED";
    private static final String TRANSFER_CLOSED = "TRANSFER_CLOSED";

    public String mTransferStatus;
    public String mTransferStatusDesc;
    public long mActualPayAmount;

    @Override
    protected void doParse(JSONObject result) throws PaymentException {
        AppMethodBeat.x(70835);
        try {
            mTransferStatus = result.getString("transferStatus");
            mTransferStatusDesc = result.optString("transferStatusDesc");
            // There is no list of valid statuses here. A non-empty status other than the four
            // constants matches no branch, so doParse returns normally and mActualPayAmount keeps
            // its previous value.
            if (!AmountFormatter.isNotEmpty(mTransferStatus, mTransferStatusDesc)) {
                ResultException resultException = new ResultException("result has error");
                AppMethodBeat.B(70835);
                throw resultException;
            } else if (isSuccess()) {
                // A missing or non-numeric actualPayAmount throws JSONException, which the catch
                // below rethrows as ResultException.
                mActualPayAmount = result.getLong("actualPayAmount");
            } else if (isFailed()) {
                QueryFailedException queryFailedException = new QueryFailedException(mTransferStatusDesc);
                AppMethodBeat.B(70835);
                throw queryFailedException;
            } else if (isWait()) {
                QueryTimeoutException queryTimeoutException = new QueryTimeoutException(mTransferStatusDesc);
                AppMethodBeat.B(70835);
                throw queryTimeoutException;
            }
            AppMethodBeat.B(70835);
        } catch (JSONException e) {
            ResultException resultException = new ResultException(e);
            AppMethodBeat.B(70835);
            throw resultException;
        }
    }

    @Override
    public boolean isSuccess() {
        AppMethodBeat.x(70814);
        boolean success = TRANSFER_SUCCESS.equals(mTransferStatus);
        AppMethodBeat.B(70814);
        return success;
    }

    private boolean isFailed() {
        AppMethodBeat.x(70817);
        boolean failed = TRANSFER_FAILED.equals(mTransferStatus) || TRANSFER_CLOSED.equals(mTransferStatus);
        AppMethodBeat.B(70817);
        return failed;
    }

    private boolean isWait() {
        AppMethodBeat.x(70818);
        boolean waiting = APPLY_TRANSFER.equals(mTransferStatus);
        AppMethodBeat.B(70818);
        return waiting;
    }
}
