package com.norlatix.cardlist.presenter;

import com.norlatix.cardlist.data.IListData;
import com.norlatix.common.base.IHandleProgress;
import com.norlatix.common.base.IView;

import java.util.List;

/**
 * Updates arrive as one full list of IListData, and errors carry a code and a message.
 */
public interface CardListConstract$View extends IView, IHandleProgress {
    void updateView(List<IListData> listData);

    void showError(int code, String message);
}
