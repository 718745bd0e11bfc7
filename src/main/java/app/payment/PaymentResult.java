/*
 * Gson model of a payment result: return url, trade status, summary texts, a promotion and whether
 * to show a result page.
 */
package app.payment;

import com.google.gson.annotations.SerializedName;

public class PaymentResult {
    @SerializedName("returnUrl")
    public String mReturnUrl;

    /**
     * 支付结果
     */
    @SerializedName("tradeStatus")
    public String mTradeStatus;

    /**
     * 汇总内容
     */
    @SerializedName("summary")
    public String mSummary;

    @SerializedName("subSummary")
    public String mSubSummary;

    /**
     * Typed as Object, so Gson fills it with a generic map, list or primitive.
     */
    @SerializedName("promotion")
    public Object mResultPromotion;

    @SerializedName("showResultPage")
    public boolean mShowResultPage;
}
