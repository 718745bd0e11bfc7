/*
 * Answers WebView file-chooser requests by starting a camera, video recorder or album/document
 * chooser chosen from the first accept type and the capture flag. Each launch first asks for
 * runtime permissions that withPermissions reads by reflection from the target method's
 * @NeedPermission annotation, then runs the target with a GrantState. The pending web callback
 * lives in one of two fields of the single shared instance, and deliverResult answers whichever is
 * set and clears it. Activity results come back through a NativeEvent whose id is the request
 * code, and that event hands the chosen Uri to deliverResult.
 */
package app.permission.hook;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Method;
import java.util.function.Consumer;

import com.xiaomi.jr.common.opt.UncheckedException;
import com.xiaomi.jr.hybrid.NativeEventRegistry;
import com.xiaomi.jr.hybrid.NativeInterface;
import com.xiaomi.jr.permission.GrantState;
import com.xiaomi.jr.permission.NeedPermission;
import com.xiaomi.jr.permission.PermissionManager;
import com.xiaomi.jr.permission.Request;
import com.xiaomi.jr.web.WebFragment;

/**
 * 统一处理from input file或html input type==“file”时，
 * 启用android相册和拍照app对其进行回调url的地址处理
 *
 */
public class FileChooserHandler {

    /**
     * deliverResult checks multiUriCallback first, so if both were set only the array callback
     * would be answered.
     */
    private ValueCallback<Uri> singleUriCallback;
    private ValueCallback<Uri[]> multiUriCallback;

    /**
     * Created lazily by getInstance under the class lock; every WebView shares it and therefore
     * its one pending callback.
     */
    private static FileChooserHandler instance;

    private FileChooserHandler() {

    }

    /**
     * EXTRA_OUTPUT makes the camera write the photo to dataUri, and the grant flags let the camera
     * app write there; such results often carry no data Uri, which is why startChooserActivity
     * falls back to dataUri.
     */
    private Intent createCameraIntent(Uri dataUri, int cameraFacing) {
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        captureIntent.putExtra("android.intent.extras.CAMERA_FACING", cameraFacing);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, dataUri);
        return captureIntent;
    }

    private Intent createGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        return intent;
    }

    /**
     * No EXTRA_OUTPUT is set, so the recorder picks the file and returns its Uri in the result
     * data; quality 1 asks MediaStore for high quality.
     */
    private Intent createVideoIntent(int cameraFacing) {
        final Intent captureVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // We are allowing some permissions
        captureVideoIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        captureVideoIntent.putExtra("android.intent.extras.CAMERA_FACING", cameraFacing);
        captureVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        return captureVideoIntent;
    }

    /**
     * 根据type，启动指定的操作：相册或者是拍照
     *
     * @param isCaptureEnabled 是否支持，from input的capture属性
     * @param cameraFacing     默认是0，正常后置摄像头，如果want front-facing camera, detectable via facingMode with value "user"
     *                         如果facingMode是user，则1是前置摄像头
     */
    private boolean routeAcceptType(WebFragment fragment, String type, boolean isCaptureEnabled, int cameraFacing) {
        if ((isCaptureEnabled && (type != null && type.startsWith("image/"))) || (type != null && type.startsWith("image/camera"))) {
            withPermissions(fragment, "takePhoto", state -> takePhoto(fragment, cameraFacing, state));
        } else if ((isCaptureEnabled && (type != null && type.startsWith("video/"))) || (type != null && type.startsWith("video/camera"))) {
            withPermissions(fragment, "recordVideo", state -> recordVideo(fragment, cameraFacing, state));
        } else {
            if (type != null && type.startsWith("image/")) {
                withPermissions(fragment, "openAlbumAndImageCaptureChooser",
                        state -> openAlbumAndImageCaptureChooser(fragment, "image/*", cameraFacing, state));
            } else if (type != null && type.startsWith("video/")) {
                withPermissions(fragment, "openAlbumAndVideoCaptureChooser",
                        state -> openAlbumAndVideoCaptureChooser(fragment, "video/*", cameraFacing, state));
            } else {
                // Null or non-media types such as "application/pdf" start nothing and ask for no
                // permission.
                return false;
            }
        }

        return true;
    }

    /**
     * Runs job as the @NeedPermission advice of the named method runs it: after asking for the
     * method's permissions, with the outcome.
     */
    private void withPermissions(WebFragment fragment, String method, Consumer<GrantState> job) {
        // If no declared method of that exact name carries @NeedPermission, the empty array is
        // requested, so renaming a target method silently drops its permissions; among same-named
        // methods the last one found wins.
        String[] permissions = new String[0];
        for (Method declared : FileChooserHandler.class.getDeclaredMethods()) {
            if (declared.getName().equals(method) && declared.isAnnotationPresent(NeedPermission.class)) {
                permissions = declared.getAnnotation(NeedPermission.class).value();
            }
        }
        PermissionManager.requestPermissions(fragment.getActivity(), permissions, new Request.Callback() {
            @Override
            public void onGranted() {
                // A granted result carries no denied list, so deniedPermission stays null.
                job.accept(grantState(GrantState.GRANTED, null));
            }

            @Override
            public void onDenied(String[] deniedPermissions) {
                job.accept(grantState(GrantState.DENIED, deniedPermissions));
            }
        });
    }

    /**
     * Packs the status and denied list into the GrantState form the target methods test with
     * GrantState.isGranted.
     */
    private static GrantState grantState(int status, String[] deniedPermissions) {
        GrantState state = new GrantState();
        state.status = status;
        state.deniedPermission = deniedPermissions;
        return state;
    }

    @UncheckedException
    @NeedPermission({Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES})
    private void openAlbumAndImageCaptureChooser(WebFragment fragment, String type, int cameraFacing, GrantState... grantStates) {

        // On denial the web callback is answered with null so the page is not left waiting.
        if (!GrantState.isGranted(grantStates)) {
            deliverResult(null);
            return;
        }

        Intent imageGalleryIntent = new Intent(Intent.ACTION_PICK);
        imageGalleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, type);
        FragmentActivity activity = fragment.getActivity();
        ContentResolver contentResolver = activity.getContentResolver();
        ContentValues contentValues = new ContentValues();
        // The empty MediaStore image row is made before the user picks an entry; its Uri is the
        // camera's output target and the fallback result.
        Uri dataUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        Intent captureIntent = createCameraIntent(dataUri, cameraFacing);

        Intent galleryIntent = createGalleryIntent();

        // The ACTION_PICK intent is the chooser's main target; the camera and document-picker
        // intents are added as extra entries.
        Intent chooserIntent = Intent.createChooser(imageGalleryIntent, "");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{captureIntent, galleryIntent});
        startChooserActivity(fragment, chooserIntent, dataUri);
    }

    @UncheckedException
    @NeedPermission({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_VIDEO})
    private void openAlbumAndVideoCaptureChooser(WebFragment fragment, String type, int cameraFacing, GrantState... grantStates) {

        if (!GrantState.isGranted(grantStates)) {
            deliverResult(null);
            return;
        }

        Intent videoGalleryIntent = new Intent(Intent.ACTION_PICK);
        videoGalleryIntent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, type);
        Intent captureVideoIntent = createVideoIntent(cameraFacing);
        Intent galleryIntent = createGalleryIntent();

        Intent chooserIntent = Intent.createChooser(videoGalleryIntent, "");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{captureVideoIntent, galleryIntent});
        // No dataUri is passed because the recorder reports its own Uri in the result data.
        startChooserActivity(fragment, chooserIntent, null);
    }

    // create video and record...
    @UncheckedException
    @NeedPermission({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_VIDEO})
    private void recordVideo(WebFragment fragment, int cameraFacing, GrantState... grantStates) {
        // Same denial handling as the other targets: null is delivered and nothing is started.
        if (!GrantState.isGranted(grantStates)) {
            deliverResult(null);
            return;
        }
        Intent captureVideoIntent = createVideoIntent(cameraFacing);
        startChooserActivity(fragment, captureVideoIntent, null);
    }

    /**
     * Result priority: the data Uri when RESULT_OK, else dataUri when RESULT_OK, else null. For
     * example a camera returning RESULT_OK with no data gives dataUri, while a cancel gives null
     * even if dataUri exists.
     */
    private void startChooserActivity(WebFragment fragment, Intent chooserIntent, final Uri dataUri) {
        NativeInterface.NativeEvent event = new NativeInterface.NativeEvent() {
            @Override
            public void dispatch(Object... params) {
                super.dispatch(params);
                // params[0] is the result code and params[1] the returned Intent, which may be
                // null.
                int resultCode = (Integer) params[0];
                Intent data = (Intent) params[1];
                Uri result = null;
                if (resultCode == Activity.RESULT_OK && data != null) {
                    result = data.getData();
                }
                // fall back to the capture output uri when the result carries no data
                if (result == null && dataUri != null && resultCode == Activity.RESULT_OK) {
                    result = dataUri;
                }
                deliverResult(result);
            }
        };
        // Registering before starting lets the event's id serve as the request code that routes
        // the result back to this event.
        NativeEventRegistry.register(event);
        fragment.startActivityForResult(chooserIntent, event.getId());
    }

    @UncheckedException
    @NeedPermission({Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES})
    private void takePhoto(WebFragment fragment, int cameraFacing, GrantState... grantStates) {
        if (!GrantState.isGranted(grantStates)) {
            deliverResult(null);
            return;
        }

        FragmentActivity activity = fragment.getActivity();
        ContentResolver contentResolver = activity.getContentResolver();
        ContentValues contentValues = new ContentValues();
        // As with the album chooser, a fresh image row is created to receive the photo.
        Uri dataUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        Intent cameraIntent = createCameraIntent(dataUri, cameraFacing);
        startChooserActivity(fragment, cameraIntent, dataUri);
    }

    /**
     * Only the first accept type is used. An empty one returns false before any callback is
     * touched, so a request still pending stays pending.
     */
    public boolean onShowFileChooser(WebFragment fragment, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        String acceptType = null;
        if (acceptTypes != null && acceptTypes.length > 0) {
            acceptType = acceptTypes[0];
        }

        if (TextUtils.isEmpty(acceptType)) {
            return false;
        }

        //prepare path callback and release pre-callback
        deliverResult(null);
        setFileCallback(filePathCallback);

        // A "-front" suffix selects the front camera, e.g. "image/camera-front" gives 1 and still
        // routes to takePhoto by its image/camera prefix.
        int cameraFacing = 0;
        if (acceptType != null && (acceptType.endsWith("-front"))) {
            cameraFacing = 1;
        }

        boolean handled = routeAcceptType(fragment, acceptType, fileChooserParams.isCaptureEnabled(), cameraFacing);
        if (!handled) {
            // The browser answers the callback itself when false is returned, so none is kept.
            setFileCallback(null);
        }
        return handled;
    }

    /**
     * Single-Uri entry point: any non-empty capture enables capture and "user" picks the front
     * camera. The routing result is ignored, so for an unhandled type the callback stays stored
     * until the next request answers it with null.
     */
    public void onOpenFileChooser(WebFragment fragment, ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
        //prepare path callback and release pre-callback
        deliverResult(null);
        setSingleCallback(filePathCallback);

        int cameraFacing = 0;
        if ("user".equals(capture)) {
            cameraFacing = 1;
        }

        routeAcceptType(fragment, acceptType, !TextUtils.isEmpty(capture), cameraFacing);
    }

    /**
     * Stores the array callback that deliverResult answers.
     */
    private void setFileCallback(ValueCallback<Uri[]> filePathCb) {
        multiUriCallback = filePathCb;
    }

    /**
     * Stores the single-Uri callback that deliverResult answers when no array callback is pending.
     */
    private void setSingleCallback(ValueCallback<Uri> filePathCb) {
        singleUriCallback = filePathCb;
    }

    /**
     * Null means cancel and is passed on as null rather than a one-element array; clearing after
     * the call keeps each callback answered at most once.
     */
    private void deliverResult(Uri resultUri) {
        if (multiUriCallback != null) {
            multiUriCallback.onReceiveValue(resultUri == null ? null : new Uri[]{resultUri});
            multiUriCallback = null;
        } else if (singleUriCallback != null) {
            singleUriCallback.onReceiveValue(resultUri);
            singleUriCallback = null;
        }
    }

    /**
     * Synchronized so two threads asking at once still get one instance.
     */
    public static synchronized FileChooserHandler getInstance() {
        if (instance == null) {
            instance = new FileChooserHandler();
        }
        return instance;
    }

}
