/*
 * Loads the user's balance from BalanceApi when the presenter initialises and on each
 * fetchPageData call. It shows the progress view first, then either the balance or the error
 * description. The last balance loaded is kept for getUserBalance. A returned screen's result
 * reaches the view only when it came back RESULT_OK: request codes 1 and 2 share one view
 * callback, and 3 has its own.
 */
package presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norlatix.balance.UserBalanceContract;
import com.norlatix.balance.api.BalanceApi;
import com.norlatix.balance.data.Balance;
import com.norlatix.common.base.Presenter;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.ServiceFactory;

import app.rx.RxUtils;

/**
 * The balance page's presenter: loads the balance (api/user/balance) when the page starts and
 * when asked again, and reloads after a recharge or withdraw (request codes 1 and 2) or a bound
 * card (3) came back done.
 */
public class UserBalancePresenter extends Presenter<UserBalanceContract.View> implements UserBalanceContract.Presenter {
    /**
     * Zero until the first successful load; a failed load leaves the previous value in place.
     */
    private long userBalance;

    public UserBalancePresenter() {
        super(UserBalanceContract.View.class);
    }

    @Override
    protected void onInit(Bundle savedState) {
        super.onInit(savedState);
        fetchPageData();
    }

    @Override
    public void fetchPageData() {
        getView().showProgressView();
        RxUtils.executeCall(ServiceFactory.get(BalanceApi.class).getBalanceResult(),
                new NorlatixCallback<Balance>(getContext()) {
                    @Override
                    protected void handleSuccess(Balance balance) {
                        userBalance = balance.mUserBalance;
                        getView().showNormalView(balance);
                    }

                    @Override
                    protected void handleError(int errorCode, String errorDesc, Throwable error) {
                        getView().showErrorView(errorDesc);
                    }
                });
    }

    @Override
    public long getUserBalance() {
        return userBalance;
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        super.handleResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped only after the base class has seen them.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Any other request code passes through with no view call.
        if (requestCode == 1 || requestCode == 2) {
            getView().onRechargeOrWithdrawSucceed();
        } else if (requestCode == 3) {
            getView().onBindBankCardSucceed();
        }
    }
}
