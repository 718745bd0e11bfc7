/*
 * Stand-in for the MegLive liveness SDK's pre-detection callback (the SDK is not served by any
 * registry): told when the preparation starts and how it ended (1000 is success).
 */
package com.megvii.meglive_sdk.listener;

public interface PreCallback {
    void onPreStart();

    void onPreFinish(String token, int errorCode, String errorMessage);
}
