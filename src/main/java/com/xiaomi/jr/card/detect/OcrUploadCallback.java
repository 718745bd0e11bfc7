/*
 * Handles the recognition upload reply: an HTTP failure, a missing body or an unsuccessful API
 * result opens the activity's upload error dialog, while a success decrypts the returned data into
 * card info and passes it to uploadCard.
 */
package com.xiaomi.jr.card.detect;

import com.xiaomi.jr.card.model.IdCardCommentInfo;
import com.xiaomi.jr.common.utils.MifiLog;

import cardapi.CardConfig;

import com.xiaomi.jr.http.model.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OcrUploadCallback implements Callback<ApiResponse<String>> {
    final IDCardDetectActivity outer;
    final CardConfig.Settings authInfo;

    OcrUploadCallback(IDCardDetectActivity activity, CardConfig.Settings authInfo) {
        this.outer = activity;
        this.authInfo = authInfo;
    }

    @Override
    public void onResponse(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
        MifiLog.d("onResponse,response:" + response);
        // The error text is the body's message followed by its code as message(code), or else the
        // raw error body; with neither, the text is empty.
        if (!response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
            StringBuilder sb = new StringBuilder();
            if (response.body() != null) {
                sb.append(response.body().getMessage());
                sb.append("(").append(response.body().getCode()).append(")");
            } else if (response.errorBody() != null) {
                try {
                    sb.append(response.errorBody().string());
                } catch (Exception e) {
                    sb.append(e.getMessage());
                }
            }
            outer.showUploadError(sb.toString());
            return;
        }
        // Decrypted with the same key that encrypted the uploaded images.
        IdCardCommentInfo cardIdInfo = IdCardCommentInfo.fromEncryptedJson(response.body().getData(), authInfo.key);
        outer.uploadCard(cardIdInfo);
    }

    @Override
    public void onFailure(Call<ApiResponse<String>> call, Throwable t) {
        MifiLog.d("onFailure，t:" + t.getMessage());
        // Network or conversion failures show the exception message.
        outer.showUploadError(t.getMessage());
    }

}
