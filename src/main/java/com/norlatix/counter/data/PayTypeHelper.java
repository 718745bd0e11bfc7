/*
 * Static helpers that pick entries out of payment-method and coupon lists, and build a bank-card
 * payment method from card summary data. The lookups scan the list in order and return the first
 * match, or null when the list or key is null or empty. The two BINDCARD scans instead fall back
 * to defaults (all card types, password required) when nothing matches. Each method opens with
 * AppMethodBeat.x and repeats the B call with the same id on every exit path, including before the
 * throw, so any new return must do the same.
 */
package com.norlatix.counter.data;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.counter.model.BriefBankCard;
import com.norlatix.counter.model.CouponType;
import com.norlatix.counter.model.PayType;
import com.norlatix.counter.model.SupportBindCardType;

import java.util.List;

/**
 * 支付方式辅助工具类
 */
public class PayTypeHelper {
    /**
     * 根据brief信息创建银行卡payType
     * @param briefBankCard 银行卡简要信息
     * @return payType
     */
    public static PayType createBankCardPayType(BriefBankCard briefBankCard) {
        AppMethodBeat.x(80552);
        // Fails fast on null input; the B call with this method's id runs before the throw, so
        // this exit path matches the others.
        if (briefBankCard == null) {
            IllegalArgumentException exception = new IllegalArgumentException("briefBankCard can not be null");
            AppMethodBeat.B(80552);
            throw exception;
        }

        PayType payType = new PayType();
        payType.mPayType = "BANKCARD";
        // A new BriefBankCard is created and only bind id, bank name, tail number and card type
        // are copied, so other fields of the input are not carried over.
        payType.mBankCard = new BriefBankCard();
        payType.mBankCard.mBindId = briefBankCard.mBindId;
        payType.mBankCard.mBankName = briefBankCard.mBankName;
        payType.mBankCard.mCardTailNum = briefBankCard.mCardTailNum;
        payType.mBankCard.mCardType = briefBankCard.mCardType;
        AppMethodBeat.B(80552);
        return payType;
    }

    /**
     * 寻找余额支付
     */
    public static PayType findBalancePayType(List<PayType> payTypes) {
        AppMethodBeat.x(80493);
        if (payTypes == null || payTypes.isEmpty()) {
            AppMethodBeat.B(80493);
            return null;
        }
        for (PayType payType : payTypes) {
            // Returns the first balance entry in list order; any later balance entries are
            // ignored.
            if (payType.isPayTypeBalance()) {
                AppMethodBeat.B(80493);
                return payType;
            }
        }
        AppMethodBeat.B(80493);
        return null;
    }

    /**
     * 寻找绑卡支付
     */
    public static PayType findBindCardPayType(List<PayType> payTypes) {
        AppMethodBeat.x(80479);
        if (payTypes == null || payTypes.isEmpty()) {
            AppMethodBeat.B(80479);
            return null;
        }
        for (PayType payType : payTypes) {
            // Matches either an ordinary bind-card entry or an installment bind entry, whichever
            // appears first in the list.
            if (payType.isPayTypeBindCard() || payType.isInstallmentBind()) {
                AppMethodBeat.B(80479);
                return payType;
            }
        }
        AppMethodBeat.B(80479);
        return null;
    }

    /**
     * 找到对应的优惠券
     */
    public static CouponType findCouponById(String couponId, List<CouponType> coupons) {
        AppMethodBeat.x(80527);
        if (TextUtils.isEmpty(couponId) || coupons == null || coupons.isEmpty()) {
            AppMethodBeat.B(80527);
            return null;
        }
        for (CouponType couponType : coupons) {
            // TextUtils.equals treats an entry with a null coupon id as unequal, because couponId
            // is known to be non-empty here.
            if (TextUtils.equals(couponType.getCouponId(), couponId)) {
                AppMethodBeat.B(80527);
                return couponType;
            }
        }
        AppMethodBeat.B(80527);
        return null;
    }

    /**
     * 根据绑卡ID找到对应的支付方式
     */
    public static PayType findPayTypeByBindId(String bindId, List<PayType> payTypes) {
        AppMethodBeat.x(80512);
        if (payTypes == null || payTypes.isEmpty() || TextUtils.isEmpty(bindId)) {
            AppMethodBeat.B(80512);
            return null;
        }
        for (PayType payType : payTypes) {
            // mBankCard is dereferenced on every entry scanned until a match, so those entries
            // must carry a non-null bank card.
            if (TextUtils.equals(payType.mBankCard.mBindId, bindId)) {
                AppMethodBeat.B(80512);
                return payType;
            }
        }
        AppMethodBeat.B(80512);
        return null;
    }

    /**
     * 判断当前绑卡支持的卡类型,默认支持所有卡
     */
    public static SupportBindCardType getBindCardSupportType(List<PayType> payTypes) {
        AppMethodBeat.x(80565);
        // Defaults to ALL_BANK_CARD when the list is null or has no BINDCARD entry; an empty list
        // simply falls through to this default.
        SupportBindCardType bindCardType = SupportBindCardType.ALL_BANK_CARD;
        if (payTypes != null) {
            for (PayType payType : payTypes) {
                if (TextUtils.equals(payType.mPayType, "BINDCARD")) {
                    // Only the first entry whose type string is exactly BINDCARD counts, and its
                    // value is returned as it is, even if null.
                    bindCardType = payType.mSupportBindCardType;
                    break;
                }
            }
        }
        AppMethodBeat.B(80565);
        return bindCardType;
    }

    /**
     * 绑卡支付是否需要输入支付密码 默认true
     */
    public static boolean isBindCardPasswordRequired(List<PayType> payTypes) {
        AppMethodBeat.x(80577);
        boolean needPassword = true;
        if (payTypes != null) {
            for (PayType payType : payTypes) {
                if (TextUtils.equals(payType.mPayType, "BINDCARD")) {
                    // Takes mNeedPassword from the first exact BINDCARD entry only; for example, a
                    // list holding only an installment bind entry keeps the default true.
                    needPassword = payType.mNeedPassword;
                    break;
                }
            }
        }
        AppMethodBeat.B(80577);
        return needPassword;
    }

}
