/*
 * Presenter and view pair for the term-payment counter, a narrower counterpart of CounterContract.
 * It has a single amount instead of amount plus discount, a pay-type list without coupons, and its
 * own discount view plus term pay and term prompt dialogs.
 */
package com.norlatix.counter.presenter;

import android.os.Bundle;

import com.norlatix.common.base.IPresenter;
import com.norlatix.common.model.Agreement;
import com.norlatix.counter.data.OrderAmountInfo;
import com.norlatix.counter.model.PayType;
import com.norlatix.counter.model.UserRetentionInfo;

import java.util.List;

import app.stat.EventBuilder;

public interface CounterTermContract {
    interface Presenter extends IPresenter {
        void addStatBaseParam(EventBuilder params);

        boolean handleBackPress();

        void handleButtonClick();

        void onSelectPayType(PayType payType);
    }

    interface View extends IPayView {
        void showAnnouncement(String announcement);

        void showTermPayDialog(Bundle args);

        void showTermPromptDialog(String prompt);

        void showUserRetentionDialog(UserRetentionInfo info);

        void updateActionBar(String title);

        void updateAgreement(List<Agreement> agreements);

        void updateAmount(long amount);

        void updateDiscountView(OrderAmountInfo info);

        void updatePayType(PayType payType);

        void updatePayTypeList(List<PayType> payTypes, String title);

        void updateTradeDesc(String desc);
    }
}
