/*
 * Parses the installment order reply into plain fields and two lists that the list page reads.
 * doParse lets the base class read the status and stops on a failed reply. It then reads the
 * scalar fields and the optional guide, fills fresh InstallmentPayType objects through
 * PayType.parseFromJson, and reads the coupons, tagging each with its array position. A JSON error
 * anywhere is rethrown as ResultException. The getters hand out the live lists, and setDefaultPos
 * lets the page change the preselected position.
 */
package com.norlatix.installment.data;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.counter.data.InstallmentPayType;
import com.norlatix.counter.model.CouponType;
import com.norlatix.counter.model.GuideOpenInfo;
import com.norlatix.counter.model.PayType;
import com.norlatix.wallet.data.DialogInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The installment order that api/credit/installment/create answers: the order, the banks that can
 * pay it in installments (each an InstallmentPayType with its terms), the coupons the terms refer
 * to by index, and the message shown when no bank can.
 */
public class InstallmentOrderInfo extends NorlatixResponse {
    /**
     * Only assigned when the reply has a guideOpenInfo object, so a later reply without one keeps
     * the earlier value.
     */
    public GuideOpenInfo mGuideOpenInfo;

    private String tradeId;
    private String orderDesc;
    private long orderAmount;
    private String announcement;
    private String faqUrl;
    private String dialogMessage;
    private DialogInfo dialogInfo;
    private int defaultPos;
    private ArrayList<InstallmentPayType> banksInfo = new ArrayList<>();
    private ArrayList<CouponType> coupons = new ArrayList<>();

    /** Public: the list page also parses a refreshed order that a later page hands back as text. */
    @Override
    public void doParse(JSONObject response) throws PaymentException {
        super.doParse(response);
        // On a failed status every field keeps its earlier value: null or zero on a first parse.
        if (!isSuccess()) {
            return;
        }
        try {
            tradeId = response.optString("tradeId");
            orderDesc = response.optString("orderDesc");
            // getLong, unlike the opt reads, throws when orderAmount is missing or not a number,
            // so the whole reply fails as a ResultException. Fields read before it stay set.
            orderAmount = response.getLong("orderAmount");
            announcement = response.optString("announcement");
            faqUrl = response.optString("faqUrl");
            dialogMessage = response.optString("dialogMessage");
            dialogInfo = DialogInfo.parse(response.optJSONObject("dialogInfo"));
            // Falls back to 0 when the reply has none.
            defaultPos = response.optInt("defaultPos", 0);
            JSONObject guide = response.optJSONObject("guideOpenInfo");
            if (guide != null) {
                mGuideOpenInfo = GuideOpenInfo.parseFromJson(guide);
            }
            // Both lists are cleared before filling, so parsing a refreshed order replaces the
            // banks and coupons instead of appending to them.
            banksInfo.clear();
            JSONArray banks = response.optJSONArray("banksInfo");
            for (int i = 0; banks != null && i < banks.length(); i++) {
                InstallmentPayType payType = new InstallmentPayType();
                PayType.parseFromJson(banks.getJSONObject(i), payType);
                banksInfo.add(payType);
            }
            coupons.clear();
            JSONArray couponList = response.optJSONArray("couponList");
            for (int i = 0; couponList != null && i < couponList.length(); i++) {
                CouponType coupon = CouponType.parseFromJson(couponList.getJSONObject(i));
                // The index is the coupon's position in couponList, so the third entry gets 2.
                // This is the number the terms use to refer to a coupon.
                coupon.setCouponIndex(i);
                coupons.add(coupon);
            }
        } catch (JSONException e) {
            throw new ResultException(e);
        }
    }

    public String getTradeId() {
        return tradeId;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public long getOrderAmount() {
        return orderAmount;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public String getFaqUrl() {
        return faqUrl;
    }

    public String getDialogMessage() {
        return dialogMessage;
    }

    public DialogInfo getDialogInfo() {
        return dialogInfo;
    }

    public int getDefaultPos() {
        return defaultPos;
    }

    public void setDefaultPos(int defaultPos) {
        this.defaultPos = defaultPos;
    }

    public ArrayList<InstallmentPayType> getBanksInfo() {
        return banksInfo;
    }

    public ArrayList<CouponType> getCoupons() {
        return coupons;
    }
}
