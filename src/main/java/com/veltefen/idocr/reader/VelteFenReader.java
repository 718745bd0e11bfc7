/*
 * Single shared reader that implements VelteFenSE and hands NFC tags to a native card-reading
 * wrapper. create must run before readCard. It stores the Context statically and replaces the
 * instance's EIDReadCardJNI with one built from the given handler, ID, key, timeout, retry and
 * decompress settings. release clears both references, so readCard has no reader until create runs
 * again.
 */
package com.veltefen.idocr.reader;

import android.content.Context;
import android.nfc.Tag;
import android.os.Handler;

import com.veltefen.idocr.sdk.VelteFenSE;
import com.veltefen.jni.EIDReadCardJNI;
import com.selrerio.apm.trace.core.AppMethodBeat;

public final class VelteFenReader implements VelteFenSE {

    //入口实例
    private static VelteFenReader instance;

    private static android.content.Context context;

    //IC卡读取
    private EIDReadCardJNI cardReader;

    static {
        AppMethodBeat.x(166);
        instance = new VelteFenReader();
        AppMethodBeat.B(166);
    }

    /**
     * 为共享实例创建新的读卡器并返回该实例
     */
    public static VelteFenSE create(Handler handler, android.content.Context context, String merId, String workingKey, int timeout, int retrytimes, int decompressTime) {
        AppMethodBeat.x(177);
        VelteFenReader.context = context;
        // Each call replaces the reader on the one shared instance, so every reference returned
        // earlier now uses the new reader.
        instance.cardReader = new EIDReadCardJNI(context, handler, workingKey, timeout, merId, retrytimes, decompressTime);
        VelteFenReader reader = instance;
        AppMethodBeat.B(177);
        return reader;
    }

    @Override
    public final void readCard(Tag tag) {
        AppMethodBeat.x(180);

        // Delegates directly; cardReader is null before the first create and after release.
        cardReader.readCard(tag);

        AppMethodBeat.B(180);
    }

    @Override
    public final void release() {
        AppMethodBeat.x(188);
        try {
            if (context != null) {
                context = null;
            }
            if (cardReader != null) {
                cardReader = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.B(188);
    }
}
