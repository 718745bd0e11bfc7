/*
 * Stand-in for the card recognition engine's native library (not served). Its init checks the
 * app key it is given against the engine's own licence; no key is licensed here, so every init
 * answers -1 (key refused) and the engine is never ready.
 */
package com.pelrofen.nativelib;

import android.content.Context;

public final class BankCardScan {
    private BankCardScan() {
    }

    /** 1 when the engine is licensed and its two model files load; -1 refuses the key. */
    public static int InitEngine(Context context, String modelPath, String dictPath, String appKey) {
        return -1;
    }

    public static String GetVersion() {
        return "standin-1.0";
    }
}
