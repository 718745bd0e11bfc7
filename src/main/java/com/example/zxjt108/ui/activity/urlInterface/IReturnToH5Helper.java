/*
 * Keeps one IReturnNumToh5 statically; null until setReturnToH5 replaces it.
 */
package com.example.zxjt108.ui.activity.urlInterface;

public class IReturnToH5Helper {
    public static void setReturnToH5(IReturnNumToh5 iReturnNumToh5){
        mReturnNumToh5 = iReturnNumToh5;
    }

    public static IReturnNumToh5 mReturnNumToh5 = null;
}
