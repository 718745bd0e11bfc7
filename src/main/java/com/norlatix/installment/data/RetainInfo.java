package com.norlatix.installment.data;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.http.NorlatixResponse;

import org.json.JSONObject;

/**
 * The dialog that asks a user leaving the installment page to stay
 * (api/credit/installment/queryRetainInfo): its title, the text before the coupon, the coupon text
 * and colour when there is a coupon, and the texts of its two buttons.
 */
public class RetainInfo extends NorlatixResponse {
    private String title;
    private String contentPre;
    private String contentCoupon;
    private String contentCouponColor;
    private boolean hasCoupon;
    private String leftButtonDesc;
    private String rightButtonDesc;

    @Override
    protected void doParse(JSONObject response) throws PaymentException {
        super.doParse(response);
        title = response.optString("title");
        contentPre = response.optString("contentPre");
        contentCoupon = response.optString("contentCoupon");
        contentCouponColor = response.optString("contentCouponColor", "#FFE5403B");
        hasCoupon = response.optBoolean("hasCoupon");
        leftButtonDesc = response.optString("leftButtonDesc");
        rightButtonDesc = response.optString("rightButtonDesc");
    }

    public String getTitle() {
        return title;
    }

    public String getContentPre() {
        return contentPre;
    }

    public String getContentCoupon() {
        return contentCoupon;
    }

    public String getContentCouponColor() {
        return contentCouponColor;
    }

    public boolean isHasCoupon() {
        return hasCoupon;
    }

    public String getLeftButtonDesc() {
        return leftButtonDesc;
    }

    public String getRightButtonDesc() {
        return rightButtonDesc;
    }
}
