package com.example.zxjt108.ui.activity.urlInterface;

/**
 * Holds one static listener, null until set; each call replaces it.
 */
public class ISelfEndVideoHelper {
    public static void setiSelfEndVideoListener(ISelfEndVideo listener) {
        mSelfEndVideo = listener;
    }

    public static ISelfEndVideo mSelfEndVideo = null;
}
