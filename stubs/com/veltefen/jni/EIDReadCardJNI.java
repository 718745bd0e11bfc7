/*
 * Stand-in for the eID card engine (native library of a vendor SDK that no registry serves). It
 * takes an ID card tag (an ISO-DEP tag with its serial) and reports to the
 * handler READ_CARD_START (10000001), then READ_CARD_SUCCESS (30000003) with the request id
 * under which the cloud decodes the card (obj), or READ_CARD_FAILED (90000009) with the error
 * code (arg1). The cloud reader itself is the app's server (eid/yunDecoderSDK); nothing is
 * decoded here.
 */
package com.veltefen.jni;

import android.content.Context;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Handler;

import java.util.Arrays;

public class EIDReadCardJNI {
    static final int READ_CARD_START = 10000001;
    static final int READ_CARD_SUCCESS = 30000003;
    static final int READ_CARD_FAILED = 90000009;
    static final int ERR_NOT_ID_CARD = -1;

    private final Handler handler;

    public EIDReadCardJNI(Context context, Handler handler, String server, int timeout, String merId,
                          int retryTimes, int decompressTime) {
        this.handler = handler;
    }

    public void readCard(Tag tag) {
        handler.obtainMessage(READ_CARD_START).sendToTarget();
        if (tag == null || !Arrays.asList(tag.getTechList()).contains(IsoDep.class.getName())
                || tag.getId() == null || tag.getId().length == 0) {
            handler.obtainMessage(READ_CARD_FAILED, ERR_NOT_ID_CARD, 0).sendToTarget();
            return;
        }
        StringBuilder reqId = new StringBuilder("R");
        for (byte b : tag.getId()) {
            reqId.append(String.format("%02X", b));
        }
        handler.obtainMessage(READ_CARD_SUCCESS, reqId.toString()).sendToTarget();
    }
}
