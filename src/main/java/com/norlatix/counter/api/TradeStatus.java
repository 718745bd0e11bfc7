/*
 * Parses the JSON result of a trade payment query into public fields and signals every non-success
 * outcome by throwing. doParse first copies the status and the optional texts, then rejects
 * unknown statuses and checks the amount and result on TRADE_SUCCESS. Cancelled, closed or pending
 * trades become QueryFailedException or QueryTimeoutException, carrying the description, the
 * return URL and an optional button promotion from getTradeResultPromotion. Only a successful
 * trade reaches amountDetail, which parseAmountInfo converts into OrderAmountInfo when its
 * required pairs are present. JSON reading errors are rethrown as ResultException.
 */
package com.norlatix.counter.api;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryFactory;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.counter.data.OrderAmountInfo;
import com.norlatix.counter.model.ResultPromotion;
import com.norlatix.wallet.exception.QueryFailedException;
import com.norlatix.wallet.exception.QueryTimeoutException;

import app.util.AmountFormatter;
import app.util.WalletLog;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeStatus extends NorlatixResponse {
    private static final String TAG = "TradeStatus";

    public static final String TRADE_SUCCESS = "TRADE_SUCCESS";
    public static final String WAIT_PAY = "WAIT_PAY";
    public static final String TRADE_CANCEL = "TRADE_CANCEL";
    public static final String TRADE_CLOSED = "TRADE_CLOSED";

    public String mTradeStatus;
    public String mTradeStatusDesc;
    public String mReturnUrl;
    public long mActualPayAmount;
    public String mPayResultDesc;
    public String mTradeResult;
    public String mGuidePayType;
    public String mProtocolTitle;
    public String mProtocolUrl;

    /**
     * Stays null unless the trade succeeded and amountDetail passed the check in parseAmountInfo.
     */
    public OrderAmountInfo mOrderAmountInfo;

    /**
     * Returns null unless the price title and value pass AmountFormatter.isNotEmpty and at least
     * one of the coupon, extra or union pairs passes too. A price pair plus only a union pair is
     * accepted, while a price pair alone is not.
     */
    private OrderAmountInfo parseAmountInfo(JSONObject jsonObject){
        AppMethodBeat.x(70785);
        String priceTitle = jsonObject.optString("priceTitle");
        String priceInfo = jsonObject.optString("priceValue");

        String couponTitle = jsonObject.optString("couponTitle");
        String couponValue = jsonObject.optString("couponValue");

        String extraTitle = jsonObject.optString("extraTitle");
        String extraValue = jsonObject.optString("extraValue");

        String unionTitle = jsonObject.optString("unionpayTitle");
        // unionInfo is copied into the result but plays no part in the validity check.
        String unionInfo = jsonObject.optString("unionpayActivityInfo", "");
        String unionValue = jsonObject.optString("unionpayActivityValue");

        //检查部分需要不为空
        boolean isDataValid = AmountFormatter.isNotEmpty(priceTitle, priceInfo) && (AmountFormatter.isNotEmpty(couponTitle, couponValue) || AmountFormatter.isNotEmpty(extraTitle,extraValue) || AmountFormatter.isNotEmpty(unionTitle,unionValue));
        if (isDataValid){
            OrderAmountInfo info = new OrderAmountInfo();
            info.setOrderTitle(priceTitle).setOrderValue(priceInfo).setCouponTitle(couponTitle).setCouponValue(couponValue)
                    .setExtraTitle(extraTitle).setExtraValue(extraValue)
                    .setUnionTitle(unionTitle).setUnionInfo(unionInfo).setUnionValue(unionValue);
            AppMethodBeat.B(70785);
            return info;
        }else {
            AppMethodBeat.B(70785);
            return null;
        }

    }

    @Override
    protected void doParse(JSONObject result) throws PaymentException {
        AppMethodBeat.x(70730);
        try {
            // Only tradeStatus is required, and the other keys fall back to empty strings. All are
            // assigned before any check, so the return URL is already set when the failure
            // exceptions are built.
            mTradeStatus = result.getString("tradeStatus");
            mTradeStatusDesc = result.optString("tradeStatusDesc");
            mTradeResult = result.optString("result");
            mReturnUrl = result.optString("returnUrl");
            mPayResultDesc = result.optString("payResultDesc");
            mGuidePayType = result.optString("guidePayType");
            mProtocolTitle = result.optString("protocolTitle");
            mProtocolUrl = result.optString("protocolUrl");

            if (!isValidStatus()) {
                ResultException resultException = new ResultException("trade status is invalid");
                AppMethodBeat.B(70730);
                throw resultException;
            } else if (isSuccess()) {
                mActualPayAmount = result.getLong("actualPayAmount");
                if (!AmountFormatter.isNotEmpty(mTradeResult)) {
                    ResultException resultException = new ResultException("trade result can not be null");
                    AppMethodBeat.B(70730);
                    throw resultException;
                } else if (mActualPayAmount < 0) {
                    ResultException resultException = new ResultException("trade amount invalid");
                    AppMethodBeat.B(70730);
                    throw resultException;
                }
            } else if (isFailed()) {
                // The promotion is optional; if buttonEntry is absent or malformed,
                // getTradeResultPromotion yields null and the exception is still thrown.
                QueryFailedException queryFailedException = new QueryFailedException(mTradeStatusDesc, this.mReturnUrl, getTradeResultPromotion(result));
                AppMethodBeat.B(70730);
                throw queryFailedException;
            } else if (isWait()) {
                QueryTimeoutException queryTimeoutException = new QueryTimeoutException(mTradeStatusDesc, this.mReturnUrl, getTradeResultPromotion(result));
                AppMethodBeat.B(70730);
                throw queryTimeoutException;
            }

            // Reached only on TRADE_SUCCESS, because the status check leaves one of the four
            // values and the failed and wait branches both throw.
            JSONObject amountDetail = result.optJSONObject("amountDetail");
            if(amountDetail != null){
                mOrderAmountInfo = parseAmountInfo(amountDetail);
            }

            AppMethodBeat.B(70730);
        } catch (JSONException e) {
            ResultException resultException = new ResultException(e);
            AppMethodBeat.B(70730);
            throw resultException;
        }
    }

    private boolean isValidStatus() {
        AppMethodBeat.x(70685);
        boolean result = TextUtils.equals(mTradeStatus, TRADE_SUCCESS)
                || TextUtils.equals(mTradeStatus, TRADE_CANCEL)
                || TextUtils.equals(mTradeStatus, TRADE_CLOSED)
                || TextUtils.equals(mTradeStatus, WAIT_PAY);
        AppMethodBeat.B(70685);
        return result;
    }

    @Override
    public boolean isSuccess() {
        AppMethodBeat.x(70657);
        boolean success = TRADE_SUCCESS.equals(mTradeStatus);
        AppMethodBeat.B(70657);
        return success;
    }

    /**
     * TRADE_CANCEL and TRADE_CLOSED both count as failed; WAIT_PAY is handled separately by
     * isWait.
     */
    public boolean isFailed() {
        AppMethodBeat.x(70663);
        boolean failed = TRADE_CANCEL.equals(mTradeStatus) || TRADE_CLOSED.equals(mTradeStatus);
        AppMethodBeat.B(70663);
        return failed;
    }

    public boolean isWait() {
        AppMethodBeat.x(70667);
        boolean waiting = WAIT_PAY.equals(mTradeStatus);
        AppMethodBeat.B(70667);
        return waiting;
    }

    /**
     * Needs buttonEntry to hold both an entry object and a title string. A JSONException or
     * PaymentException from either is logged under TAG and turned into null, so promotion parsing
     * never aborts doParse.
     */
    private ResultPromotion.Promotion getTradeResultPromotion(JSONObject jsonObject) {
        ResultPromotion.Promotion promotion;
        AppMethodBeat.x(70802);
        try {
            promotion = null;
            JSONObject result = jsonObject.optJSONObject("buttonEntry");
            if (result != null) {
                EntryData entryData = EntryFactory.fromJsonObject(result.getJSONObject("entry"));
                promotion = ResultPromotion.Promotion.buildPromotionWithButtonStyle(result.getString("title"), entryData);
            }
        } catch (JSONException | PaymentException e) {
            WalletLog.debugWithTagAndThrowable(TAG, "parse button promotion failed", e);
            promotion = null;
        }
        AppMethodBeat.B(70802);
        return promotion;
    }
}
