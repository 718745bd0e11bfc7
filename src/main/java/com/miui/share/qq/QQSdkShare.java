/*
 * Turns a generic share intent into a QQ SDK request. share checks the activity, then hands the
 * intent to ShareUtils.shareIntent with a callback that receives the extracted title, content,
 * target URL and media URIs. That callback creates a Tencent instance, builds the parameter bundle
 * with generateQQMessage and calls shareToQQ. The outcome arrives later through
 * QQSdkShareUiListener, which maps each SDK callback to a ShareResultManager result code under the
 * QQ SDK flag.
 */
package com.miui.share.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.share.ShareIntent;
import com.miui.share.ShareResultManager;
import com.miui.share.ShareType;
import com.miui.share.ShareUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

class QQSdkShare {
    private static final String TAG = "MiuiShareQQSdkShare";

    private static Bundle generateQQMessage(String title, String content, String targetUrl, ArrayList<String> images) {
        AppMethodBeat.x(77362);
        Bundle params = new Bundle();
        boolean hasTitle = !TextUtils.isEmpty(title);
        boolean hasContent = !TextUtils.isEmpty(content);
        boolean hasTarget = !TextUtils.isEmpty(targetUrl);
        if (hasTitle) {
            params.putString("title", title);
        }
        if (hasContent) {
            params.putString("summary", content);
        }
        if (hasTarget) {
            params.putString("targetUrl", targetUrl);
        }
        if (images != null && !images.isEmpty()) {
            String path = images.get(0);
            if (path.startsWith("http")) {
                params.putString("imageUrl", path);
            } else if (path.startsWith("file")) {
                params.putString("imageLocalUrl", path);
            }
        }
        // req_type depends only on whether a summary exists: 5 without one, 1 with one.
        if (!hasContent) {
            params.putInt("req_type", 5);
        } else {
            params.putInt("req_type", 1);
        }
        AppMethodBeat.B(77362);
        return params;
    }

    static class QQSdkShareUiListener implements IUiListener {

        private int mFlag = ShareType.SHARE_FLAG_QQ_SDK;

        @Override
        public void onComplete(Object o) {
            AppMethodBeat.x(77304);
            ShareResultManager.notifyShareResult(mFlag, ShareIntent.RESULT_CODE_SHARE_RESULT_OK);
            AppMethodBeat.B(77304);
        }

        @Override
        public void onError(UiError uiError) {
            AppMethodBeat.x(77310);
            Log.e(TAG, "share errors: " + uiError.errorDetail);
            ShareResultManager.notifyShareResult(mFlag, ShareIntent.RESULT_CODE_SHARE_RESULT_FAILED);
            AppMethodBeat.B(77310);
        }

        @Override
        public void onCancel() {
            AppMethodBeat.x(77313);
            ShareResultManager.notifyShareResult(mFlag, ShareIntent.RESULT_CODE_SHARE_RESULT_CANCELED);
            AppMethodBeat.B(77313);
        }
    }

    static boolean share(Activity activity, String appId, Intent sendIntent, QQSdkShareUiListener listener) {
        AppMethodBeat.x(77329);
        if (!ShareUtils.isActivityAvailable(activity)) {
            AppMethodBeat.B(77329);
            return false;
        }

        // The lambda returns false only when Tencent.createInstance yields null, and true once
        // shareToQQ has been called; video URIs are not used.
        boolean success = ShareUtils.shareIntent(activity, sendIntent, (title, content, targetUrl, imageUris, videoUris) -> {
            AppMethodBeat.x(77377);
            Tencent tencent = Tencent.createInstance(appId, activity.getApplicationContext());
            if (tencent == null) {
                AppMethodBeat.B(77377);
                return false;
            }

            ArrayList<String> images = ShareUtils.getUrlsFromUris(imageUris);
            Bundle params = generateQQMessage(title, content, targetUrl, images);
            tencent.shareToQQ(activity, params, listener);
            AppMethodBeat.B(77377);
            return true;
        }, false);
        AppMethodBeat.B(77329);
        return success;
    }
}
