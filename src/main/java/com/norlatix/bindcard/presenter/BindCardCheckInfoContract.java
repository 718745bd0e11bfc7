/*
 * Declares the calls between the card holder check screen and its presenter. The view hands
 * entered identity data to the presenter. The presenter answers with card info, tags, progress,
 * errors or one of several next pages.
 */
package com.norlatix.bindcard.presenter;

import android.os.Bundle;
import com.norlatix.bindcard.data.CheckBankCardNumResult;
import com.norlatix.bindcard.data.FetchBankCardInfoResult;
import com.norlatix.bindcard.data.IDCardInfo;
import com.norlatix.common.base.IHandleError;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.base.IView;
import com.norlatix.common.entry.EntryData;
import com.norlatix.wallet.data.IdentityInfo;
import java.util.List;

public interface BindCardCheckInfoContract {
    interface Presenter extends IPresenter {
        void handleNext(String type, String number);

        /**
         * The longer form takes the holder's name and identity type and number, as well as a real
         * type and number. The shorter form takes only a type and a number.
         */
        void handleNext(String name, String realType, String realNumber,
                        String identityType, String identityNumber);

        void bindCard();

        IDCardInfo getCurrentIdCardInfo();

        /**
         * IDCardInfo entries are equal by type code alone, so two entries with the same code but
         * different names count as one.
         */
        void updateCurrentIdCardInfo(IDCardInfo idType);

        List<IDCardInfo> getIdCardTypes();
    }

    interface View extends IView, IHandleError {
        void updateBankCardInfo(CheckBankCardNumResult info,
                                FetchBankCardInfoResult bankCardInfoResult, IdentityInfo identityInfo);

        void updateTags(List<String> tags);

        void navigateToPassword(boolean setPassword);

        void navigateToOpenChinaUnionCard(String phone, String providedPhone);

        void navigateToSMSCheck();

        void navigateAfterBindSuccess(EntryData bindData);

        void handleExtraValidate(EntryData bindData, Bundle params);

        void returnResult(int resultCode, Bundle result);

        void showProgress(boolean show);

        void showProcessExpire();

        void showErrorWithFaq(String msgDesc, int code, EntryData bindData);

        void showNotification(String msg);

        void showAgeLimitedDialog(String msg);
    }
}
