/*
 * Presenter for the confirm step: reports the current and supported pay types and submits the
 * trade with a pay password.
 */
package com.norlatix.codepay.presenter;

import com.norlatix.codepay.data.PayType;

import java.util.List;

public interface CodePayConfirmContract$Presenter {

    PayType getCurPayType();
    List<PayType> getSupportPayTypes();

    void doTrade(String payPass);
}
