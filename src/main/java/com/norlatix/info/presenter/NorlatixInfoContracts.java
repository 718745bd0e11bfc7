/*
 * Pairs view callbacks that receive account results, NFC card lists, error codes and the CTA error
 * view with a presenter that fetches data and exposes the latest NorlatixInfoResult.
 */
package com.norlatix.info.presenter;

import com.norlatix.common.base.IView;
import com.norlatix.info.data.NorlatixInfoResult;
import com.norlatix.info.data.NFCCardInfo;

import java.util.List;

/**
 * The info page's two sides.
 */
public interface NorlatixInfoContracts {

interface View extends IView {

    void initView();

    void handleError(int code, String message);

    void handleCardInfoError(int code);

    void setResult(int code);

    void updatePayInfo(NorlatixInfoResult result);

    void updateNFCCardInfo(List<NFCCardInfo> res);

    void initCTAErrorView();
}

interface Presenter {
    void fetchData();

    NorlatixInfoResult getNorlatixInfoResult();

    boolean hasExtraUrl();
}
}
