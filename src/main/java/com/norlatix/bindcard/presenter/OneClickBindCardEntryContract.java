/*
 * Declares the one-click entry view. It shows progress, then either goes on to check card info
 * with the number's check and fetch results, or goes to typing the number.
 */
package com.norlatix.bindcard.presenter;

import com.norlatix.bindcard.data.CheckBankCardNumResult;
import com.norlatix.bindcard.data.FetchBankCardInfoResult;
import com.norlatix.common.base.IHandleError;
import com.norlatix.common.base.IView;

public interface OneClickBindCardEntryContract {
    interface View extends IView, IHandleError {
        void showProgress();

        void go2CheckCardInfo(String cardNumber, CheckBankCardNumResult checkCardNumResult,
                              FetchBankCardInfoResult supportOneClickBindBank);

        void go2InputCardNum(String cardNumber);
    }
}
