/*
 * Stand-in for the Weibo SDK (not served): sign-in and share go to the Weibo app (com.sina.weibo)
 * for a result (request codes 32973 and 10001); the answers are read back from the result: a
 * RESULT_OK sign-in with "uid"/"access_token" extras, a share with "_weibo_resp_errcode" (0 done,
 * 1 cancelled, else an error).
 */
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WBAPIFactory {
    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    private static final int REQUEST_AUTH = 32973;
    private static final int REQUEST_SHARE = 10001;

    public static IWBAPI createWBAPI(Context context) {
        return new IWBAPI() {
            private AuthInfo authInfo;
            private WbAuthListener authListener;

            @Override
            public void registerApp(Context context, AuthInfo authInfo) {
                this.authInfo = authInfo;
            }

            @Override
            public void authorizeClient(Activity activity, WbAuthListener listener) {
                authListener = listener;
                Intent intent = new Intent("com.sina.weibo.action.sso");
                intent.setPackage(WEIBO_PACKAGE);
                intent.putExtra("appKey", authInfo.getAppKey());
                intent.putExtra("redirectUri", authInfo.getRedirectUrl());
                intent.putExtra("scope", authInfo.getScope());
                try {
                    activity.startActivityForResult(intent, REQUEST_AUTH);
                } catch (ActivityNotFoundException e) {
                    listener.onError(new UiError(-1, "Weibo is not installed", e.getMessage()));
                }
            }

            @Override
            public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
                if (requestCode != REQUEST_AUTH || authListener == null) {
                    return;
                }
                if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("access_token") != null) {
                    authListener.onComplete(new Oauth2AccessToken(data.getStringExtra("uid"), data.getStringExtra("access_token")));
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    authListener.onCancel();
                } else {
                    authListener.onError(new UiError(resultCode, "auth failed", null));
                }
            }

            @Override
            public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
                Intent intent = new Intent("com.sina.weibo.sdk.action.ACTION_WEIBO_ACTIVITY");
                intent.setPackage(WEIBO_PACKAGE);
                if (message.textObject != null) {
                    intent.putExtra("_weibo_message_text", message.textObject.text);
                }
                if (message.imageObject != null) {
                    intent.putExtra("_weibo_message_image", message.imageObject.imageData);
                }
                if (message.mediaObject != null) {
                    intent.putExtra("_weibo_message_media_url", message.mediaObject.actionUrl);
                    intent.putExtra("_weibo_message_media_title", message.mediaObject.title);
                }
                try {
                    activity.startActivityForResult(intent, REQUEST_SHARE);
                } catch (ActivityNotFoundException e) {
                    Intent result = new Intent().putExtra("_weibo_resp_errcode", 2);
                    if (activity instanceof WbShareCallback) {
                        doResultIntent(result, (WbShareCallback) activity);
                    }
                }
            }

            @Override
            public void doResultIntent(Intent data, WbShareCallback callback) {
                int code = data == null ? 1 : data.getIntExtra("_weibo_resp_errcode", 1);
                if (code == 0) {
                    callback.onComplete();
                } else if (code == 1) {
                    callback.onCancel();
                } else {
                    callback.onError(new UiError(code, "share failed", null));
                }
            }
        };
    }
}
