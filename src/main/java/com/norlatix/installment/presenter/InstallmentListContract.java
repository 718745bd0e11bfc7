package com.norlatix.installment.presenter;

import android.os.Bundle;
import com.norlatix.common.base.IHandleFinish;
import com.norlatix.common.base.IHandleProgress;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.base.IView;
import com.norlatix.counter.data.IncreaseDialogInfo;
import com.norlatix.counter.data.InstallmentPayType;
import com.norlatix.counter.data.InstallmentTerm;
import com.norlatix.counter.model.CouponType;
import com.norlatix.installment.data.InstallmentAgreement;
import com.norlatix.installment.data.InstallmentHeader;
import com.norlatix.installment.data.RetainInfo;
import com.norlatix.wallet.data.DialogInfo;
import java.util.List;

public interface InstallmentListContract {
    /**
     * Drives the installment list screen: pay type and term selection, agreements, confirmation and
     * payment.
     */
    interface Presenter extends IPresenter {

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

    /**
     * Installment list screen; it also shows progress and can finish itself through the mixed-in
     * interfaces.
     */
    interface View extends IView, IHandleProgress, IHandleFinish {

        void updateHeader(InstallmentHeader header);

        void update(List<InstallmentPayType> data, List<CouponType> couponTypes, int position);

        void updateAgreement(int position);

        void showFaq(String title);

        void showAgreementListDialog(InstallmentAgreement agreement);

        void showDialog(DialogInfo info);

        /**
         * Hands payment over to the counter with the given arguments.
         */
        void gotoCounter(boolean needCheck, Bundle data);

    }
}
