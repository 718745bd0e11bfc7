package com.norlatix.idnfc.presenter;

import com.norlatix.common.base.IView;

/**
 * Callbacks the presenter uses to move the NFC screen between states.
 */
public interface NfcContract$NfcView extends IView {

    void errResult(int requestCode, String reqId, String privateParams);

    void gotoResult();

    void gotoProcessId(String carrierSn);
}
