/*
 * Keeps one IReturnWXInfoToH5 statically; setWXInfoListener overwrites it, and it starts null.
 */
package com.example.zxjt108.ui.activity.urlInterface;

public class IReturnWXInfoToH5Helper {
    public static void setWXInfoListener(IReturnWXInfoToH5 iReturnWXInfoToH5){
        infoToH5 = iReturnWXInfoToH5;
    }

    public static IReturnWXInfoToH5 infoToH5 = null;
}
