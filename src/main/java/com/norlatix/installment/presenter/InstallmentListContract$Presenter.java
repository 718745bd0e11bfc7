package com.norlatix.installment.presenter;

import com.norlatix.common.base.IPresenter;
import com.norlatix.counter.data.IncreaseDialogInfo;
import com.norlatix.counter.data.InstallmentPayType;
import com.norlatix.counter.data.InstallmentTerm;
import com.norlatix.installment.data.RetainInfo;

/**
 * Drives the installment list screen: pay type and term selection, agreements, confirmation and
 * payment.
 */
public interface InstallmentListContract$Presenter extends IPresenter {

    void updateData(String data);

    void updateData(IncreaseDialogInfo info);

    RetainInfo getRetainInfo();

    void fetchAgreement();

    void onPayTypeChecked(InstallmentPayType payType);

    void onTermChecked(InstallmentPayType payType, InstallmentTerm term);

    void onConfirmButtonClicked();

    void onPay();

    void refresh();

}
