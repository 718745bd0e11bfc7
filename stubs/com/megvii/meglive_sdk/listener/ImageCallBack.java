/*
 * Stand-in for the MegLive liveness SDK's image callback: receives the best face frame of a
 * detection, Base64-encoded.
 */
package com.megvii.meglive_sdk.listener;

public interface ImageCallBack {
    void onImageCallBack(String image);
}
