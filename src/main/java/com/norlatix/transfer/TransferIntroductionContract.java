/*
 * Pairs the presenter's fetchRecentUser() with two View callbacks: one carrying a
 * TransferRecentUser, the other an error code, a description and a Throwable.
 */
package com.norlatix.transfer;

import com.norlatix.common.base.IPresenter;
import com.norlatix.common.base.IView;
import com.norlatix.transfer.data.TransferRecentUser;

public interface TransferIntroductionContract {
    interface Presenter extends IPresenter {
        void fetchRecentUser();
    }

    interface View extends IView {
        void onFetchRecentUserSuccess(TransferRecentUser user);

        void onFetchRecentUserFailed(int errorCode, String errorDesc, Throwable throwable);
    }
}
