package com.norlatix.installment.presenter;

import android.os.Bundle;
import com.norlatix.common.base.IHandleError;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.base.IView;

public interface CreateOrderContract {
    interface Presenter extends IPresenter {

        /**
         * Fragment finish releases this id through the process manager; null or empty means nothing to
         * release.
         */
        String getProcessId();

        String getOrder();

    }

    interface View extends IView, IHandleError {

        void showDialog(String message);

        /**
         * Opens the list for result under request code 101.
         */
        void gotoInstallmentList(Bundle data);

    }
}
