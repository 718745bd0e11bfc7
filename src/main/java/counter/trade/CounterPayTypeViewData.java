/*
 * Collects the texts, icons and flags a pay type row shows by reading a PayType and its TradeInfo
 * once in create(). The object is filled only there; cardIcon, termTips and installment are set
 * but have no getter in this class.
 */
package counter.trade;

import android.content.Context;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.model.Agreement;
import com.norlatix.counter.R;
import com.norlatix.counter.data.CouponHelper;
import com.norlatix.counter.data.PayTypeTexts;
import com.norlatix.counter.model.PayType;
import com.norlatix.counter.model.TermPayType;
import com.norlatix.counter.model.trade.TradeInfo;

import java.util.List;

/**
 * 从 tradeInfo 中装载支付方式
 */
public class CounterPayTypeViewData {
    private String title;
    private String cardIcon;
    private String logoUrl;
    private String payTypeName;
    private String payTypeDesc;
    private String termTips;
    private boolean installment;
    private boolean fingerprintAvailable;
    private List<Agreement> agreements;

    public static CounterPayTypeViewData create(Context context, PayType payType, boolean credit,
                                                TradeInfo tradeInfo) {
        AppMethodBeat.x(80864);
        CounterPayTypeViewData data = new CounterPayTypeViewData();

        // Withdraw wins over installment: a withdraw trade with an installment pay type still gets
        // the withdraw title; otherwise any of the three installment or term flags picks the term
        // title.
        int titleId = R.string.norlatix_counter_order_pay_type_title;
        if (tradeInfo.isWithdraw()) {
            titleId = R.string.norlatix_counter_order_pay_type_withdraw_title;
        } else if (payType.isInstallment() || payType.isInstallmentBind()
                || payType.isPayTypeTerm()) {
            titleId = R.string.norlatix_counter_term_pay_type_title;
        }
        data.title = context.getString(titleId);
        data.logoUrl = payType.mLogoUrl;
        data.payTypeName = PayTypeTexts.getPayTypeTitle(context, payType);
        data.payTypeDesc = PayTypeTexts.getPayTypeSubtitle(context, payType);
        // The term flag does not count here, while the credit argument alone is enough.
        data.installment =
                credit || payType.isInstallment() || payType.isInstallmentBind();
        data.agreements = payType.mAgreements;
        // payType.mBankCard is dereferenced without a check, so a pay type without a card throws
        // NullPointerException.
        data.cardIcon = payType.mBankCard.mCardSchemeIcon;

        TermPayType termPayType = payType.mTermPayType;
        // termTips stays null when there is no term pay type or its tips are empty.
        if (termPayType != null && !TextUtils.isEmpty(termPayType.mTermTips)) {
            data.termTips = payType.mTermPayType.mTermTips;
        }
        // Fingerprint is offered only when the trade UI allows it and CouponHelper reports the pay
        // type as not usable for the term bind id.
        data.fingerprintAvailable =
                tradeInfo.isUIFingerprintAvailable()
                        && !CouponHelper.isPayTypeUsable(payType, tradeInfo.getTermBindId());
        AppMethodBeat.B(80864);
        return data;
    }

    public List<Agreement> getAgreements() {
        return agreements;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public String getPayTypeDesc() {
        return payTypeDesc;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFingerprintAvailable() {
        return fingerprintAvailable;
    }
}
