package com.norlatix.installment.presenter;

import android.os.Bundle;

import com.norlatix.common.base.IHandleError;
import com.norlatix.common.base.IView;

public interface CreateOrderContract$View extends IView, IHandleError {

    void showDialog(String message);

    /**
     * Opens the list for result under request code 101.
     */
    void gotoInstallmentList(Bundle data);

}
