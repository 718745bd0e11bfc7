/*
 * Turns a successful checkout order response into public fields for the trade, pay types, coupons,
 * discount and preselected choices. doParse reads the JSON and rejects missing or invalid required
 * values. It parses coupons first so their count is known, then parses each pay type and checks it
 * against that count with checkIsValidData. Last, it resolves the user's preselected pay type and
 * coupon against the filled lists. JSON errors and validation failures are thrown as
 * ResultException.
 */
package com.norlatix.counter.data;

import android.text.TextUtils;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.counter.model.BriefBankCard;
import com.norlatix.counter.model.CouponType;
import com.norlatix.counter.model.GuideOpenInfo;
import com.norlatix.counter.model.PayType;
import com.norlatix.wallet.data.DialogInfo;

import app.util.AmountFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CounterOrderInfo extends NorlatixResponse {

    public String mTitle;
    public long mPrice;
    public String mTradeId;
    public String mOrderId;
    public boolean mIsMijinTerm;
    public ArrayList<PayType> mPayTypes;
    public ArrayList<CouponType> mCouponTypes;
    public String mPromptInfo;
    public DiscountInfo mDiscountInfo;
    public PayType mPreSelectedPayType;
    public CouponType mPreSelectedCoupon;
    public String mAnnouncement;
    public String mPartnerId;
    public DialogInfo mDialogInfo;
    public GuideOpenInfo mGuideOpenInfo;
    public String mFaqUrl;

    /**
     * Lists start empty rather than null, because doParse only appends to them and readers can
     * iterate them even when the response was not successful.
     */
    public CounterOrderInfo() {
        super();
        mPayTypes = new ArrayList<>();
        mCouponTypes = new ArrayList<>();
    }

    /**
     * Rejects a pay type that does not fit the parsed order; valid coupon indices run from 0 to
     * couponCount - 1. A BANKCARD pay type must also carry a bank name, tail number and bind id,
     * and a card type that BriefBankCard accepts.
     */
    private void checkIsValidData(PayType payType, int couponCount) throws ResultException {
        if (TextUtils.equals(payType.mPayType, "BANKCARD")) {
            BriefBankCard bankCard = payType.mBankCard;
            if (!AmountFormatter.allNotEmpty(bankCard.mBankName, bankCard.mCardTailNum, bankCard.mBindId)) {
                throw new ResultException(
                        "CreateTradeOrderTask Bank Card bankName or cardTailNum or bindId is null");
            }
            if (!BriefBankCard.isValidBankCardType(bankCard.mCardType)) {
                throw new ResultException("CreateTradeOrderTask Bank Card cardType is invalid");
            }
        }
        // A negative force index means no forced coupon and passes; otherwise the index must fall
        // inside the coupon list, so with 2 coupons an index of 1 passes and 2 throws.
        if (payType.mForceCouponIndex >= 0 && payType.mForceCouponIndex >= couponCount) {
            String errorMsg = String.format(Locale.getDefault(),
                    "forceCouponIndex is %d,but coupon list size is only %d",
                    payType.mForceCouponIndex, couponCount);
            throw new ResultException(errorMsg);
        }
        // Every supported coupon index must exist, so a non-empty support list is invalid when the
        // order has no coupons at all.
        if (payType.mSupportCouponList != null && !payType.mSupportCouponList.isEmpty()) {
            if (couponCount <= 0) {
                throw new ResultException(
                        "mCouponTypes is empty,but the supportCouponList is not empty");
            }
            for (Integer couponIndex : payType.mSupportCouponList) {
                if (couponIndex >= couponCount) {
                    String errorMsg = String.format(Locale.getDefault(),
                            "supportCouponId is %d,but coupon list size is only %d", couponIndex,
                            couponCount);
                    throw new ResultException(errorMsg);
                }
            }
        }
    }

    /**
     * Maps the server's preselection mark to a pay type: "0" picks the bind-card entry, "1" the
     * balance entry, and any other value is looked up as a bind id. A null or empty mark yields
     * null, meaning nothing is preselected.
     */
    private PayType parsePayTypeMark(String mark, List<PayType> payTypes) {
        if (TextUtils.isEmpty(mark)) {
            return null;
        }
        if (TextUtils.equals(mark, "0")) {
            return PayTypeHelper.findBindCardPayType(payTypes);
        }
        if (TextUtils.equals(mark, "1")) {
            return PayTypeHelper.findBalancePayType(payTypes);
        }
        return PayTypeHelper.findPayTypeByBindId(mark, payTypes);
    }

    @Override
    protected void doParse(JSONObject result) throws PaymentException {
        if (!isSuccess()) {
            return;
        }

        String title, tradeId, orderId, userSelectedPayType = null, userSelectedCoupon = null,
                announcement, faqUrl;
        long price;
        boolean isMijinTerm;
        DiscountInfo discountInfo;
        JSONObject promptInfo;
        JSONArray payTypeList, couponList;
        // get* calls throw when their key is missing, so title, price, tradeId, orderId and
        // payTypeList are required; the opt* calls leave the other keys optional.
        try {
            title = result.getString("title");
            price = result.getLong("price");
            tradeId = result.getString("tradeId");
            orderId = result.getString("orderId");
            isMijinTerm = result.optBoolean("isMijinTerm", false);
            payTypeList = result.getJSONArray("payTypeList");
            promptInfo = result.optJSONObject("promptInfo");
            couponList = result.optJSONArray("couponList");
            announcement = result.optString("announcement");
            faqUrl = result.optString("faqUrl", "");

            JSONObject discountInfoJson = result.optJSONObject("discountInfo");
            JSONObject userSelected = result.optJSONObject("userSelected");
            // Without a userSelected object both selections stay null; optString returns an empty
            // string for a missing key, which parsePayTypeMark also treats as no selection.
            if (userSelected != null) {
                userSelectedPayType = userSelected.optString("payType");
                userSelectedCoupon = userSelected.optString("couponId");
            }

            mGuideOpenInfo = GuideOpenInfo.parseFromJson(result);

            // DiscountInfo.parse also returns null when the object has neither extra text nor a
            // positive amount.
            discountInfo =
                    discountInfoJson != null ? DiscountInfo.parse(discountInfoJson) : null;
            mDialogInfo = DialogInfo.parse(result.optJSONObject("dialogInfo"));
        } catch (JSONException e) {
            throw new ResultException(e);
        }

        if (!AmountFormatter.allNotEmpty(title, tradeId, orderId)) {
            throw new ResultException();
        }

        // A zero or negative price rejects the whole order.
        if (price <= 0) {
            throw new ResultException();
        }

        if (payTypeList.length() == 0) {
            throw new ResultException();
        }

        // Coupons are parsed before pay types because checkIsValidData needs their count; each
        // coupon stores its array position, so three coupons get indices 0, 1 and 2, the numbers
        // that pay types use.
        if (couponList != null && couponList.length() > 0) {
            for (int i = 0; i < couponList.length(); i++) {
                try {
                    CouponType couponType = CouponType
                            .parseFromJson(couponList.getJSONObject(i));
                    couponType.setCouponIndex(i);
                    mCouponTypes.add(couponType);
                } catch (JSONException e) {
                    throw new ResultException("coupon parse error");
                }
            }
        }

        mPartnerId = result.optString("partnerId", "");
        mAnnouncement = announcement;
        mFaqUrl = faqUrl;
        mTitle = title;
        mPrice = price;
        mTradeId = tradeId;
        mOrderId = orderId;
        mIsMijinTerm = isMijinTerm;

        if (promptInfo != null) {
            mPromptInfo = promptInfo.toString();
        }

        mDiscountInfo = discountInfo;
        int availableCouponCount = mCouponTypes == null ? 0 : mCouponTypes.size();
        // Each pay type receives its array position, and a single invalid entry aborts the whole
        // parse instead of being skipped.
        for (int i = 0; i < payTypeList.length(); i++) {
            try {
                PayType payType = PayType.parseFromJson(payTypeList.getJSONObject(i), i);
                checkIsValidData(payType, availableCouponCount);
                mPayTypes.add(payType);
            } catch (JSONException e) {
                throw new ResultException(e);
            }
        }

        if (mPayTypes == null || mPayTypes.isEmpty()) {
            throw new ResultException();
        }

        // Preselections are resolved only after both lists are complete, because the lookups
        // search them.
        mPreSelectedPayType = parsePayTypeMark(userSelectedPayType, mPayTypes);
        mPreSelectedCoupon = PayTypeHelper.findCouponById(userSelectedCoupon, mCouponTypes);
    }
}
