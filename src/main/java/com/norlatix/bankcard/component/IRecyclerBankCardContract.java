/*
 * Pairs a presenter that fetches the bound card list and NFC card availability with a view that
 * receives them. The view also takes on error and progress handling from the interfaces it
 * extends.
 */
package com.norlatix.bankcard.component;

import com.norlatix.bankcard.data.BoundBankCardInfo;
import com.norlatix.common.base.IHandleError;
import com.norlatix.common.base.IHandleProgress;
import com.norlatix.common.base.IView;
import com.norlatix.counter.model.BriefBankCard;

import java.util.List;

public interface IRecyclerBankCardContract {
    interface Presenter {
        void fetchBankCardListData();

        void fetchNfcBankCardAvailability();
    }

    interface View extends IView, IHandleError, IHandleProgress {
        /**
         * Delivers the cards together with the top and bottom extra data in one call.
         */
        void updateBankCardData(boolean hasNfcCard, List<BriefBankCard> cards, BoundBankCardInfo.ExtraData topExtra, BoundBankCardInfo.ExtraData bottomExtra);

        void updateNfcBankCardAvailability(boolean available);
    }
}
