package com.norlatix.wallet.presenter;

import android.os.Bundle;

import com.norlatix.common.base.IPresenter;
import com.norlatix.common.base.IView;
import com.norlatix.wallet.data.BankCardListData;

public interface SelectBankCardContract {

    /**
     * Screen callbacks for card selection. startFaceVerify receives a token, process id and
     * environment version from the presenter.
     */
    interface View extends IView {

        void onFetchCardListFailed(int errCode, String errDesc);

        void onFetchCardListStart();

        void onFetchCardListSuccess(BankCardListData cardList);

        void showProgress(boolean show);

        void returnResult(int code, Bundle result);

        void startFaceVerify(String token, String processId, String envVersion);
    }

    /**
     * Presenter for bank card selection. Face verify parameters are requested per process id.
     */
    interface Presenter extends IPresenter {

        void fetchCardList();

        void requestFaceVerifyParams(String processId);
    }
}
