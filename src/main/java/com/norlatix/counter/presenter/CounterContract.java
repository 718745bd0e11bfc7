/*
 * Presenter and view pair for the main payment counter page. The presenter takes pay-type, coupon,
 * card binding, fingerprint and button actions. The view refreshes amounts, pay types, coupons,
 * agreements, fingerprint state and dialogs.
 */
package com.norlatix.counter.presenter;

import com.norlatix.common.base.IPresenter;
import com.norlatix.common.model.Agreement;
import com.norlatix.counter.model.CouponType;
import com.norlatix.counter.model.PayType;
import com.norlatix.counter.model.UserRetentionInfo;
import com.norlatix.fingerprint.data.FingerprintState;

import java.util.List;

import app.stat.EventBuilder;
import counter.trade.CounterPayTypeViewData;

public interface CounterContract {
    interface Presenter extends IPresenter {
        void addStatBaseParam(EventBuilder params);

        boolean canShowPageView();

        boolean canUseFinger();

        void disableFinger();

        String getFingerProcessId();

        boolean handleBackPress();

        void handleButtonClick();

        /**
         * The parameter names match the fingerPayPass, fingerBindId and fingerId keys, which
         * CounterTradeModel sends only when all three are non-empty.
         */
        void handleFingerPayPass(String fingerPayPass, String fingerBindId, String fingerId);

        boolean hasDialogShowing();

        void navigateSelectCoupon(PayType payType, int requestCode);

        void onBindCard(PayType payType);

        void onSelectCoupon(PayType payType);

        void onSelectPayType(PayType payType);
    }

    interface View extends IPayView {
        void notifyCouponChanged(CouponType couponType, int position);

        void onHandleResult(boolean success);

        void showAnnouncement(String announcement);

        void showFingerDialog();

        void showPageView(boolean show);

        void showUserRetentionDialog(UserRetentionInfo info);

        void statClick(String name);

        void updateActionBar(String title, String subTitle);

        void updateAgreement(List<Agreement> agreements);

        /**
         * Carries amount and discountAmount as separate longs next to the pay type they belong to.
         */
        void updateAmount(PayType payType, long amount, long discountAmount);

        void updateFingerState(FingerprintState state);

        void updatePayType(CounterPayTypeViewData selection);

        /**
         * Replaces the whole list together with its coupon types, whereas updatePayType refreshes
         * only the current selection.
         */
        void updatePayTypeList(List<PayType> payTypes, String title, List<CouponType> couponTypes);

        void updateTradeDesc(String desc);

        void updateValidMethod(boolean enabled);
    }
}
