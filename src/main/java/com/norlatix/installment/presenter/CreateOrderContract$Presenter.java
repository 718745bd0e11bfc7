package com.norlatix.installment.presenter;

import com.norlatix.common.base.IPresenter;

public interface CreateOrderContract$Presenter extends IPresenter {

    /**
     * Fragment finish releases this id through the process manager; null or empty means nothing to
     * release.
     */
    String getProcessId();

    String getOrder();

}
