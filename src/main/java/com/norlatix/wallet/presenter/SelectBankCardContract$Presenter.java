package com.norlatix.wallet.presenter;

import com.norlatix.common.base.IPresenter;

/**
 * Presenter for bank card selection. Face verify parameters are requested per process id.
 */
public interface SelectBankCardContract$Presenter extends IPresenter {

    void fetchCardList();

    void requestFaceVerifyParams(String processId);
}
