/*
 * Pairs the withdraw screen's presenter and view. The view reports each amount change through
 * updateWithdrawAmount and the confirm tap through createWithdrawOrder. The presenter answers by
 * switching loading, error and tip states, by opening identity checks or the payment counter, and
 * by returning a result.
 */
package com.norlatix.withdraw;

import android.os.Bundle;

import com.norlatix.common.base.IPresenter;
import com.norlatix.common.base.IView;

public interface WithdrawAmountContract {
    interface Presenter extends IPresenter {
        void reInitialize();

        void updateWithdrawAmount(long amount);

        void createWithdrawOrder();
    }

    interface View extends IView {
        void startPageLoading();

        void stopPageLoading();

        void showErrorPage(String errorDesc);

        // 提现请求前需要进行验证操作失败
        void showVerifyIdentityErrorDialog(String errorCode, String errorDesc, String token);

        void showErrorToast(String msg);

        void showNormalView();

        void hideNormalView();

        void startWithdrawLoading();

        void stopWithdrawLoading();

        void onUserBalanceGet(long balance);

        void navigateToIdentityVerify(String orderInfo, boolean directlyPay, boolean needVerifyCarrier, String maskedName, String maskedCardId);

        void navigateToCounter(Bundle bundle);

        void returnResult(int result, Bundle data);

        void close();

        /**
         * Restores the balance tip for an accepted amount; showExceedTip is the alternative for
         * the over-balance case.
         */
        void showNormalTip(long amount);

        void showExceedTip();
    }
}
