/*
 * Runs a Weibo SDK share in its own activity. onCreate reads the app key, redirect URL and scope
 * from the config bundle and authorizes. On success it hands the original intent to
 * ShareUtils.shareIntent, whose callback passes the title, description, URL and first bitmap to
 * WeiboShare.share. Auth and share replies both come back through onActivityResult, which routes
 * them by request code. Every outcome goes to ShareResultManager under SHARE_FLAG_WEIBO_SDK: auth
 * failure and cancel both report CANCELED, and an unusable config reports FAILED.
 */
package com.miui.share.weibo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.miui.share.ShareConstants;
import com.miui.share.ShareIntent;
import com.miui.share.ShareResultManager;
import com.miui.share.ShareType;
import com.miui.share.ShareUtils;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WeiboShareActivity extends Activity implements WbShareCallback {

    private static final String TAG = "MiuiShare";

    private WeiboShare mWeiboShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        mWeiboShare = initWeiboAuth();
        // If the config is missing or incomplete, no auth starts and an error result is reported.
        if (mWeiboShare != null) {
            mWeiboShare.ssoAuth(this, new WeiboShare.WeiboAuthCallback() {
                @Override
                public void onComplete() {
                    // The activity stays open after this and finishes only when the share reply
                    // reaches onActivityResult.
                    share(intent);
                }
                @Override
                public void onFail() {
                    ShareResultManager.notifyShareResult(ShareType.SHARE_FLAG_WEIBO_SDK, ShareIntent.RESULT_CODE_SHARE_RESULT_CANCELED);
                    finish();
                }
                @Override
                public void onCancel() {
                    ShareResultManager.notifyShareResult(ShareType.SHARE_FLAG_WEIBO_SDK, ShareIntent.RESULT_CODE_SHARE_RESULT_CANCELED);
                    finish();
                }
            });
        } else {
            notifyShareResult(ShareIntent.RESULT_CODE_SHARE_RESULT_FAILED);
            finish();
        }
    }

    /**
     * Returns null when the bundle is absent or any of the three values is null or empty; onCreate
     * treats null as a failed share.
     */
    private WeiboShare initWeiboAuth() {
        Bundle bundle = getIntent().getBundleExtra("com.miui.share.extra.config");
        if (bundle == null) {
            return null;
        }
        String APP_KEY = bundle.getString("weibo_app_key");
        String REDIRECT_URL = bundle.getString("weibo_redirect_url");
        String SCOPE = bundle.getString("weibo_scope");

        if (TextUtils.isEmpty(APP_KEY) || TextUtils.isEmpty(REDIRECT_URL) || TextUtils.isEmpty(SCOPE)) {
            Log.e(TAG, "Invalid weibo auth params");
            return null;
        }
        return new WeiboShare(this, APP_KEY, REDIRECT_URL, SCOPE);
    }

    private boolean share(Intent intent) {
        boolean result = ShareUtils.shareIntent(this, intent,
                (title, description, shareUrl, imageUriList, bitmapList) -> {
                    // Only the first bitmap is used and the image URI list is ignored; a null or
                    // empty list leads to a share without a picture.
                    Bitmap bitmap = bitmapList == null || bitmapList.isEmpty() ? null : (Bitmap) bitmapList.get(0);
                    return mWeiboShare.share(this, title,description,shareUrl, bitmap);
                });
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "WeiboShareActivity.onActivityResult requestCode = " + requestCode + ", resultCode = " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (mWeiboShare != null) {
            // When mWeiboShare is null, no auth or share was started, so replies are ignored;
            // other request codes are also left alone.
            switch (requestCode) {
                // SSO 授权回调
                case ShareConstants.WEIBO_SDK_AUTH_REQUEST_CODE:
                    mWeiboShare.handleSsoAuthResult(this, requestCode, resultCode, data);
                    break;
                // 分享回调
                case ShareConstants.WEIBO_SDK_SHARE_REQUEST_CODE:
                    // This activity is the WbShareCallback, so the result is reported through the
                    // methods below, and the activity finishes right after handing the reply over.
                    mWeiboShare.handleShareResult(data, this);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onComplete() {
        notifyShareResult(ShareIntent.RESULT_CODE_SHARE_RESULT_OK);
    }

    @Override
    public void onCancel() {
        notifyShareResult(ShareIntent.RESULT_CODE_SHARE_RESULT_CANCELED);
    }

    @Override
    public void onError(UiError uiError) {
        notifyShareResult(ShareIntent.RESULT_CODE_SHARE_RESULT_FAILED);
    }

    /**
     * Every code is logged and then forwarded under the SDK share type.
     */
    private void notifyShareResult(int shareResult) {
        Log.d(TAG, "WeiboShare shareResult - " + shareResult);
        ShareResultManager.notifyShareResult(ShareType.SHARE_FLAG_WEIBO_SDK, shareResult);
    }
}
