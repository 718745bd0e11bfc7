/*
 * Pairs a presenter that loads the card list with a view that can show that list, start binding a
 * new card or return a chosen card, and that also receives errors.
 */
package com.norlatix.wallet.ui.choosecard;

import com.norlatix.common.base.IHandleError;
import com.norlatix.common.base.IView;
import com.norlatix.counter.model.PayType;

import java.util.ArrayList;

public interface ChooseBankCardContract {
    interface Presenter {
        void fetchBankCardList();
    }

    interface View extends IView, IHandleError {
        void showBankCardList(ArrayList<PayType> payTypes, int pos, String processId);

        void bindNewCard(String processId);

        void returnBankCard(PayType payType);
    }
}
