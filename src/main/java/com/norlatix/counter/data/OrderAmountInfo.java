/*
 * Collects display strings for an order's amount breakdown: the order line, an extra discount, an
 * applied coupon and a union pay discount. It also carries a list of combination coupons and the
 * Bundle used to open the coupon list. Setters return this, so several values can be set in one
 * chained expression. The has* checks report whether each optional line has both its title and its
 * value.
 */
package com.norlatix.counter.data;

import android.os.Bundle;
import android.text.TextUtils;

import com.norlatix.counter.model.CouponType;

import java.io.Serializable;
import java.util.ArrayList;

import app.util.AmountFormatter;

/**
 * UI info for order amount presentation.
 */
public class OrderAmountInfo implements Serializable {
    private String orderTitle;
    private String orderValue;
    private String extraTitle;
    private String extraValue;
    private String couponTitle;
    private String couponValue;
    /**
     * Stored as given by the setter, so this object and the caller share the same Bundle.
     */
    private Bundle couponListArgs;
    /**
     * Defaults to true, so the coupon counts as selectable until setCouponSelectable(false) is
     * called.
     */
    private boolean couponSelectable = true;
    private String unionTitle;
    private String unionValue;
    private String unionInfo;
    private ArrayList<CouponType> combinationCouponList;

    public boolean hasCombinationCoupon() {
        // A null list and an empty list both count as having no combination coupon.
        return combinationCouponList != null && combinationCouponList.size() > 0;
    }

    public ArrayList<CouponType> getCombinationCouponList() {
        // Returns the stored list itself, which is null if it was never set.
        return combinationCouponList;
    }

    public void setCombinationCouponList(ArrayList<CouponType> combinationCouponList) {
        this.combinationCouponList = combinationCouponList;
    }

    /**
     * @return Whether has applied coupon.
     */
    public boolean hasCoupon() {
        // Both title and value must be non-empty, and TextUtils.isEmpty treats null as empty; a
        // title without a value reports no coupon.
        return !TextUtils.isEmpty(couponTitle) && !TextUtils.isEmpty(couponValue);
    }

    /**
     * @return Whether has extra discount.
     */
    public boolean hasExtraDiscount() {
        // Same rule as hasCoupon, applied to the extra discount title and value.
        return !TextUtils.isEmpty(extraTitle) && !TextUtils.isEmpty(extraValue);
    }

    /**
     * @return Whether has union pay discount.
     */
    public boolean hasUnionDiscount() {
        // unionInfo takes no part in this check; only the title and value are tested.
        return AmountFormatter.areAllNotEmpty(unionTitle, unionValue);
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public Bundle getCouponListArguments() {
        // Returns the stored Bundle itself, so changes made by the caller also show up here.
        return couponListArgs;
    }

    public String getExtraTitle() {
        return extraTitle;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public String getOrderValue() {
        return orderValue;
    }

    public boolean isCouponSelectable() {
        return couponSelectable;
    }

    /**
     * @see #couponTitle
     */
    public OrderAmountInfo setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
        return this;
    }

    /**
     * @see #couponValue
     */
    public OrderAmountInfo setCouponValue(String couponValue) {
        this.couponValue = couponValue;
        return this;
    }

    /**
     * @param couponListArgs Arguments for bringing up coupon list page
     * @see #couponListArgs
     */
    public OrderAmountInfo setCouponListArguments(Bundle couponListArgs) {
        this.couponListArgs = couponListArgs;
        return this;
    }

    /**
     * @see #couponSelectable
     */
    public OrderAmountInfo setCouponSelectable(boolean couponSelectable) {
        this.couponSelectable = couponSelectable;
        return this;
    }

    /**
     * @see #extraTitle
     */
    public OrderAmountInfo setExtraTitle(String extraTitle) {
        this.extraTitle = extraTitle;
        return this;
    }

    /**
     * @see #extraValue
     */
    public OrderAmountInfo setExtraValue(String extraValue) {
        this.extraValue = extraValue;
        return this;
    }

    /**
     * @see #orderTitle
     */
    public OrderAmountInfo setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
        return this;
    }

    /**
     * @see #orderValue
     */
    public OrderAmountInfo setOrderValue(String orderValue) {
        this.orderValue = orderValue;
        return this;
    }

    /**
     * @see #unionTitle
     */
    public OrderAmountInfo setUnionTitle(String unionTitle) {
        this.unionTitle = unionTitle;
        return this;
    }

    /**
     * @see #unionValue
     */
    public OrderAmountInfo setUnionValue(String unionValue) {
        this.unionValue = unionValue;
        return this;
    }

    public String getUnionTitle() {
        return unionTitle;
    }

    public String getUnionValue() {
        return unionValue;
    }

    /**
     * @see #unionInfo
     */
    public OrderAmountInfo setUnionInfo(String unionInfo) {
        this.unionInfo = unionInfo;
        return this;
    }

    public String getUnionInfo() {
        return unionInfo;
    }
}
