/*
 * Holds the state of one trade: the created order, the user's choices on the counter, and ids for
 * transfers and installments. Instances live in the session's memory storage under the pair of
 * process id and a fixed key, and are read, replaced and removed through the three static methods.
 * Setters for the trade's identity and transfer data return this so they can be chained; setters
 * for user choices return nothing. Many getters read straight from the order info, so setOrderInfo
 * has to run before they are used.
 */
package com.norlatix.counter.model.trade;

import android.text.TextUtils;

import com.norlatix.common.data.Session;
import com.norlatix.counter.data.CounterOrderInfo;
import com.norlatix.counter.data.DiscountInfo;
import com.norlatix.counter.data.InstallmentPayType;
import com.norlatix.counter.model.CouponType;
import com.norlatix.counter.model.PayType;
import com.norlatix.counter.model.UserRetentionInfo;

import java.util.ArrayList;

/**
 * The trade of one counter process: the created order, what the user has picked on the counter
 * (pay type, coupon, installment term) and what the trade models read when paying. It is kept in
 * the session under its process id.
 */
public class TradeInfo {
    /**
     * Second half of the storage key, with the process id as the first, so each process holds at
     * most one TradeInfo and putSession replaces the previous one.
     */
    private static final String KEY = "tradeInfo";

    public enum TRADE_TYPE {
        TYPE_PAY, TYPE_RECHARGE, TYPE_WITHDRAW, TYPE_TRANSFER
    }

    private CounterOrderInfo mOrderInfo;
    private String mDesc;
    private TRADE_TYPE mType;
    private String mProcessId;
    private String mProcessType;
    private PayType mCurPayType;
    private CouponType mSelectedCoupon;
    private String mTermBindId;
    private boolean mUseFingerPay;
    /**
     * Starts true; only setUIFingerPrintAvailable turns it off.
     */
    private boolean mUIFingerprintAvailable = true;
    private String mBankId;
    private String mBankName;
    /**
     * Stored apart from getTerm, which reads the term from the current pay type; this class does
     * not keep the two in step.
     */
    private int mInstallmentTerm;
    private ArrayList<String> mInstallmentTags;
    private ArrayList<CouponType> mCombinationCouponList;
    private String mTransferId;
    private String mTransferUserId;
    private UserRetentionInfo mUserRetentionInfo;

    /**
     * Returns null when nothing is stored for this process, and the cast throws ClassCastException
     * if some other object is stored under the same pair.
     */
    public static TradeInfo getFromSession(Session session, String processId) {
        return (TradeInfo) session.getMemoryStorage().get(processId, KEY);
    }

    public static void putSession(Session session, String processId, TradeInfo tradeInfo) {
        session.getMemoryStorage().put(processId, KEY, tradeInfo);
    }

    /**
     * Nothing in this class removes the entry on its own, so the stored trade remains until this
     * is called.
     */
    public static void removeSessionObject(Session session, String processId) {
        session.getMemoryStorage().remove(processId, KEY);
    }

    public CounterOrderInfo getOrderInfo() {
        return mOrderInfo;
    }

    public TradeInfo setOrderInfo(CounterOrderInfo orderInfo) {
        mOrderInfo = orderInfo;
        return this;
    }

    public String getDesc() {
        return mDesc;
    }

    public TradeInfo setDesc(String desc) {
        mDesc = desc;
        return this;
    }

    public TRADE_TYPE getType() {
        return mType;
    }

    public TradeInfo setType(TRADE_TYPE type) {
        mType = type;
        return this;
    }

    public boolean isPay() {
        return mType == TRADE_TYPE.TYPE_PAY;
    }

    public boolean isWithdraw() {
        return mType == TRADE_TYPE.TYPE_WITHDRAW;
    }

    public boolean isTransfer() {
        return mType == TRADE_TYPE.TYPE_TRANSFER;
    }

    public String getProcessId() {
        return mProcessId;
    }

    public TradeInfo setProcessId(String processId) {
        mProcessId = processId;
        return this;
    }

    public String getProcessType() {
        return mProcessType;
    }

    public TradeInfo setProcessType(String processType) {
        mProcessType = processType;
        return this;
    }

    /**
     * This getter and the order-backed ones after it dereference mOrderInfo without a check, so
     * calling any of them before setOrderInfo throws NullPointerException.
     */
    public String getTradeId() {
        return mOrderInfo.mTradeId;
    }

    public long getAmount() {
        return mOrderInfo.mPrice;
    }

    public String getFaqUrl() {
        return mOrderInfo.mFaqUrl;
    }

    public String getAnnouncement() {
        return mOrderInfo.mAnnouncement;
    }

    public String getPayPromptInfo() {
        return mOrderInfo.mPromptInfo;
    }

    public DiscountInfo getDiscountInfo() {
        return mOrderInfo.mDiscountInfo;
    }

    public ArrayList<PayType> getPayTypes() {
        return mOrderInfo.mPayTypes;
    }

    public ArrayList<CouponType> getCoupons() {
        return mOrderInfo.mCouponTypes;
    }

    public PayType getPreSelectedPayType() {
        return mOrderInfo.mPreSelectedPayType;
    }

    public CouponType getPreSelectedCoupon() {
        return mOrderInfo.mPreSelectedCoupon;
    }

    /** The challenge a fingerprint pay signs: the process of this trade. */
    public String getChallenge() {
        // Null until setProcessId has run.
        return mProcessId;
    }

    public void updatePayTypeList(ArrayList<PayType> payTypes) {
        // Replaces the order's list, so getPayTypes and getPayTypeById see the new list from then
        // on.
        mOrderInfo.mPayTypes = payTypes;
    }

    public PayType getPayTypeById(String payTypeId) {
        // A linear search in which the first match wins if ids repeat; TextUtils.equals lets a
        // null id match a pay type whose id is null, and the method returns null when nothing
        // matches.
        for (PayType payType : getPayTypes()) {
            if (TextUtils.equals(payType.mPayTypeId, payTypeId)) {
                return payType;
            }
        }
        return null;
    }

    public PayType getCurPayType() {
        return mCurPayType;
    }

    /**
     * Changing the current pay type also changes what getTerm returns.
     */
    public void setCurPayType(PayType curPayType) {
        mCurPayType = curPayType;
    }

    public CouponType getSelectedCoupon() {
        return mSelectedCoupon;
    }

    public void setSelectedCoupon(CouponType selectedCoupon) {
        mSelectedCoupon = selectedCoupon;
    }

    public String getSelectedCouponId() {
        // Returns null when no coupon is selected instead of throwing.
        return mSelectedCoupon == null ? null : mSelectedCoupon.getCouponId();
    }

    /** The installment term chosen on the current pay type, 0 when it is no installment. */
    public int getTerm() {
        // An InstallmentPayType whose selected term is 6 gives 6; any other pay type, or no pay
        // type at all, gives 0, because instanceof is false for null.
        return mCurPayType instanceof InstallmentPayType ? ((InstallmentPayType) mCurPayType).getSelectedTerm() : 0;
    }

    public String getTermBindId() {
        return mTermBindId;
    }

    public void setTermBindId(String termBindId) {
        mTermBindId = termBindId;
    }

    public boolean isUseFingerPay() {
        return mUseFingerPay;
    }

    public void setUseFingerPay(boolean useFingerPay) {
        mUseFingerPay = useFingerPay;
    }

    public boolean isUIFingerprintAvailable() {
        return mUIFingerprintAvailable;
    }

    public void setUIFingerPrintAvailable(boolean available) {
        mUIFingerprintAvailable = available;
    }

    public String getBankId() {
        return mBankId;
    }

    public void setBankId(String bankId) {
        mBankId = bankId;
    }

    public String getBankName() {
        return mBankName;
    }

    public void setBankName(String bankName) {
        mBankName = bankName;
    }

    public int getInstallmentTerm() {
        return mInstallmentTerm;
    }

    public void setInstallmentTerm(int installmentTerm) {
        mInstallmentTerm = installmentTerm;
    }

    public ArrayList<String> getInstallmentTags() {
        return mInstallmentTags;
    }

    public void setInstallmentTags(ArrayList<String> installmentTags) {
        mInstallmentTags = installmentTags;
    }

    public ArrayList<CouponType> getCombinationCouponList() {
        return mCombinationCouponList;
    }

    public void setCombinationCouponList(ArrayList<CouponType> combinationCouponList) {
        mCombinationCouponList = combinationCouponList;
    }

    public String getTransferId() {
        return mTransferId;
    }

    /**
     * Transfer setters return this so they can be chained after the identity setters.
     */
    public TradeInfo setTransferId(String transferId) {
        mTransferId = transferId;
        return this;
    }

    public String getTransferUserId() {
        return mTransferUserId;
    }

    public TradeInfo setTransferUserId(String transferUserId) {
        mTransferUserId = transferUserId;
        return this;
    }

    public UserRetentionInfo getUserRetentionInfo() {
        return mUserRetentionInfo;
    }

    public void setUserRetentionInfo(UserRetentionInfo userRetentionInfo) {
        mUserRetentionInfo = userRetentionInfo;
    }
}
