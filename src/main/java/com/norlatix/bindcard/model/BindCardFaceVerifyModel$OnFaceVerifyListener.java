/*
 * Listener for bind-card face verification results: failure with an error code and description, or
 * success with a BindCardFaceResult.
 */
package com.norlatix.bindcard.model;

import com.norlatix.bindcard.data.BindCardFaceResult;

public interface BindCardFaceVerifyModel$OnFaceVerifyListener {
    void onFailed(int errorCode, String errorDesc);

    void onSuccess(BindCardFaceResult bindCardFaceResult);
}
