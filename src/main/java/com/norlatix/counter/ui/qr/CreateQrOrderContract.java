package com.norlatix.counter.ui.qr;

import android.os.Bundle;

import com.norlatix.common.base.IHandleError;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.base.IView;

/**
 * The page that creates the trade of a scanned payment QR code: it shows the presenter's errors
 * and opens the counter with the order.
 */
public interface CreateQrOrderContract {
    interface Presenter extends IPresenter {
    }

    interface View extends IView, IHandleError {
        void gotoPay(Bundle args);
    }
}
