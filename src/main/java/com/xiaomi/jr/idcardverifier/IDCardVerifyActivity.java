package com.xiaomi.jr.idcardverifier;

import android.os.Bundle;

import com.megvii.idcardquality.IDCardQualityLicenseManager;

import app.idcard.IdCardUiUtils;

/**
 * The ID card verification screen that IDCardVerifier starts. Its scan, capture and pick steps
 * (State) run on the licensed ID-card quality engine; without a licence on this device the screen
 * tells the user and ends canceled, so the caller's result reports the verification as not done.
 */
public class IDCardVerifyActivity extends com.miui.supportlite.app.Activity {
    public enum State {
        SCAN_FRONT_SIDE_ONGOING,
        SCAN_BACK_SIDE_ONGOING,
        UPLOAD_SCAN_FRONT_SIDE_ONGOING,
        UPLOAD_SCAN_FRONT_SIDE_SUCCESS,
        UPLOAD_SCAN_BACK_SIDE_ONGOING,
        UPLOAD_SCAN_BACK_SIDE_SUCCESS,
        CAPTURE_FRONT_SIDE_ONGOING,
        CAPTURE_FRONT_SIDE_COMPLETE,
        CAPTURE_BACK_SIDE_ONGOING,
        CAPTURE_BACK_SIDE_COMPLETE,
        UPLOAD_CAPTURE_FRONT_SIDE_ONGOING,
        UPLOAD_CAPTURE_FRONT_SIDE_SUCCESS,
        UPLOAD_CAPTURE_BACK_SIDE_ONGOING,
        UPLOAD_CAPTURE_BACK_SIDE_SUCCESS,
        PICK_FRONT_SIDE_PREVIEW,
        PICK_BACK_SIDE_PREVIEW,
        UPLOAD_AND_VERIFY_PICK_PHOTO_ONGOING
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new IDCardQualityLicenseManager(getApplicationContext()).checkCachedLicense() <= 0) {
            IdCardUiUtils.showToastByResId(this, R.string.detector_init_fail);
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
