/*
 * Declares the card number screen's contract. The presenter checks a typed number or one read from
 * an NFC tag. It reports back through the view with a card type, an error, a recommended bank list
 * or the next step.
 */
package com.norlatix.bindcard.presenter;

import android.app.Activity;
import android.nfc.Tag;
import android.os.Bundle;
import com.norlatix.bindcard.data.CheckBankCardNumResult;
import com.norlatix.bindcard.data.QuerySupportBanksResult;
import com.norlatix.common.base.IHandleError;
import com.norlatix.common.base.IHandleProgress;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.base.IView;
import com.norlatix.wallet.data.IdentityInfo;
import java.util.ArrayList;
import java.util.List;

public interface BindCardInputCardNumberContract {
    interface Presenter extends IPresenter {
        void checkCardNumber(String cardNumber);

        void checkCardType(String cardNumber);

        /**
         * initSmartCardReader needs the hosting Activity. handleSmartCardTag takes the
         * android.nfc.Tag the platform hands over for a discovered card.
         */
        void initSmartCardReader(Activity activity);

        ArrayList<String> getTags();

        String getProcessId();

        IdentityInfo getIdentityInfo();

        void handleSmartCardTag(Tag tag);

        String getSupportBankUrl();
    }

    interface View extends IView, IHandleProgress, IHandleError {
        void updateTitle(String title);

        void updateTags(List<String> tags);

        void updateCardNumber(String cardNumber);

        void updateInputHint(String hint);

        void returnResult(int resultCode, Bundle result);

        void showCardType(String desc, String cardNumber);

        void showCardNumberError(String number);

        void updateRecommendBankList(QuerySupportBanksResult queryResult);

        /**
         * The view's handleNext receives the checked number's result together with the holder's
         * IdentityInfo, which the presenter also exposes through getIdentityInfo.
         */
        void handleNext(String desc, CheckBankCardNumResult
                checkCardNumResult, IdentityInfo identityInfo);

        void showVerifyIdentityError(String platform, String bankName, String cardNumber);
    }
}
