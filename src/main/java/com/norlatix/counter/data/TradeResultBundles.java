/*
 * Builds the Bundles that carry a trade's outcome to the result page; the success, pending and
 * timeout builders write status 1, 2 and 3 respectively, along with summary text, amounts and
 * promotions. createSuccessResult is the main path. It reads the preSwitch flag and processType
 * stored under the process id in the session's memory storage, decides whether to substitute a
 * fingerprint-enabling button promotion, resolves summary and amount text from the trade type, and
 * hands everything to createSuccessBundle. createPendingResult and createSuccessResultForOrder are
 * thin wrappers that fill fixed nulls into these builders.
 */
package com.norlatix.counter.data;

import android.content.Context;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.Session;
import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryFactory;
import com.norlatix.counter.model.ResultPromotion.Promotion;
import com.norlatix.counter.model.trade.TradeInfo;
import com.norlatix.counter.model.trade.TradeInfo.TRADE_TYPE;
import com.norlatix.wallet.data.ProcessInfo;
import com.norlatix.wallet.platform.R;

import fingerprint.FingerprintHelper;
import app.util.AmountFormatter;
import app.util.MiuiUtils;

/**
 * 结果页跳转bundle生成；
 */
public class TradeResultBundles {

    /**
     * 创建支付pending结果页跳转的bundle;
     *
     * @param summary          文本
     * @param resultPromotion  结果页推广位
     */
    public static Bundle createPendingResult(String summary, Promotion resultPromotion) {
        AppMethodBeat.x(80692);
        // Delegates with a null processId, so this pending bundle carries no process id.
        Bundle bundle = createPendingResultWithSummary(null, summary, resultPromotion);
        AppMethodBeat.B(80692);
        return bundle;
    }


    /**
     * 创建支付pending结果页跳转的bundle;
     * @param processId       待查询的流水id;
     * @param summary         文本
     * @param resultPromotion 结果页推广位
     */
    public static Bundle createPendingResultWithSummary(String processId, String summary, Promotion resultPromotion) {
        AppMethodBeat.x(80699);
        Bundle result = new Bundle();
        // The pending bundle stores its single promotion under the key promotion, whereas success
        // bundles split promotions into bannerPromotion and buttonPromotion.
        result.putInt("status", 2);
        result.putString("summary", summary);
        result.putString("processId", processId);
        result.putSerializable("promotion", resultPromotion);
        AppMethodBeat.B(80699);
        return result;
    }

    /**
     *  构建成功结果页跳转的bundle;
     *
     * @param processId         流水ID;
     * @param session           会话信息;
     * @param tradeType         交易类型，决定结果文本及金额格式；
     * @param resultAmountYuan  实付金额；
     * @param guidePayType      建议支付方式；
     * @param protocolTitle     协议标题；
     * @param protocolUrl       协议URL；
     * @param expectRefundAmount 预退款金额；
     * @param bottomNotice      成功结果页底部文案；
     * @param bannerPromotion   成功结果页的banner推广位；
     * @param buttonPromotion   成功结果页的按钮推广位，为空时可能展示指纹引导；
     * @param resultDuration    结果耗时；
     * @param isCountDownInterrupt 是否中断倒计时；
     */
    public static Bundle createSuccessResult(String processId, Session session, TRADE_TYPE tradeType, long resultAmountYuan, String guidePayType, String protocolTitle, String protocolUrl, long expectRefundAmount, String bottomNotice, Promotion bannerPromotion, Promotion buttonPromotion, long resultDuration, boolean isCountDownInterrupt) {
        AppMethodBeat.x(80682);

        // Reads a per-process boolean stored under preSwitch, defaulting to false when absent;
        // when it is true, the fingerprint promotion is never generated.
        boolean canOpenFingerPay = session.getMemoryStorage().getBoolean(processId, "preSwitch", false);

        // Starts from the caller's button promotion; only a null one can be replaced.
        Promotion fingerprintPromotion = buttonPromotion;
        // 显示指纹引导
        if (buttonPromotion == null && shouldShowFingerprintPromotion(session, isCountDownInterrupt) && !canOpenFingerPay) {
            // The generated promotion is a button-style entry pointing at the local
            // norlatix.bindFingerprint entry, labelled with the open-fingerprint-pay string.
            EntryData entryData = EntryFactory.create("norlatix.bindFingerprint", EntryData.Type.LOCAL);
            fingerprintPromotion = Promotion.buildPromotionWithButtonStyle(session.getContext().getString(R.string.norlatix_open_fingerprint_pay), entryData);
        }
        // The credit-installment flag comes from the processType stored for this process id; it
        // only changes the text for pay trades.
        String summary = resolveSuccessSummary(session.getContext(), tradeType, ProcessInfo.isCreditInstallment(session.getMemoryStorage().getString(processId, "processType")));
        // Summary and amount text may be null for trade types their resolvers do not handle, and
        // they are passed on as they are.
        Bundle bundle = createSuccessBundle(processId, summary, bottomNotice, resolveAmountText(tradeType, resultAmountYuan), guidePayType, protocolTitle, protocolUrl, bannerPromotion, fingerprintPromotion, resultDuration);
        AppMethodBeat.B(80682);
        return bundle;
    }

    public static Bundle createSuccessBundle(String processId, String summary, String bottomNotice,
            String actualAmountText, String guidePayType, String protocolTitle, String protocolUrl,
            Promotion bannerPromotion, Promotion fingerprintPromotion, long resultDuration) {
        AppMethodBeat.x(80650);
        Bundle result = new Bundle();
        // The final promotion, whether supplied or generated, goes under buttonPromotion;
        // bottomNotice is stored as subSummary.
        result.putInt("status", 1);
        result.putLong("resultDuration", resultDuration);
        result.putString("processId", processId);
        result.putString("summary", summary);
        result.putString("subSummary", bottomNotice);
        result.putString("actualAmount", actualAmountText);
        result.putString("guidePayType", guidePayType);
        result.putString("protocolTitle", protocolTitle);
        result.putString("protocolUrl", protocolUrl);
        result.putSerializable("bannerPromotion", bannerPromotion);
        result.putSerializable("buttonPromotion", fingerprintPromotion);
        AppMethodBeat.B(80650);
        return result;
    }

    /**
     * 构建暂未获取到交易结果时，跳转到结果页的bundle；
     *
     * @param context       上下文
     * @param bottomNotice  结果页推广位
     */
    public static Bundle createTimeoutResult(Context context, Promotion bottomNotice) {
        AppMethodBeat.x(80690);
        Bundle result = new Bundle();
        // Timeout bundles carry no processId, amount or duration entries, only summary, status and
        // promotion.
        result.putString("summary", context.getString(R.string.norlatix_trade_result_timeout));
        result.putInt("status", 3);
        // Despite its parameter name, the value stored here is a Promotion, under the same
        // promotion key the pending bundle uses.
        result.putSerializable("promotion", bottomNotice);
        AppMethodBeat.B(80690);
        return result;
    }

    private static String resolveSuccessSummary(Context context, TRADE_TYPE tradeType, boolean isCreditInstallment) {
        AppMethodBeat.x(80726);
        // Stays null when tradeType is null or is not one of the four handled types.
        String summary = null;
        if (TradeInfo.TRADE_TYPE.TYPE_PAY.equals(tradeType)) {
            // Only pay trades distinguish credit installment; the flag is ignored for the other
            // types.
            if (isCreditInstallment) {
                summary = context.getString(R.string.norlatix_pay_term_result_success);
            } else {
                summary = context.getString(R.string.norlatix_pay_result_success);
            }
        } else if (TradeInfo.TRADE_TYPE.TYPE_RECHARGE.equals(tradeType)) {
            summary = context.getString(R.string.norlatix_recharge_result_success);
        } else if (TradeInfo.TRADE_TYPE.TYPE_WITHDRAW.equals(tradeType)) {
            summary = context.getString(R.string.norlatix_withdraw_result_success);
        } else if (TradeInfo.TRADE_TYPE.TYPE_TRANSFER.equals(tradeType)) {
            summary = context.getString(R.string.norlatix_transfer_result_success);
        }
        AppMethodBeat.B(80726);
        return summary;
    }

    private static String resolveAmountText(TRADE_TYPE tradeType, long actualAmount) {
        AppMethodBeat.x(80708);
        String amountText = null;
        // Pay amounts use formatPayAmount, while recharge and transfer use formatAmount; withdraw
        // and any other type return null, so a withdraw success bundle has a null actualAmount.
        if (TradeInfo.TRADE_TYPE.TYPE_PAY.equals(tradeType)) {
            amountText = AmountFormatter.formatPayAmount(actualAmount);
        } else if (TradeInfo.TRADE_TYPE.TYPE_RECHARGE.equals(tradeType)) {
            amountText = AmountFormatter.formatAmount(actualAmount);
        } else if (TradeInfo.TRADE_TYPE.TYPE_TRANSFER.equals(tradeType)) {
            amountText = AmountFormatter.formatAmount(actualAmount);
        }
        AppMethodBeat.B(80708);
        return amountText;
    }

    /**
     * 是否支持指纹引导
     */
    private static boolean shouldShowFingerprintPromotion(Session session, boolean isCountDownInterrupt) {
        AppMethodBeat.x(80739);
        // Returns false right away when not on MIUI or when the countdown was interrupted, so the
        // fingerprint queries are skipped.
        if (!MiuiUtils.isMiui() || isCountDownInterrupt) {
            AppMethodBeat.B(80739);
            return false;
        }
        boolean hasFingerPrint = FingerprintHelper.hasEnrolledFingerprints(session.getContext());
        boolean openFingerprint = FingerprintHelper.isPayAvailable(session.getContext(), session.getUserId());

        // True only when fingerprints are enrolled and isPayAvailable is false for this user id;
        // for example, enrolled and available gives false.
        boolean shouldShowFingerPrint = hasFingerPrint && !openFingerprint;
        AppMethodBeat.B(80739);
        return shouldShowFingerPrint;
    }

    /**
     *
     * @param expectRefundAmount 预退款金额
     */
    public static Bundle createSuccessResultForOrder(String processId, Session session, TRADE_TYPE tradeType, long actualAmount, long expectRefundAmount, String bottomNotice, Promotion bannerPromotion, Promotion fingerprintPromotion, long resultDuration, boolean isCountDownInterrupt) {
        AppMethodBeat.x(80660);
        // Passes null for guidePayType, protocolTitle and protocolUrl. The fingerprintPromotion
        // argument fills the buttonPromotion slot, so it is kept when non-null and may be replaced
        // by the generated fingerprint promotion when null.
        Bundle result = createSuccessResult(processId, session, tradeType, actualAmount, null, null, null, expectRefundAmount, bottomNotice, bannerPromotion, fingerprintPromotion, resultDuration, isCountDownInterrupt);
        AppMethodBeat.B(80660);
        return result;
    }
}
