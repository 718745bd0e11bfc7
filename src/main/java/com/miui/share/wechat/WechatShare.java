/*
 * Turns the title, text, url and bitmaps that ShareUtils.shareIntent pulls out of a share intent
 * into one WeChat message, and sends it through the IWXAPI made in the constructor. shareIntent
 * records the chosen channel (chat or timeline) in mShareFlag. setResult is called later with
 * WeChat's reply intent and reads that field to tag the result it reports. A second shareIntent
 * made before the first reply arrives therefore changes the flag that the first reply is reported
 * with.
 */
package com.miui.share.wechat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.miui.share.ShareResultManager;
import com.miui.share.ShareType;
import com.miui.share.ShareUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shares through the WeChat OpenSDK: a web page when the intent has a url, else an image, else
 * the text. WeChat answers through the app's wxapi.WXEntryActivity; setResult reads that answer
 * and reports it to ShareResultManager.
 */
class WechatShare {
    /**
     * Edge, in pixels, of the square thumbnail sent with page and image messages. The bitmap is
     * scaled to 120 by 120 whatever its own shape.
     */
    private static final int THUMB_SIZE = 120;
    private final IWXAPI mApi;
    /**
     * Channel reported with the result. It starts as the chat flag and is rewritten by every
     * shareIntent call.
     */
    private int mShareFlag = ShareType.SHARE_FLAG_WECHAT_SDK;

    WechatShare(Activity activity, String appId) {
        // The third argument is the SDK's signature-check switch. The app id is registered right
        // away, so the API is ready before the first share.
        mApi = WXAPIFactory.createWXAPI(activity, appId, true);
        mApi.registerApp(appId);
    }

    boolean isAvailable() {
        return mApi.isWXAppInstalled();
    }

    /**
     * Returns whatever ShareUtils.shareIntent returns; the callback below yields false when there
     * is nothing to send, else the SDK's answer to sendReq.
     */
    boolean shareIntent(Activity activity, Intent intent, boolean timeline) {
        // Set before the message is built, so a reply handled by setResult is tagged with this
        // share's channel even when the callback returns false.
        mShareFlag = timeline ? ShareType.SHARE_FLAG_WECHAT_SDK_TIMELINE : ShareType.SHARE_FLAG_WECHAT_SDK;
        return ShareUtils.shareIntent(activity, intent, (title, content, url, imageUris, bitmaps) -> {
            // Only the first bitmap is used; any others are ignored.
            Bitmap bitmap = bitmaps.isEmpty() ? null : (Bitmap) bitmaps.get(0);
            WXMediaMessage message = new WXMediaMessage();
            // Precedence is url, then bitmap, then text. For example, a url plus a bitmap gives a
            // web page whose thumbnail is that bitmap, and no image message.
            if (!TextUtils.isEmpty(url)) {
                WXWebpageObject page = new WXWebpageObject();
                page.webpageUrl = url;
                message.mediaObject = page;
                message.title = title;
                message.description = content;
                if (bitmap != null) {
                    message.thumbData = toJpeg(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
                }
            } else if (bitmap != null) {
                // The full bitmap travels as the image, and a 120-pixel scaled copy as its
                // thumbnail.
                message.mediaObject = new WXImageObject(bitmap);
                message.thumbData = toJpeg(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
            } else if (!TextUtils.isEmpty(content)) {
                WXTextObject text = new WXTextObject();
                text.text = content;
                message.mediaObject = text;
                message.description = content;
            } else {
                // Neither url, bitmap nor text: nothing is sent, although mShareFlag has already
                // been changed.
                return false;
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Tags the request with the current milliseconds, so two shares started in the same
            // millisecond get the same transaction.
            req.transaction = "miuishare" + System.currentTimeMillis();
            req.message = message;
            // The timeline flag picks both the scene here and the flag reported back.
            req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            return mApi.sendReq(req);
        });
    }

    /** The intent WeChat sent back to the app, or null when the sharer closes. */
    void setResult(Intent intent) {
        // A closed sharer reports no result at all.
        if (intent == null) {
            return;
        }
        // The SDK parses WeChat's reply and calls onResp for a response; incoming requests are
        // ignored.
        mApi.handleIntent(intent, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
            }

            @Override
            public void onResp(BaseResp resp) {
                int result;
                // Maps WeChat's code to 0 for success, 1 for user cancel and -1 for any other
                // error code.
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    result = 0;
                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    result = 1;
                } else {
                    result = -1;
                }
                ShareResultManager.notifyShareResult(mShareFlag, result);
            }
        });
    }

    private static byte[] toJpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 85 of 100; the stream is in memory, so there is nothing to close.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
