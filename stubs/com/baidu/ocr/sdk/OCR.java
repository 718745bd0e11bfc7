/*
 * Stand-in for the Baidu OCR SDK's entry object (vendor SDK, not served): one instance per
 * process, initialised with the application context before the ID card screen opens.
 */
package com.baidu.ocr.sdk;

import android.content.Context;

public class OCR {
    private static OCR instance;
    private Context context;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
