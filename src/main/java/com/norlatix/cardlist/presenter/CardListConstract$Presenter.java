package com.norlatix.cardlist.presenter;

import com.norlatix.common.base.IPresenter;

/**
 * Presenter half of the card list contract, paired with CardListConstract$View.
 */
public interface CardListConstract$Presenter extends IPresenter {
    void refreshList();
}
