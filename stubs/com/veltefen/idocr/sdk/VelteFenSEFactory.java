/*
 * Stand-in for the eID cloud reader SDK's factory: hands out the SDK's reader (the in-tree
 * VelteFenReader) on the card engine, set up for the app id and the cloud reader's host and port.
 */
package com.veltefen.idocr.sdk;

import android.content.Context;
import android.os.Handler;

import com.veltefen.idocr.reader.VelteFenReader;

public final class VelteFenSEFactory {
    private VelteFenSEFactory() {
    }

    public static VelteFenSE getVelteFenSE(Handler handler, Context context, String appId, String host,
                                           int timeout, int mode, int port) {
        return VelteFenReader.create(handler, context, appId, host + ":" + port, timeout, mode, 0);
    }
}
