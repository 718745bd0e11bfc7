package com.norlatix.info.presenter;

import com.norlatix.info.data.NorlatixInfoResult;

/**
 * Presenter side of the info page: loads the data and exposes the result.
 */
public interface NorlatixInfoContracts$Presenter {
    void fetchData();

    NorlatixInfoResult getNorlatixInfoResult();

    boolean hasExtraUrl();
}
