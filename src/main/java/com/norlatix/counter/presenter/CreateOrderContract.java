/*
 * Presenter and view pair for order creation. Its view is not an IPayView, only an IView with
 * IHandleError, and opens either the regular or the term counter with a Bundle.
 */
package com.norlatix.counter.presenter;

import android.os.Bundle;

import com.norlatix.common.base.IHandleError;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.base.IView;

public interface CreateOrderContract {
    interface Presenter extends IPresenter {
        String getProcessId();
    }

    interface View extends IView, IHandleError {
        void openCounter(Bundle args);

        void openTermCounter(Bundle args);
    }
}
