/*
 * Holds one IReturnFaceIdToH5 in a public static field; setListener replaces it, and it is null
 * until set.
 */
package com.example.zxjt108.ui.activity.urlInterface;

public class IReturnFaceIdToH5Helper {
    public static void setListener(IReturnFaceIdToH5 iReturnFaceIdToH5) {
        IReturnFaceIdToH5Helper.iReturnFaceIdToH5 = iReturnFaceIdToH5;
    }

    public static IReturnFaceIdToH5 iReturnFaceIdToH5 = null;

}
