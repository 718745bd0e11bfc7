/*
 * Defines the balance screen's view-presenter pair: the presenter fetches page data and exposes
 * the user balance, while the view switches between progress, normal and error states.
 */
package com.norlatix.balance;

import com.norlatix.balance.data.Balance;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.base.IView;

public interface UserBalanceContract {

    int FETCH_PAGE_ERROE_CODE = 1;

    interface View extends IView {

        void showProgressView();

        void showNormalView(Balance balance);

        void showErrorView(String errorMessage);

        void onRechargeOrWithdrawSucceed();

        void onBindBankCardSucceed();
    }

    interface Presenter extends IPresenter {

        void fetchPageData();

        long getUserBalance();
    }

}
