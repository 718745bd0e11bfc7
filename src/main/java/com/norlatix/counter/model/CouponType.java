/*
 * Represents a coupon choice at checkout: either a real coupon parsed from JSON, or a synthetic
 * no-use option built from string resources. Each coupon carries an index into the support list,
 * which callers set with setCouponIndex, and getCouponByIndex returns the coupon whose stored
 * index matches. The no-use option keeps index -1, so it is never found that way.
 * parseSupportCouponListFromJson reads the integer indexes the server reports as usable.
 */
package com.norlatix.counter.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.exception.ResultException;
import com.norlatix.wallet.platform.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponType implements Serializable {
    /**
     * Fixed id that createNoUseCouponType gives the no-use option.
     */
    public static final String COUPON_NO_USE_ID = "no_use";
    public static final int DEFAULT_COUPON_INDEX_IN_SUPPORT_LIST = 0;
    private static final int COUPON_TYPE_NO_USE = 1;
    private static final int COUPON_TYPE_NORMAL = 2;

    // 优惠券名称
    @SerializedName("majorName")
    private String mMajorName;
    @SerializedName("simpleName")
    private String mSimpleName;
    @SerializedName("couponValue")
    private long mValue;
    // 优惠券有效期
    @SerializedName("validDate")
    private String mValidDateStr;
    // 优惠券 id
    @SerializedName("couponId")
    private String mCouponId;
    // 优惠券类型
    private int mType;
    // 当前优惠券在支持列表中的索引
    private int mIndex;

    /**
     * Private, so instances come only from the two factories, and each factory fixes the type.
     */
    private CouponType(int type) {
        mType = type;
    }

    /**
     * Context is used only to load the two display strings; a value of 0 and an index of -1 keep
     * this option apart from any real list position.
     */
    public static CouponType createNoUseCouponType(Context context) {
        AppMethodBeat.x(81227);
        CouponType noUseCoupon = new CouponType(COUPON_TYPE_NO_USE);
        noUseCoupon.mCouponId = COUPON_NO_USE_ID;
        noUseCoupon.mSimpleName = context.getString(R.string.norlatix_choose_coupon_guild);
        noUseCoupon.mMajorName = context.getString(R.string.norlatix_choose_coupon_no_use);
        noUseCoupon.mValue = 0;
        noUseCoupon.mIndex = -1;
        AppMethodBeat.B(81227);
        return noUseCoupon;
    }

    public static CouponType getCouponByIndex(List<CouponType> couponList, int index) {
        AppMethodBeat.x(81236);
        // A negative index throws instead of searching, so the no-use option at -1 cannot be
        // returned.
        if (index < 0) {
            IllegalStateException exception
                    = new IllegalStateException("coupon index should be larger than or equal "
                    + "with 0");
            AppMethodBeat.B(81236);
            throw exception;
        }
        // Linear search that returns the first match, so later coupons with a duplicate index are
        // unreachable. When nothing matches it throws IllegalStateException rather than returning
        // null.
        for (CouponType item : couponList) {
            if (item.getCouponIndex() == index) {
                AppMethodBeat.B(81236);
                return item;
            }
        }

        IllegalStateException exception = new IllegalStateException("illegal coupon index");
        AppMethodBeat.B(81236);
        throw exception;

    }

    public static CouponType parseFromJson(JSONObject jsonObj) throws ResultException {
        AppMethodBeat.x(81208);
        // Index stays 0 until setCouponIndex is called, so parsed coupons that are never indexed
        // all match index 0. A null jsonObj gives an empty normal coupon, not null or an error.
        CouponType item = new CouponType(COUPON_TYPE_NORMAL);
        if (jsonObj != null) {
            // All five keys are required: a missing one surfaces as ResultException wrapping the
            // JSONException, and the partly filled item is discarded.
            try {
                item.mValue = jsonObj.getLong("couponValue");
                item.mMajorName = jsonObj.getString("majorName");
                item.mSimpleName = jsonObj.getString("simpleName");
                item.mValidDateStr = jsonObj.getString("validDate");
                item.mCouponId = jsonObj.getString("couponId");
            } catch (JSONException e) {
                ResultException exception = new ResultException(e);
                AppMethodBeat.B(81208);
                throw exception;
            }
        }
        AppMethodBeat.B(81208);
        return item;
    }

    public static ArrayList<Integer> parseSupportCouponListFromJson(JSONObject jsonObj)
            throws ResultException {
        AppMethodBeat.x(81219);
        try {
            // A null jsonObj throws an unwrapped NullPointerException. A missing or empty array
            // yields an empty list, and an element not convertible to int throws, wrapped as
            // ResultException.
            JSONArray couponsJsonArray = jsonObj.optJSONArray("supportCouponList");
            ArrayList<Integer> couponSupportList = new ArrayList<>();
            if (couponsJsonArray != null && couponsJsonArray.length() > 0) {
                for (int i = 0; i < couponsJsonArray.length(); i++) {
                    couponSupportList.add(couponsJsonArray.getInt(i));
                }
            }
            AppMethodBeat.B(81219);
            return couponSupportList;
        } catch (JSONException e) {
            ResultException exception = new ResultException(e);
            AppMethodBeat.B(81219);
            throw exception;
        }
    }

    public String getCouponId() {
        return mCouponId;
    }

    public int getCouponIndex() {
        return mIndex;
    }

    public void setCouponIndex(int index) {
        mIndex = index;
    }

    public String getMajorName() {
        return mMajorName;
    }


    public String getSimpleName() {
        return mSimpleName;
    }


    public String getValidDate() {
        return mValidDateStr;
    }


    public long getValue() {
        return mValue;
    }


    /**
     * False only for the no-use option, because the two factories are the only places mType is
     * set.
     */
    public boolean isNormalCoupon() {
        return mType == COUPON_TYPE_NORMAL;
    }
}
