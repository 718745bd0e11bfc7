package com.norlatix.counter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The best coupon a retention offer can give.
 */
public class MaxCouponInfo implements Serializable {
    @SerializedName("couponShortDesc")
    public String couponShortDesc;
}
