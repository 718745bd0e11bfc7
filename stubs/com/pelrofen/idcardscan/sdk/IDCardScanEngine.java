// Stand-in for the ID-card OCR engine (a native engine behind a licence check; neither is
// served). The licence server stand-in refuses every app key, so init answers ERROR_APP_KEY and
// the engine never reads a card.
package com.pelrofen.idcardscan.sdk;

import android.content.Context;

public class IDCardScanEngine {
    public static final int AUTH_SUCCESS = 0;
    public static final int ERROR_APP_KEY = 102;

    public int init(Context context, String appKey) {
        return ERROR_APP_KEY;
    }

    /** The card read from an NV21 preview frame, or null: nothing is read without a licensed engine. */
    public ResultData recognize(byte[] data, int width, int height, String imageFolder) {
        return null;
    }

    public void release() {
    }
}
