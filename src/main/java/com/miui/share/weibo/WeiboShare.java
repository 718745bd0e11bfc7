/*
 * Wraps the Weibo SDK's IWBAPI for one share: the constructor registers the app key, redirect URL
 * and scope, ssoAuth starts client authorization, and share builds and sends a WeiboMultiMessage.
 * Results come back in two steps. The hosting activity must forward its onActivityResult data to
 * handleSsoAuthResult or handleShareResult. The SDK then calls the inner AuthListener, which maps
 * the outcome onto the WeiboAuthCallback stored by the latest ssoAuth call, or calls the given
 * WbShareCallback.
 */
package com.miui.share.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.UUID;

class WeiboShare {

    private static final String TAG = "MiuiShare";
    private IWBAPI mAPI;
    /**
     * One listener serves every auth attempt and reads mCallback only when the SDK reports, so a
     * later ssoAuth call also receives the result of an earlier pending one.
     */
    private AuthListener mAuthListener = new AuthListener();
    /**
     * Set only by ssoAuth; while it is null, AuthListener just logs.
     */
    private WeiboAuthCallback mCallback;

    WeiboShare(Context context, String appKey, String redirectUrl, String scope) {
        AuthInfo authInfo = new AuthInfo(context, appKey, redirectUrl, scope);
        mAPI = WBAPIFactory.createWBAPI(context);
        mAPI.registerApp(context, authInfo);
    }

    void ssoAuth(Activity activity, WeiboAuthCallback callback) {
        mCallback = callback;
        mAPI.authorizeClient(activity, mAuthListener);
    }

    void handleSsoAuthResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        if (mAPI != null) {
            mAPI.authorizeCallback(activity, requestCode, resultCode, intent);
        }
    }

    void handleShareResult(Intent intent, WbShareCallback callback) {
        mAPI.doResultIntent(intent, callback);
    }

    /**
     * Picks one of two message shapes. A non-empty shareUrl with a usable bitmap (non-null and not
     * recycled) becomes a webpage card whose thumbnail is the bitmap. Otherwise the image and the
     * description are sent as separate objects, either of which may be absent. For example, with a
     * URL but a recycled bitmap, only a text object is sent, and nothing at all if the description
     * is empty too. The return is always true; the real outcome arrives through handleShareResult.
     */
    boolean share(Activity activity, String title,String description, String shareUrl, Bitmap bitmap) {
        boolean hasPicture = true;
        if (bitmap == null || bitmap.isRecycled()) {
            hasPicture = false;
        }
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (!TextUtils.isEmpty(shareUrl) && hasPicture) {
            WebpageObject mediaObject = new WebpageObject();
            // Each card gets a fresh random identifier.
            mediaObject.identify = UUID.randomUUID().toString();
            mediaObject.title = title;
            mediaObject.actionUrl = shareUrl;
            mediaObject.defaultText = description;
            mediaObject.thumbData = getWebPageThumbData(bitmap);
            weiboMessage.mediaObject = mediaObject;
        } else {
            if (hasPicture) {
                weiboMessage.imageObject = getImageObject(bitmap);
            }
            if (!TextUtils.isEmpty(description)) {
                // title is dropped in this branch; only the description is sent as text.
                weiboMessage.textObject = getTextObj(description);
            }
        }
        mAPI.shareMessage(activity, weiboMessage, true);
        return true;
    }

    private TextObject getTextObj(String message) {
        TextObject textObject = new TextObject();
        textObject.text = message;
        return textObject;
    }

    private ImageObject getImageObject(Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageData(bitmap);
        return imageObject;
    }

    /**
     * Compresses the bitmap in memory as JPEG at quality 85. If compression throws, the exception
     * is printed and null is returned, so the card goes out without thumbnail data.
     */
    private byte[] getWebPageThumbData(Bitmap bitmap) {
        ByteArrayOutputStream os = null;
        byte[] bitmapData = null;
        try {
            os = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, os);
            bitmapData = os.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmapData;
    }

    /**
     * Turns SDK auth events into WeiboAuthCallback calls; each path checks mCallback for null
     * because only ssoAuth sets it.
     */
    private class AuthListener implements WbAuthListener {

        @Override
        public void onComplete(Oauth2AccessToken oauth2AccessToken) {
            Log.e(TAG, "AuthListener.onSuccess - oauth2AccessToken = " + oauth2AccessToken);
            // A completed authorization without a token counts as a failure, not a success.
            if (oauth2AccessToken == null) {
                if (mCallback != null) {
                    mCallback.onFail();
                }
                return;
            }
            if (mCallback != null) {
                mCallback.onComplete();
            }
        }

        @Override
        public void onError(UiError uiError) {
            Log.e(TAG, "AuthListener.onFailure - " + uiError.errorMessage);
            if (mCallback != null) {
                mCallback.onFail();
            }
        }

        @Override
        public void onCancel() {
            Log.e(TAG, "AuthListener.onCancel");
            if (mCallback != null) {
                mCallback.onCancel();
            }
        }
    }


    /**
     * Implemented by the hosting activity; each reported auth event calls exactly one of these
     * methods.
     */
    interface WeiboAuthCallback {
         void onComplete();

        void onFail();

         void onCancel();
    }
}
