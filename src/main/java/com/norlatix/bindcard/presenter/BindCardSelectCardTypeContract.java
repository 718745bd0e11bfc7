/*
 * Declares the card type screen's contract. The presenter holds the holder's details, the chosen
 * certificate type, and the credit and debit agreements. It sends the view to a bank page, a bank
 * app or a result.
 */
package com.norlatix.bindcard.presenter;

import android.os.Bundle;
import com.norlatix.bindcard.data.BankCardType;
import com.norlatix.bindcard.data.IDCardInfo;
import com.norlatix.bindcard.data.SupportOneClickBindBank;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.base.IView;
import com.norlatix.common.model.Agreement;
import com.norlatix.wallet.data.IdentityInfo;
import java.util.ArrayList;
import java.util.List;

public interface BindCardSelectCardTypeContract {
    interface Presenter extends IPresenter {

        void saveInfo(String username, String idType, String idCard);

        Bundle getBindCardInfo();

        boolean needSetPass();

        boolean needVerifyPass();

        List<IDCardInfo> getIdCardTypes();

        void updateCurrentIdCardInfo(IDCardInfo idCardInfo);

        IDCardInfo getCurrentIdCardInfo();

        ArrayList<Agreement> getCreditAgreements();

        ArrayList<Agreement> getDebitAgreements();

        void cancelPolling();

        void doBindCardCallback(String typeName);

        boolean isAppPayBind();
    }

    interface View extends IView {

        void updateTags(List<String> tags);

        void updateBankCardTypes(String bankCardNum, String type,
                                 ArrayList<BankCardType> cardCardTypes);

        void updateBankInfo(SupportOneClickBindBank cardTypes);

        void showIdentifyView(boolean textInput, IdentityInfo identityInfo);

        void updateFaqUrl(String url);

        /**
         * Both openers take a URL string. QueryOpenBankUrlResult marks a bank URL as a web page or
         * an app link with its two type constants.
         */
        void openBankApp(String url);

        void loadBankUrl(String url);

        void showProgressDialog(boolean show);

        void returnResult(int resultCode, Bundle result);

        void showAgeLimitedDialog(String msg);
    }
}
