package com.dorvoro.web.sdk.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dorvoro.web.sdk.app.NorlatixWebActivity;
import com.norlatix.network.data.HostManager;

/**
 * H5 face verification inside the SDK's web pages: a page of the wallet's H5 host may use the
 * camera, and a file chooser asking for "video/webank" records a selfie video with the front
 * camera, whose file goes back to that chooser.
 */
public class WBH5FaceVerifySDK {
    private static final int REQUEST_CODE_RECORD = 1006;
    private static final String ACCEPT_TYPE_FACE_VIDEO = "video/webank";
    private static final WBH5FaceVerifySDK sInstance = new WBH5FaceVerifySDK();

    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    public static WBH5FaceVerifySDK getInstance() {
        return sInstance;
    }

    /** A page of the wallet's H5 host. */
    public boolean isTencentH5FaceVerify(String origin) {
        Uri page = Uri.parse(origin);
        Uri h5 = Uri.parse(HostManager.INSTANCE.getNorlatixH5BaseUrl());
        return page.getHost() != null && page.getHost().equalsIgnoreCase(h5.getHost());
    }

    /** A chooser that asks for the face video. */
    public boolean isTencentH5FaceVerify(WebView webView, WebChromeClient.FileChooserParams params, String acceptType) {
        if (params != null && params.getAcceptTypes() != null) {
            for (String type : params.getAcceptTypes()) {
                if (ACCEPT_TYPE_FACE_VIDEO.equals(type)) {
                    return true;
                }
            }
        }
        return ACCEPT_TYPE_FACE_VIDEO.equals(acceptType);
    }

    public void resetReceive() {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
        }
        mUploadCallbackAboveL = null;
        mUploadMessage = null;
    }

    public void setUploadMessage(ValueCallback<Uri> uploadMessage) {
        mUploadMessage = uploadMessage;
    }

    public void setUploadCallbackAboveL(ValueCallback<Uri[]> callback) {
        mUploadCallbackAboveL = callback;
    }

    public void recordVideoForApiBelow21(ValueCallback<Uri> uploadMsg, String acceptType, Activity activity) {
        mUploadMessage = uploadMsg;
        record(activity);
    }

    public void recordVideoForApi21(WebView webView, ValueCallback<Uri[]> callback, Activity activity,
            WebChromeClient.FileChooserParams params) {
        mUploadCallbackAboveL = callback;
        record(activity);
    }

    private void record(Activity activity) {
        if (activity instanceof NorlatixWebActivity) {
            ((NorlatixWebActivity) activity).addResultCallback(new NorlatixWebActivity.ResultCallback() {
                @Override
                public void onResult(int requestCode, int resultCode, Intent data) {
                    if (requestCode == REQUEST_CODE_RECORD) {
                        ((NorlatixWebActivity) activity).removeResultCallback(this);
                        receive(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
                    }
                }
            });
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_RECORD);
        } catch (Exception e) {
            resetReceive();
        }
    }

    private void receive(Uri video) {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(video == null ? null : new Uri[]{video});
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(video);
        }
        mUploadCallbackAboveL = null;
        mUploadMessage = null;
    }
}
