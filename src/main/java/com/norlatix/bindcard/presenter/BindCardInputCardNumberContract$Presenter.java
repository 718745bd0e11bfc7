package com.norlatix.bindcard.presenter;

import android.app.Activity;
import android.nfc.Tag;

import com.norlatix.common.base.IPresenter;
import com.norlatix.wallet.data.IdentityInfo;

import java.util.ArrayList;

public interface BindCardInputCardNumberContract$Presenter extends IPresenter {
    void checkCardNumber(String cardNumber);

    void checkCardType(String cardNumber);

    void initSmartCardReader(Activity activity);

    ArrayList<String> getTags();

    String getProcessId();

    IdentityInfo getIdentityInfo();

    void handleSmartCardTag(Tag tag);

    String getSupportBankUrl();
}
