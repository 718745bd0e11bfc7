/*
 * Stand-in for the MegLive liveness SDK's detection callback that also names the file the
 * detection recorded.
 */
package com.megvii.meglive_sdk.listener;

public interface DetectCallbackWithFile {
    void onDetectFinish(String token, int errorCode, String errorMessage, String data, MegliveLocalFileInfo fileInfo);
}
