package com.norlatix.info.presenter;

import com.norlatix.common.base.IView;
import com.norlatix.info.data.NorlatixInfoResult;
import com.norlatix.info.data.NFCCardInfo;

import java.util.List;

/**
 * View side of the info page, driven by the presenter with results, errors and the card list.
 */
public interface NorlatixInfoContracts$View extends IView {

    void initView();

    void handleError(int code, String message);

    void handleCardInfoError(int code);

    void setResult(int code);

    void updatePayInfo(NorlatixInfoResult result);

    void updateNFCCardInfo(List<NFCCardInfo> res);

    void initCTAErrorView();
}
