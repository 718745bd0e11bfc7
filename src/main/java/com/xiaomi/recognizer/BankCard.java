/*
 * Static Java front end to a native bank card recognizer loaded from the BankCardRecognizer
 * library. initilizeModule must run with an AssetManager before detect, and destroyModule releases
 * the module. mInstantialize records whether the module is up, and PredictControll checks it
 * before each frame. pause, reset and resultDefinite forward straight to native code.
 */
package com.xiaomi.recognizer;

import android.content.res.AssetManager;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class BankCard {
    public static final boolean IS_DEBUG;
    /**
     * Volatile because recognizer threads read it while other threads set it through init and
     * destroy.
     */
    private static volatile boolean mInstantialize;

    static {
        AppMethodBeat.x(25089);
        // The library has to be loaded before the next line, since isDebug calls into native code.
        System.loadLibrary("BankCardRecognizer");
        IS_DEBUG = isDebug();
        mInstantialize = false;
        AppMethodBeat.B(25089);
    }

    public static void destroyModule() {
        AppMethodBeat.x(25066);
        // The guard makes a second destroy, or a destroy before init, do nothing.
        if (mInstantialize) {
            nativeDestroyModule();
            mInstantialize = false;
        }
        AppMethodBeat.B(25066);
    }

    public static RecognizeResult detect(byte[] imageData, int imageWidth, int imageHeight, int fullModelwidth, int fullModelHeight) {
        AppMethodBeat.x(25075);
        RecognizeResult result = nativeDetect(imageData, imageWidth, imageHeight, fullModelwidth, fullModelHeight);
        AppMethodBeat.B(25075);
        return result;
    }

    private static native void nativeDestroyModule();

    private static native RecognizeResult nativeDetect(byte[] imageData, int imageWidth, int imageHeight, int fullModelwidth, int fullModelHeight);

    private static native void nativeInitilizeModule(AssetManager assetManager);

    private static native boolean nativeIsDebug();

    private static native void nativePause();

    private static native void nativeReset();

    private static native boolean nativeResultDefinite(float first, float second);

    public static void initilizeModule(AssetManager assetManager) {
        AppMethodBeat.x(25060);
        nativeInitilizeModule(assetManager);
        // Set only after native init returns, so if init throws, the flag stays false.
        mInstantialize = true;
        AppMethodBeat.B(25060);
    }

    public static boolean isDebug() {
        AppMethodBeat.x(25059);
        boolean isDebug = nativeIsDebug();
        AppMethodBeat.B(25059);
        return isDebug;
    }

    public static boolean isInstantialize() {
        return mInstantialize;
    }

    public static void pause() {
        AppMethodBeat.x(25068);
        nativePause();
        AppMethodBeat.B(25068);
    }

    public static void reset() {
        AppMethodBeat.x(25070);
        nativeReset();
        AppMethodBeat.B(25070);
    }

    public static boolean resultDefinite(float[] recogResult, int splitIndex) {
        AppMethodBeat.x(25080);
        // Reads recogResult[splitIndex] and recogResult[splitIndex + 1], so splitIndex must be at
        // most length - 2. For example, a 20-element array allows splitIndex up to 18; any higher
        // value throws ArrayIndexOutOfBoundsException.
        boolean resultDefinite = nativeResultDefinite(recogResult[splitIndex], recogResult[splitIndex + 1]);
        AppMethodBeat.B(25080);
        return resultDefinite;
    }
}
