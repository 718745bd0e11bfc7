/*
 * Bridges a WebView's chrome events to NorlatixWebActivity. Page file-chooser requests become
 * camera, video or gallery intents, each started with request code 1001 after a runtime permission
 * check through RequestPermissionActivity. The picked or captured Uri comes back through
 * mCallback, which the constructor registers with the activity. Before a new page callback is
 * stored, a pending one is answered with null via doFileChooserCallback. Requests that
 * WBH5FaceVerifySDK recognises go to that SDK instead. It also shows JS alerts as dialogs, answers
 * camera requests from recognised origins and copies page titles to the activity.
 */
package com.dorvoro.web.sdk.app;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.dorvoro.common.utils.XmpLog;
import com.dorvoro.web.sdk.util.WBH5FaceVerifySDK;

/**
 * Handles page file choosers, capture, camera permission requests, JS alerts and titles for
 * NorlatixWebActivity. Activity results are routed through mCallback.
 */
public class SDKWebChromeClient extends WebChromeClient {
    private static final String TAG = "webChromeClient";

    private static final String[] LIVE_MODE_PERMS = {
            Manifest.permission.CAMERA
    };

    private static final String[] IMAGE_SELECTOR_PERMS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private static final String[] RECORD_MODE_PERMS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private static final String ACCEPT_TYPE_IMAGE = "image/";
    private static final String ACCEPT_TYPE_IMAGE_ALL = "image/*";
    private static final String ACCEPT_TYPE_IMAGE_CAMERA = "image/camera";
    private static final String ACCEPT_TYPE_VIDEO = "video/";
    private static final String ACCEPT_TYPE_VIDEO_ALL = "video/*";
    private static final String ACCEPT_TYPE_VIDEO_CAMERA = "video/camera";

    /**
     * Host activity used for dialogs, permission requests, MediaStore inserts and
     * startActivityForResult; onReceivedTitle checks it for null before use.
     */
    NorlatixWebActivity mActivity;
    /**
     * Pending array-form callback from onShowFileChooser; it is cleared once doFileChooserCallback
     * delivers to it.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Pending single-Uri callback from openFileChooser; doFileChooserCallback serves
     * mUploadCallbackAboveL first when both are set.
     */
    private ValueCallback<Uri> mUploadMessage;

    /**
     * MediaStore row created before a photo capture, returned when an activity finishes with
     * RESULT_OK but no data Uri; the video paths set it to null so an earlier photo Uri is not
     * returned.
     */
    private Uri mCameraImageUri;

    private NorlatixWebActivity.ResultCallback mCallback = new NorlatixWebActivity.ResultCallback() {
        @Override
        public void onResult(int requestCode, int resultCode, Intent data) {
            // Every chooser and capture intent in this class is started with 1001; results with
            // any other request code are ignored here.
            if (requestCode == 1001) {
                Uri result = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
                // A capture intent given EXTRA_OUTPUT may return no data Uri, so on success the
                // pre-inserted image Uri is used. Example: takePhoto inserts row X and the camera
                // returns OK with a null intent, so X is delivered; on cancel the result stays
                // null.
                if (result == null && mCameraImageUri != null && resultCode == Activity.RESULT_OK) {
                    result = mCameraImageUri;
                }
                // Null is still delivered on cancel or failure, so the page's pending callback is
                // released.
                doFileChooserCallback(result);
            }
        }
    };

    SDKWebChromeClient(NorlatixWebActivity activity) {
        this.mActivity = activity;
        // Registration must happen here, because the intents below are started by the activity and
        // their results only reach this class through mCallback.
        activity.addResultCallback(mCallback);
    }

    /**
     * The grant flags let the camera app read and write the content Uri in EXTRA_OUTPUT. facing is
     * 1 for "user" or "-front" requests and 0 otherwise.
     */
    private Intent createImageCaptureIntent(Uri outputFileUri, int facing) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("android.intent.extras.CAMERA_FACING", facing);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        return intent;
    }

    /**
     * Document picker for any MIME type, added to the choosers as an extra option next to the
     * gallery.
     */
    private Intent createOpenableIntent() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        return i;
    }

    /**
     * No EXTRA_OUTPUT is set, so the recorder reports its own Uri in the result data; quality 1
     * asks MediaStore for high quality.
     */
    private Intent createVideoCaptureIntent(int facing) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("android.intent.extras.CAMERA_FACING", facing);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        return intent;
    }

    /**
     * Wraps uri in a one-element array for the array-form callback, or passes null, then clears
     * that field so the same callback is not answered again here.
     */
    private void doFileChooserCallback(Uri uri) {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(uri == null ? null : new Uri[]{uri});
            mUploadCallbackAboveL = null;
        } else if (mUploadMessage != null){
            mUploadMessage.onReceiveValue(uri);
            mUploadMessage = null;
        }
    }

    private void doOpenFileChooser(
            ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // Releases any earlier pending callback with null before the new one replaces it.
        doFileChooserCallback(null);
        setUploadMessage(uploadMsg);
        open(acceptType, !TextUtils.isEmpty(capture),
                "user".equals(capture) ? 1 : 0);
    }

    /**
     * Only the first accept type is considered. An empty or missing one returns false, so the
     * WebView's default handling runs.
     */
    @RequiresApi(api = 21)
    private boolean doShowFileChooser(
            ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        String acceptType = null;

        String[] types = fileChooserParams.getAcceptTypes();
        if (types != null && types.length > 0) {
            acceptType = types[0];
        }

        if (TextUtils.isEmpty(acceptType)) {
            return false;
        }

        doFileChooserCallback(null);
        setUploadCallbackAboveL(filePathCallback);
        // Example: "image/camera-front" ends with "-front", giving facing 1, and its
        // "image/camera" prefix routes it to takePhoto(1).
        int facing = acceptType != null && acceptType.endsWith("-front") ? 1 : 0;
        boolean handled = open(acceptType, fileChooserParams.isCaptureEnabled(), facing);
        // When no branch of open matches, the field is cleared and false lets onShowFileChooser
        // fall back to the superclass.
        if (!handled) {
            mUploadCallbackAboveL = null;
        }
        return handled;
    }

    /**
     * The camera permission is requested before the single-Uri callback goes to WBH5FaceVerifySDK.
     * On denial only resetReceive runs, and nothing is delivered from this class.
     */
    private void doWebankRecordVideo(ValueCallback<Uri> uploadMsg, String acceptType) {
        RequestPermissionActivity.request(mActivity, new RequestPermissionActivity.IPermCallback() {
            @Override
            public String[] getPermissions() {
                return new String[]{Manifest.permission.CAMERA};
            }

            @Override
            public void onDenied(String[] permissions) {
                WBH5FaceVerifySDK.getInstance().resetReceive();
            }

            @Override
            public void onGranted() {
                WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(uploadMsg, acceptType, mActivity);
            }
        });
    }

    /**
     * API 21 counterpart of doWebankRecordVideo; the WebView and chooser params are passed through
     * to recordVideoForApi21 once the camera permission is granted.
     */
    private void doWebankRecordVideoFor21(
            WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        RequestPermissionActivity.request(mActivity, new RequestPermissionActivity.IPermCallback() {
            @Override
            public String[] getPermissions() {
                return new String[]{Manifest.permission.CAMERA};
            }

            @Override
            public void onDenied(String[] permissions) {
                WBH5FaceVerifySDK.getInstance().resetReceive();
            }

            @Override
            public void onGranted() {
                WBH5FaceVerifySDK.getInstance().recordVideoForApi21(webView, filePathCallback, mActivity, fileChooserParams);
            }
        });
    }

    private boolean open(String acceptType, boolean enableCapture, int facing) {
        if (enableCapture && acceptType != null && acceptType.startsWith(ACCEPT_TYPE_IMAGE) ||
                acceptType != null && acceptType.startsWith(ACCEPT_TYPE_IMAGE_CAMERA)) {
            takePhoto(facing);
            return true;
        } else if (enableCapture && acceptType != null && acceptType.startsWith(ACCEPT_TYPE_VIDEO) ||
                acceptType != null && acceptType.startsWith(ACCEPT_TYPE_VIDEO_CAMERA)) {
            recordVideo(facing);
            return true;
        } else if (acceptType != null && acceptType.startsWith(ACCEPT_TYPE_IMAGE)) {
            openAlbumAndImageCaptureChooser(ACCEPT_TYPE_IMAGE_ALL, facing);
            return true;
        } else if (acceptType != null && acceptType.startsWith(ACCEPT_TYPE_VIDEO)) {
            openAlbumAndVideoCaptureChooser(ACCEPT_TYPE_VIDEO_ALL, facing);
            return true;
        }

        return false;
    }

    /**
     * Requests camera plus media-read permissions: READ_MEDIA_IMAGES when both the device and the
     * target SDK are at TIRAMISU or above, otherwise the legacy storage pair. It then shows
     * gallery pick, camera and document picker in a single chooser.
     */
    private void openAlbumAndImageCaptureChooser(final String mediaType, final int cameraFacing) {
        RequestPermissionActivity.request(mActivity, new RequestPermissionActivity.IPermCallback() {
            @Override
            public String[] getPermissions() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && mActivity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                    return new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
                } else {
                    return new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                }
            }

            @Override
            public void onDenied(String[] permissions) {
                // Denial answers the page with null, so its file input is not left waiting.
                doFileChooserCallback(null);
            }

            @Override
            public void onGranted() {
                Intent oldPickIntent = new Intent(Intent.ACTION_PICK);
                oldPickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaType);
                // An empty image row is inserted first so the camera option has a destination to
                // write to.
                Uri captureOutputFileUri = mActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                Intent takePhoto = createImageCaptureIntent(captureOutputFileUri, cameraFacing);
                Intent getOpenable = createOpenableIntent();

                Intent chooserIntent = Intent.createChooser(oldPickIntent, "");
                // The camera and document-picker intents are added to the chooser next to the
                // ACTION_PICK targets.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{takePhoto, getOpenable});
                // Set before the chooser starts, so mCallback can use it if the chosen option
                // returns OK without a data Uri.
                mCameraImageUri = captureOutputFileUri;
                mActivity.startActivityForResult(chooserIntent, 1001);
            }
        });

    }

    /**
     * Video form of the combined chooser; RECORD_AUDIO is added, and READ_MEDIA_VIDEO replaces the
     * image permission on TIRAMISU and above.
     */
    private void openAlbumAndVideoCaptureChooser(final String mediaType, final int cameraFacing) {
        RequestPermissionActivity.request(mActivity, new RequestPermissionActivity.IPermCallback() {
            @Override
            public String[] getPermissions() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && mActivity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                    return new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_VIDEO};
                } else {
                    return new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE};
                }
            }

            @Override
            public void onDenied(String[] permissions) {
                doFileChooserCallback(null);
            }

            @Override
            public void onGranted() {
                Intent oldPickIntent = new Intent(Intent.ACTION_PICK);
                oldPickIntent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaType);
                Intent takePhoto = createVideoCaptureIntent(cameraFacing);
                Intent getOpenable = createOpenableIntent();

                Intent chooserIntent = Intent.createChooser(oldPickIntent, "");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{takePhoto, getOpenable});
                // Cleared because video capture returns its own Uri. A leftover photo Uri would
                // otherwise be delivered for an OK result that has no data.
                mCameraImageUri = null;
                mActivity.startActivityForResult(chooserIntent, 1001);
            }
        });
    }

    /**
     * Direct video capture with no chooser, using the same permission set as
     * openAlbumAndVideoCaptureChooser.
     */
    private void recordVideo(final int cameraFacing) {
        RequestPermissionActivity.request(mActivity, new RequestPermissionActivity.IPermCallback() {
            @Override
            public String[] getPermissions() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && mActivity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                    return new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_VIDEO};
                } else {
                    return new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE};
                }
            }

            @Override
            public void onDenied(String[] permissions) {
                doFileChooserCallback(null);
            }

            @Override
            public void onGranted() {
                Intent recordIntent = createVideoCaptureIntent(cameraFacing);
                mCameraImageUri = null;
                mActivity.startActivityForResult(recordIntent, 1001);
            }
        });
    }

    /**
     * Direct photo capture: after permission is granted, a fresh MediaStore row is inserted and
     * its Uri becomes both the camera output and mCameraImageUri.
     */
    private void takePhoto(final int cameraFacing) {
        RequestPermissionActivity.request(mActivity, new RequestPermissionActivity.IPermCallback() {
            @Override
            public String[] getPermissions() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && mActivity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                    return new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
                } else {
                    return new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                }
            }

            @Override
            public void onDenied(String[] permissions) {
                doFileChooserCallback(null);
            }

            @Override
            public void onGranted() {
                Uri imageUri = mActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                Intent cameraIntent = createImageCaptureIntent(imageUri, cameraFacing);
                mCameraImageUri = imageUri;
                mActivity.startActivityForResult(cameraIntent, 1001);
            }
        });
    }

    /**
     * Shows the page's alert() as a native dialog. OK confirms the JsResult and a dialog cancel
     * cancels it; returning true tells the WebView the alert is handled here.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, AlertDialog.THEME_HOLO_LIGHT);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                result.cancel();
            }
        });
        builder.show();
        return true;
    }

    /**
     * Origins that WBH5FaceVerifySDK does not recognise return with neither grant nor deny. For
     * recognised ones, once the camera runtime permission is granted, all requested resources are
     * granted.
     */
    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        if (request.getOrigin() == null
                || !WBH5FaceVerifySDK.getInstance().isTencentH5FaceVerify(request.getOrigin().toString())) {
            return;
        }

        RequestPermissionActivity.request(mActivity, new RequestPermissionActivity.IPermCallback() {
            @Override
            public String[] getPermissions() {
                return LIVE_MODE_PERMS;
            }

            @Override
            public void onDenied(String[] permissions) {
                XmpLog.INSTANCE.d(TAG , "permission denied");
                request.deny();
            }

            @Override
            public void onGranted() {
                XmpLog.INSTANCE.d(TAG , "permission granted");
                request.grant(request.getResources());
            }
        });
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        if (mActivity != null) {
            mActivity.setTitle(title);
        }
    }

    @Override
    @RequiresApi(api = 21)
    public boolean onShowFileChooser(
            WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Recognised face-verify requests go to the SDK, and the callback is stored there rather
        // than in this class.
        if (WBH5FaceVerifySDK.getInstance().isTencentH5FaceVerify(webView, fileChooserParams, null)) {
            WBH5FaceVerifySDK.getInstance().resetReceive();
            WBH5FaceVerifySDK.getInstance().setUploadCallbackAboveL(filePathCallback);
            doWebankRecordVideoFor21(webView, filePathCallback, fileChooserParams);
            return true;
        }

        // The local chooser runs otherwise; if it declines, the superclass default decides.
        if (doShowFileChooser(filePathCallback, fileChooserParams))
            return true;
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (WBH5FaceVerifySDK.getInstance().isTencentH5FaceVerify(null, null, acceptType)) {
            WBH5FaceVerifySDK.getInstance().resetReceive();
            WBH5FaceVerifySDK.getInstance().setUploadMessage(uploadMsg);
            doWebankRecordVideo(uploadMsg, acceptType);
        } else {
            doOpenFileChooser(uploadMsg, acceptType, capture);
        }
    }

    private void setUploadCallbackAboveL(ValueCallback<Uri[]> uploadCallbackAboveL) {
        this.mUploadCallbackAboveL = uploadCallbackAboveL;
    }



    private void setUploadMessage(ValueCallback<Uri> uploadMessage) {
        this.mUploadMessage = uploadMessage;
    }
}
