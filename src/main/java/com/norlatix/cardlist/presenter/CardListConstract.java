/*
 * Declares a card list screen whose presenter refreshes on request and whose view receives the
 * list items, or an error code with its message.
 */
package com.norlatix.cardlist.presenter;

import com.norlatix.cardlist.data.IListData;
import com.norlatix.common.base.IHandleProgress;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.base.IView;
import java.util.List;

public interface CardListConstract {
    interface Presenter extends IPresenter {
        void refreshList();
    }

    interface View extends IView, IHandleProgress {
        void updateView(List<IListData> listData);

        void showError(int code, String message);
    }
}
