/*
 * Picks coupons and pay types for a checkout and computes the amounts charged and shown. Coupon
 * choice is driven by indices on PayType: mForceCouponIndex, when in range, overrides everything,
 * and otherwise mSupportCouponList selects entries from the shared coupon list. findSelectedCoupon
 * and buildCouponBundle both go through getAvailableCoupons, and findSelectedCoupon falls back to
 * getDefaultCoupon. getPayAmount and buildAmountInfo take coupon and discount values by absolute
 * value, so a sign makes no difference.
 */
package com.norlatix.counter.data;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.counter.R;
import com.norlatix.counter.model.CouponType;
import com.norlatix.counter.model.PayType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.AmountFormatter;

public class CouponHelper {
    /**
     * A given coupon is matched by id against the available list, and the list's own instance is
     * returned. When no coupons are available the result is null even if a default exists. A null
     * coupon, or one with no match, falls back to the default.
     */
    public static CouponType findSelectedCoupon(Context context, PayType payType, CouponType couponType, List<CouponType> list) {
        AppMethodBeat.enter(71366);
        if (couponType != null) {
            ArrayList<CouponType> availableCoupons = getAvailableCoupons(context, payType, list);
            if (availableCoupons == null || availableCoupons.isEmpty()) {
                AppMethodBeat.exit(71366);
                return null;
            }
            Iterator<CouponType> it = availableCoupons.iterator();
            while (it.hasNext()) {
                CouponType next = it.next();
                if (TextUtils.equals(next.getCouponId(), couponType.getCouponId())) {
                    AppMethodBeat.exit(71366);
                    return next;
                }
            }
        }
        CouponType defaultCoupon = getDefaultCoupon(payType, list);
        AppMethodBeat.exit(71366);
        return defaultCoupon;
    }

    public static Bundle buildCouponBundle(Context context, List<CouponType> list, String faqUrl, CouponType couponType, PayType payType) {
        AppMethodBeat.enter(71426);
        ArrayList<CouponType> availableCoupons = getAvailableCoupons(context, payType, list);
        Bundle bundle = new Bundle();
        // An empty Bundle is returned rather than null, so callers must check for "couponList"
        // themselves.
        if (availableCoupons == null || availableCoupons.isEmpty()) {
            Log.d("CounterUtils", "cur pay type coupon list is empty, but click change coupon");
            AppMethodBeat.exit(71426);
            return bundle;
        }
        bundle.putSerializable("couponList", availableCoupons);
        bundle.putString("couponId", couponType == null ? null : couponType.getCouponId());
        bundle.putString("faqUrl", faqUrl);
        AppMethodBeat.exit(71426);
        return bundle;
    }

    public static CouponType getDefaultCoupon(@Nullable PayType payType, @Nullable List<CouponType> list) {
        AppMethodBeat.enter(71385);
        if (payType == null) {
            AppMethodBeat.exit(71385);
            return null;
        }
        CouponType couponType = null;
        // A forced index of 0 or more replaces the default index even when it is out of range,
        // which then gives null; with force -1, default 2 and a list of two coupons the result is
        // null as well.
        int couponIndex = payType.mForceCouponIndex;
        if (couponIndex < 0) {
            couponIndex = payType.getDefaultCouponIndex();
        }
        if (list != null && !list.isEmpty() && couponIndex >= 0 && couponIndex < list.size()) {
            couponType = list.get(couponIndex);
        }
        AppMethodBeat.exit(71385);
        return couponType;
    }

    public static PayType getFirstAvailablePayType(List<PayType> list) {
        AppMethodBeat.enter(71284);
        if (list == null || list.isEmpty()) {
            AppMethodBeat.exit(71284);
            return null;
        }
        for (PayType payType : list) {
            if (payType.mAvailable) {
                AppMethodBeat.exit(71284);
                return payType;
            }
        }
        AppMethodBeat.exit(71284);
        return null;
    }

    /**
     * Returns null only for a null or empty list, because the position lookup throws rather than
     * return -1 when entries exist but none is available.
     */
    public static PayType getLastUsePayType(List<PayType> list) {
        AppMethodBeat.enter(71276);
        int lastUsePayTypePosition = getLastUsePayTypePosition(list);
        if (lastUsePayTypePosition >= 0) {
            PayType payType = list.get(lastUsePayTypePosition);
            AppMethodBeat.exit(71276);
            return payType;
        }
        AppMethodBeat.exit(71276);
        return null;
    }

    /**
     * Prefers the first available entry marked mIsLastUse, else the first available one, and skips
     * unavailable entries even when they are marked. For [unavailable+lastUse, available,
     * available+lastUse] it returns 2, and for [unavailable, available] it returns 1. When nothing
     * is available it throws IllegalStateException.
     */
    public static int getLastUsePayTypePosition(List<PayType> list) {
        AppMethodBeat.enter(71271);
        if (list == null || list.isEmpty()) {
            AppMethodBeat.exit(71271);
            return -1;
        }
        int position = 0;
        int firstAvailable = -1;
        while (true) {
            if (position >= list.size()) {
                // Reaching the end without a marked entry sets -1, so the fallback below takes the
                // first available position.
                position = -1;
                break;
            }
            PayType payType = list.get(position);
            if (payType.mAvailable) {
                if (firstAvailable == -1) {
                    firstAvailable = position;
                }
                if (payType.mIsLastUse) {
                    break;
                }
            }
            position++;
        }
        if (position == -1) {
            position = firstAvailable;
        }
        if (position != -1) {
            AppMethodBeat.exit(71271);
            return position;
        }
        IllegalStateException illegalStateException = new IllegalStateException("lastUsePayTypePosition can not be -1");
        AppMethodBeat.exit(71271);
        throw illegalStateException;
    }

    public static long getPayAmount(long amount, CouponType couponType, DiscountInfo discountInfo) {
        long payAmount;
        AppMethodBeat.enter(71500);
        // If the coupon alone brings the amount to 0 or below, 0 is returned at once and the
        // discount is not applied.
        if (couponType != null) {
            long afterCoupon = amount - Math.abs(couponType.getValue());
            Log.d("CounterUtils", "get pay amount, has coupon");
            if (afterCoupon <= 0) {
                AppMethodBeat.exit(71500);
                return 0;
            }
            payAmount = afterCoupon;
        } else {
            payAmount = amount;
        }
        if (discountInfo != null) {
            Log.d("CounterUtils", "get pay amount, order has discount");
            // Example: amount 1000, coupon -300 and discount 200 give 700, then 500; a discount of
            // 800 would go below zero and give 0.
            payAmount -= Math.abs(discountInfo.amount);
            if (payAmount < 0) {
                AppMethodBeat.exit(71500);
                return 0;
            }
        }
        AppMethodBeat.exit(71500);
        return payAmount;
    }

    public static ArrayList<CouponType> getAvailableCoupons(Context context, PayType payType, List<CouponType> list) {
        AppMethodBeat.enter(71473);
        // Null is returned when any input is missing or the pay type supports no coupons, even if
        // mForceCouponIndex would be valid.
        if (payType == null || list == null || list.isEmpty()) {
            AppMethodBeat.exit(71473);
            return null;
        }
        ArrayList<Integer> supportCouponList = payType.mSupportCouponList;
        if (supportCouponList == null || supportCouponList.isEmpty()) {
            AppMethodBeat.exit(71473);
            return null;
        }
        ArrayList<CouponType> coupons = new ArrayList<>();
        int forceIndex = payType.mForceCouponIndex;
        // A valid forced index yields a one-item list with no "no use" entry, so the returned list
        // offers no alternative.
        if (forceIndex >= 0 && forceIndex < list.size()) {
            coupons.add(list.get(payType.mForceCouponIndex));
            Log.d("CounterUtils", "force use coupon at: " + payType.mForceCouponIndex);
            AppMethodBeat.exit(71473);
            return coupons;
        }
        // Supported indices keep their order, out-of-range ones are dropped and duplicates are
        // kept. With three coupons, support [0, 5, 2] and no forced selection, the result is
        // [coupon 0, coupon 2, no-use]. If every index is dropped and selection is forced, the
        // result is an empty list, not null.
        Iterator<Integer> it = payType.mSupportCouponList.iterator();
        while (it.hasNext()) {
            int intValue = it.next().intValue();
            if (intValue >= 0 && intValue < list.size()) {
                coupons.add(list.get(intValue));
            }
        }
        if (!payType.mForceSelectCoupon) {
            coupons.add(CouponType.createNoUseCouponType(context));
        }
        Log.d("CounterUtils", "coupon size: " + coupons.size() + ", force select： " + payType.mForceSelectCoupon);
        AppMethodBeat.exit(71473);
        return coupons;
    }

    public static boolean hasForcedCoupon(PayType payType, int couponCount) {
        AppMethodBeat.enter(71481);
        // Unlike the methods above, payType and its mSupportCouponList must not be null here; a
        // forced selection with one supported index, or a forced index below couponCount, counts
        // as forced.
        if (payType.mForceSelectCoupon && payType.mSupportCouponList.size() == 1) {
            AppMethodBeat.exit(71481);
            return true;
        }
        int forceIndex = payType.mForceCouponIndex;
        if (forceIndex >= 0 && forceIndex < couponCount) {
            AppMethodBeat.exit(71481);
            return true;
        }
        AppMethodBeat.exit(71481);
        return false;
    }

    public static boolean isPayTypeUsable(PayType payType, String bankCardId) {
        AppMethodBeat.enter(71251);
        if (payType == null) {
            AppMethodBeat.exit(71251);
            return false;
        } else if (payType.isPayTypeBindCard() || payType.isInstallmentBind() || ((payType.isTermTypeBankCard() && TextUtils.isEmpty(bankCardId)) || payType.isTermTypeMifiScan() || !payType.mNeedPassword)) {
            AppMethodBeat.exit(71251);
            return true;
        } else {
            AppMethodBeat.exit(71251);
            return false;
        }
    }

    public static OrderAmountInfo buildAmountInfo(Context context, long orderAmount, CouponType couponType, boolean couponFixed, DiscountInfo discountInfo) {
        AppMethodBeat.enter(71349);
        OrderAmountInfo amountInfo = new OrderAmountInfo();
        amountInfo.setOrderTitle(context.getString(R.string.norlatix_counter_order_amount_title)).setOrderValue(context.getString(R.string.norlatix_order_denom_value, AmountFormatter.format(orderAmount)));
        if (couponType == null) {
            amountInfo.setCouponTitle("");
            amountInfo.setCouponValue("");
        } else {
            amountInfo.setCouponTitle(couponType.getSimpleName());
            String simpleName = couponType.getSimpleName();
            long couponAmount = Math.abs(couponType.getValue());
            // A coupon with a non-zero value shows a formatted discount string, and a zero-value
            // coupon shows its simple name instead; selectability is set only when a coupon is
            // present.
            if (couponAmount > 0) {
                simpleName = context.getString(R.string.norlatix_counter_discount_amount, AmountFormatter.format(couponAmount));
            }
            amountInfo.setCouponValue(simpleName).setCouponSelectable(!couponFixed);
        }
        if (discountInfo == null) {
            amountInfo.setExtraTitle("");
            amountInfo.setExtraValue("");
        } else {
            long discountAmount = Math.abs(discountInfo.amount);
            // When the discount amount is 0 and extra is empty, neither extra field is set, unlike
            // the null case, which sets both to empty strings.
            if (discountAmount > 0) {
                amountInfo.setExtraTitle(discountInfo.summary);
                amountInfo.setExtraValue(context.getString(R.string.norlatix_counter_discount_amount, AmountFormatter.format(discountAmount)));
            } else if (!TextUtils.isEmpty(discountInfo.extra)) {
                amountInfo.setExtraTitle(discountInfo.summary);
                amountInfo.setExtraValue(discountInfo.extra);
            }
        }
        AppMethodBeat.exit(71349);
        return amountInfo;
    }
}
