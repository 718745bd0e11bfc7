/*
 * Callback receiving either one result string, or a name and call type.
 */
package com.example.zxjt108.ui.activity.urlInterface;

public interface OnListener {
    void getReceiveParam(String result);
    void getReceiveZixunParam(String name, String callType);
}
