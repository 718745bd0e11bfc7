package com.norlatix.bindcard.presenter;

import com.norlatix.bindcard.data.IDCardInfo;
import com.norlatix.common.base.IPresenter;

import java.util.List;

public interface BindCardCheckInfoContract$Presenter extends IPresenter {
    void handleNext(String type, String number);

    void handleNext(String name, String realType, String realNumber,
                    String identityType, String identityNumber);

    void bindCard();

    IDCardInfo getCurrentIdCardInfo();

    void updateCurrentIdCardInfo(IDCardInfo idType);

    List<IDCardInfo> getIdCardTypes();
}
