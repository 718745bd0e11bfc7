package com.norlatix.installment.data;

/**
 * What the head of the installment page shows: the order, the amount to pay and, with a coupon,
 * the original amount and the discount.
 */
public class InstallmentHeader {
    private String title;
    private long payAmount;
    private long totalAmount;
    private long couponAmount;

    public InstallmentHeader setTitle(String title) {
        this.title = title;
        return this;
    }

    public InstallmentHeader setPayAmount(long payAmount) {
        this.payAmount = payAmount;
        return this;
    }

    public InstallmentHeader setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
        return this;
    }

    public InstallmentHeader setCouponAmount(long couponAmount) {
        this.couponAmount = couponAmount;
        return this;
    }

    public String getOrderDesc() {
        return title;
    }

    public long getAmount() {
        return payAmount;
    }

    public long getOriginalAmount() {
        return totalAmount;
    }

    public long getDiscountAmount() {
        return couponAmount;
    }
}
