/*
 * Collects a chosen pay type and verification credentials through chained setters, then turns them
 * into request parameters and a trade-log key. buildParams merges three parts in order: pay-type
 * keys, verification keys, then the coupon key; the key names do not overlap. Verification sends
 * only the first credential found, in priority order. buildPayInfo turns the same state into short
 * names for the pay type and verification type.
 */
package app.pay.request;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.RequestParams;
import com.norlatix.counter.data.TradeLogKey;
import com.norlatix.counter.model.PayType;

import app.util.AmountFormatter;

public class PayRequestBuilder {
    private String cvv2;
    private String validYear;
    private String validMonth;

    private String fingerPassword;
    private String fingerId;
    private String fingerBindId;

    private String smsCaptcha;

    private PayType payType;
    /**
     * -1 means setTerm was never called; that value is still sent for term pay types.
     */
    private int term = -1;
    // bind id of the card used for a term payment
    private String termBindId;
    /**
     * Only changes the log name for bank-card pay types ("BindCard" vs "BankCard"); it never
     * reaches the request parameters.
     */
    private boolean bindCard = false;
    private String couponId;

    private String password;

    private RequestParams buildCouponParams() {
        AppMethodBeat.x(82059);
        RequestParams params = new RequestParams();
        // A null or empty couponId becomes "", so the couponId key is always present.
        params.put("couponId", TextUtils.isEmpty(couponId) ? "" : couponId);
        AppMethodBeat.B(82059);
        return params;
    }

    private RequestParams buildPayTypeParams() {
        AppMethodBeat.x(82030);
        RequestParams params = new RequestParams();

        // With no pay type the request gets no payType, bindId or term keys at all.
        if (payType == null) {
            AppMethodBeat.B(82030);

            return params;
        }

        params.put("payType", payType.mPayType);
        // Branches are checked bank card, then term, then installment; any other type sends only
        // payType. A null bind id in the asserted branches throws AssertionFailedError out of
        // buildParams.
        if (payType.isPayTypeBankCard()) {
            String bindId = payType.getBankCardBindId();
            junit.framework.Assert.assertNotNull(bindId);
            params.put("bindId", bindId);
        } else if (payType.isPayTypeTerm()) {
            params.put("term", term);
            if (payType.isTermTypeBankCard()) {
                junit.framework.Assert.assertNotNull(termBindId);
                params.put("bindId", termBindId);
            }
        } else if (payType.isInstallment()) {
            String bindId = payType.getBankCardBindId();
            params.put("bindId", bindId);
        }

        AppMethodBeat.B(82030);
        return params;
    }

    private RequestParams buildVerifyParams() {
        AppMethodBeat.x(82051);
        RequestParams params = new RequestParams();
        // Priority is password, fingerprint, SMS, then CVV2, so only one group of keys is sent;
        // with both a password and an SMS captcha set, only payPass goes out.
        if (hasPassword()) {
            params.put("payPass", password);
        } else if (hasFingerInfo()) {
            params.put("fingerPayPass", fingerPassword);
            params.put("fingerId", fingerId);
            params.put("fingerBindId", fingerBindId);
        } else if (hasSmsCaptcha()) {
            params.put("smsCaptcha", smsCaptcha);
        } else if (hasCvv2Info()) {
            params.put("cvv2", cvv2);
            params.put("validYear", validYear);
            params.put("validMonth", validMonth);
        }

        AppMethodBeat.B(82051);
        return params;
    }

    private String getPayTypeName() {
        AppMethodBeat.x(82128);
        String name = null;

        if (payType != null) {
            // Example: a bank-card type with bindCard true gives "BindCard"; a type matching none
            // of the checks gives null.
            name = payType.isPayTypeBalance() ? "Balance" : payType.isPayTypeBankCard() ? (bindCard ? "BindCard" : "BankCard") : payType.isTermTypeDirectPay() ? "TermA" : payType.isTermTypeBankCard() ? "TermB" : payType.isInstallment() ? "installment" : payType.isInstallmentBind() ? "installmentBind" : null;
        }

        AppMethodBeat.B(82128);
        return name;
    }

    private String getVerifyTypeName() {
        AppMethodBeat.x(82143);
        String name = null;
        // Checked in the order password, fingerprint, CVV2, SMS; "noPass" applies only when no
        // credential is set and the pay type does not need a password, otherwise the name stays
        // null.
        if (hasPassword()) {
            name = "Pass";
        } else if (hasFingerInfo()) {
            name = "Finger";
        } else if (hasCvv2Info()) {
            name = "Cvv2";
        } else if (hasSmsCaptcha()) {
            name = "Sms";
        } else if (payType != null && !payType.mNeedPassword) {
            name = "noPass";
        }

        AppMethodBeat.B(82143);
        return name;
    }

    private boolean hasCvv2Info() {
        AppMethodBeat.x(82090);
        boolean result = AmountFormatter.isNotEmpty(cvv2, validYear, validMonth);

        AppMethodBeat.B(82090);
        return result;
    }

    private boolean hasSmsCaptcha() {
        AppMethodBeat.x(82094);
        boolean result = !TextUtils.isEmpty(smsCaptcha);

        AppMethodBeat.B(82094);
        return result;
    }

    public TradeLogKey buildPayInfo() {
        AppMethodBeat.x(82101);
        TradeLogKey key = new TradeLogKey().setPayType(getPayTypeName()).setValidateType(getVerifyTypeName());

        AppMethodBeat.B(82101);
        return key;
    }

    public RequestParams buildParams() {
        AppMethodBeat.x(82008);
        RequestParams requestParams = new RequestParams();
        // The merge order fixes which value wins if keys ever collide, since a later putAll
        // replaces earlier entries.
        requestParams.putAll(buildPayTypeParams());
        requestParams.putAll(buildVerifyParams());
        requestParams.putAll(buildCouponParams());

        AppMethodBeat.B(82008);
        return requestParams;
    }

    public boolean hasFingerInfo() {
        AppMethodBeat.x(82085);
        boolean result = AmountFormatter.isNotEmpty(fingerPassword, fingerId, fingerBindId);

        AppMethodBeat.B(82085);
        return result;
    }

    public boolean hasPassword() {
        AppMethodBeat.x(82084);
        boolean result = AmountFormatter.isNotEmpty(password);

        AppMethodBeat.B(82084);
        return result;
    }

    public PayRequestBuilder setCvv2Info(String cvv2, String validYear, String validMonth) {
        this.cvv2 = cvv2;
        this.validYear = validYear;
        this.validMonth = validMonth;

        return this;
    }

    public PayRequestBuilder setFingerInfo(String fingerPassword,
                                           String fingerId,
                                           String fingerBindId) {
        this.fingerPassword = fingerPassword;
        this.fingerId = fingerId;
        this.fingerBindId = fingerBindId;

        return this;
    }

    public PayRequestBuilder setCouponId(String couponId) {
        this.couponId = couponId;

        return this;
    }

    public PayRequestBuilder setBindCard(boolean bindCard) {
        this.bindCard = bindCard;

        return this;
    }

    public PayRequestBuilder setPassword(String password) {
        this.password = password;

        return this;
    }

    public PayRequestBuilder setPayType(PayType payType) {
        this.payType = payType;

        return this;
    }

    public PayRequestBuilder setTerm(int term) {
        this.term = term;

        return this;
    }

    public PayRequestBuilder setSmsCaptcha(String smsCaptcha) {
        this.smsCaptcha = smsCaptcha;

        return this;
    }

    /**
     * Sets only termBindId, used for term bank-card pay types; the bind ids for bank-card and
     * installment types come from payType.
     */
    public PayRequestBuilder setBindId(String bindId) {
        this.termBindId = bindId;

        return this;
    }
}
