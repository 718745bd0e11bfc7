/*
 * Defines the card-scan contract: the presenter starts and stops scanning and toggles the flash,
 * and the view receives the number, expiry and image.
 */
package com.norlatix.ocr;

import android.graphics.Bitmap;

import com.norlatix.common.base.IHandleError;
import com.norlatix.common.base.IView;

public interface OCRContract {

    int CAMERA_ERROR_CODE = 1;

    interface View extends IView, IHandleError {

        void onNotifyResult(String number, String expire, Bitmap bitmap);

    }

    interface Presenter {

        void startScan();

        void stopScan();

        boolean isPreviewing();

        boolean isFlashAvailable();

        void toggleFlash();

    }

}
