/*
 * Stand-in for the eID cloud reader SDK's version query.
 */
package com.veltefen.idocr.sdk;

public final class VelteFenSESDK {
    private VelteFenSESDK() {
    }

    public static String getSDKVersion() {
        return "standin-1.0";
    }
}
