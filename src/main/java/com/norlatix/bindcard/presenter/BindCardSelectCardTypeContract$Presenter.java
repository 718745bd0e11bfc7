package com.norlatix.bindcard.presenter;

import android.os.Bundle;

import com.norlatix.bindcard.data.IDCardInfo;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.model.Agreement;

import java.util.ArrayList;
import java.util.List;

public interface BindCardSelectCardTypeContract$Presenter extends IPresenter {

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
