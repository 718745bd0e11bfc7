package com.norlatix.idnfc.presenter;

import com.norlatix.common.base.IView;

public interface NfcContract {
    /**
     * Callbacks the presenter uses to move the NFC screen between states.
     */
    interface NfcView extends IView {

        void errResult(int requestCode, String reqId, String privateParams);

        void gotoResult();

        void gotoProcessId(String carrierSn);
    }

    /**
     * Actions the NFC view asks of its presenter.
     */
    interface Presenter {

        void yunDecode();

        void requestProcessId();

        void sendAnalytics(String decodeStatus);
    }
}
