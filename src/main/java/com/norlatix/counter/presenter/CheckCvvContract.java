/*
 * Presenter and view pair for a CVV2 check, passing the CVV2, expiry date and phone number
 * together on button click.
 */
package com.norlatix.counter.presenter;

import com.norlatix.common.base.IPresenter;

public interface CheckCvvContract {
    interface Presenter extends IPresenter {
        void handleButtonClick(String cvv2, String validDate, String phoneNumber);
    }

    interface View extends IPayView {
        void initView();
    }
}
