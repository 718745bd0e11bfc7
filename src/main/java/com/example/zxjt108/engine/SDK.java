package com.example.zxjt108.engine;

import com.example.zxjt108.ui.activity.urlInterface.OnListener;

/**
 * The SDK's channel back to the H5 page that opened it: setData hands a JSON message (an action
 * and its param, such as the queue counts) to the listener the page set; without one it is dropped.
 */
public class SDK {
    public static OnListener mOnListener = null;

    public static void setData(String data) {
        if (mOnListener != null) {
            mOnListener.getReceiveParam(data);
        }
    }
}
