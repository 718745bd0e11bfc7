package com.norlatix.eid.common;

import android.content.Context;

import com.norlatix.eid.task.GeneralTask;
import com.rongcard.eidapi.EidManager;
import com.rongcard.eidapi.SeIDInfo;
import com.rongcard.eidapi.SessionResult;

/**
 * The app's eID: the secure element that holds it and what the eID pages set for their process
 * (process id, the face check's voice and action, help pages).
 */
public class EidInstance {
    private static EidInstance sInstance;
    private static Context sContext;

    private final EidManager mManager;
    private String mProcessId = "";
    private String mCarrierSn;
    private String mLiveActType;
    private String mLiveVoice;
    private String mEidHelpUrl;
    private String mWalletHelpUrl;
    private String mXiaomiCarrierSn;
    private GeneralTask.Result mResult;

    private EidInstance(Context context) {
        mManager = EidManager.getInstance(context.getApplicationContext());
    }

    /**
     * One for the application.
     */
    public static synchronized EidInstance getInstance(Context context) {
        if (sInstance == null || sContext != context.getApplicationContext()) {
            sContext = context.getApplicationContext();
            sInstance = new EidInstance(context);
        }
        return sInstance;
    }

    public String getProcessId() {
        return mProcessId;
    }

    public void setProcessId(String processId) {
        mProcessId = processId;
    }

    /**
     * The element's serial as last read by geteIDcarrierSn.
     */
    public String getCarrierSn() {
        return mCarrierSn;
    }

    /**
     * Reads the element's serial.
     */
    public String geteIDcarrierSn() {
        mCarrierSn = mManager.getCarrierSn();
        return mCarrierSn;
    }

    /**
     * The account's carrier serial, when the eID is bound to the account.
     */
    public String getXiaomiCarrierSn() {
        return mXiaomiCarrierSn;
    }

    /**
     * The eID's carrier id on the element, given by the issuer when it opened.
     */
    public String geteIDcarrier() {
        return mManager.getIdCarrier();
    }

    /**
     * The open's first packet for the issuer (the element's new key).
     */
    public String getApplyPacket1() {
        return mManager.applyStep1();
    }

    /**
     * Hands the issuer's certificate command to the element; the open's second packet.
     */
    public String getApplyPacket2(String certCmd) {
        return mManager.applyStep2(certCmd);
    }

    public void setResult(GeneralTask.Result result) {
        mResult = result;
    }

    public int geteIDState() {
        return mManager.getState();
    }

    public SeIDInfo geteIDInfo() {
        return mManager.getInfo();
    }

    public SessionResult initSign(String request) {
        return mManager.initSign(request);
    }

    public String finishSign(long session, int confirmed) {
        return mManager.finishSign(session, confirmed);
    }

    /**
     * Deletes the eID from the element: "0" when done.
     */
    public String deleteCardJs() {
        return String.valueOf(mManager.delete());
    }

    public void setLiveActType(String liveActType) {
        mLiveActType = liveActType;
    }

    public void setLiveVoice(String liveVoice) {
        mLiveVoice = liveVoice;
    }

    public void setEidHelpUrl(String eidHelpUrl) {
        mEidHelpUrl = eidHelpUrl;
    }

    public void setWalletHelpUrl(String walletHelpUrl) {
        mWalletHelpUrl = walletHelpUrl;
    }
}
