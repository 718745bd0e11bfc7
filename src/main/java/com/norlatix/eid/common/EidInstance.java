package com.norlatix.eid.common;

import android.content.Context;

import com.rongcard.eidapi.EidManager;
import com.rongcard.eidapi.SeIDInfo;
import com.rongcard.eidapi.SessionResult;

/**
 * The app's eID: the secure element that holds it and what the eID pages set for their process
 * (process id, the face check's voice and action, help pages).
 */
public class EidInstance {
    private static EidInstance sInstance;

    private final EidManager mManager;
    private String mProcessId = "";
    private String mCarrierSn;
    private String mLiveActType;
    private String mLiveVoice;
    private String mEidHelpUrl;
    private String mWalletHelpUrl;

    private EidInstance(Context context) {
        mManager = EidManager.getInstance(context.getApplicationContext());
    }

    public static synchronized EidInstance getInstance(Context context) {
        if (sInstance == null) {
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
