/*
 * Callback that takes one token string through returnFaceIdInfo.
 */
package com.example.zxjt108.ui.activity.urlInterface;

public interface IReturnFaceIdToH5 {
    void returnFaceIdInfo(String token);
}
