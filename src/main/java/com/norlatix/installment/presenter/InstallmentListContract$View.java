package com.norlatix.installment.presenter;

import android.os.Bundle;

import com.norlatix.common.base.IHandleFinish;
import com.norlatix.common.base.IHandleProgress;
import com.norlatix.common.base.IView;
import com.norlatix.counter.data.InstallmentPayType;
import com.norlatix.counter.model.CouponType;
import com.norlatix.installment.data.InstallmentAgreement;
import com.norlatix.installment.data.InstallmentHeader;
import com.norlatix.wallet.util.DialogUtil;

import java.util.List;

/**
 * Installment list screen; it also shows progress and can finish itself through the mixed-in
 * interfaces.
 */
public interface InstallmentListContract$View extends IView, IHandleProgress, IHandleFinish {

    void updateHeader(InstallmentHeader header);

    void update(List<InstallmentPayType> data, List<CouponType> couponTypes, int position);

    void updateAgreement(int position);

    void showFaq(String title);

    void showAgreementListDialog(InstallmentAgreement agreement);

    void showDialog(DialogUtil.DialogInfo info);

    /**
     * Hands payment over to the counter with the given arguments.
     */
    void gotoCounter(boolean needCheck, Bundle data);

}
