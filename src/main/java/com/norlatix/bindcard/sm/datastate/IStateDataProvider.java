/*
 * Serves as the state context for the data states of the bind-card flow. It holds a replaceable
 * list of input items and exposes the process type, the Android context, the entered card number,
 * ID card info, a title and a brief bank card.
 */
package com.norlatix.bindcard.sm.datastate;

import android.content.Context;

import com.norlatix.bindcard.data.IDCardInfo;
import com.norlatix.bindcard.data.InputItemInfo;
import com.norlatix.bindcard.sm.IStateContext;
import com.norlatix.counter.model.BriefBankCard;

import java.util.List;

public interface IStateDataProvider extends IStateContext {
    void updateItemData(List<InputItemInfo> dataList);

    List<InputItemInfo> getItemData();

    String getProcessType();

    Context getContext();

    String getInputBankCardNumber();

    IDCardInfo getIDCardInfo();

    String getTitle();

    BriefBankCard getBriefBankCard();
}
