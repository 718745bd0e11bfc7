/*
 * Lets the user pick the front and back photos of an ID card from the gallery, shows a thumbnail
 * of each, and enables the upload button once both sides have a decoded bitmap. Upload scales each
 * bitmap, encodes it as JPEG, encrypts it with the configured key and sends both as multipart
 * parts to the OCR service. UploadCallback reports back through showUploadErrorDialog or
 * onUploadSuccess. On success, both bitmaps are stored through SafeStore on a worker thread before
 * CardAdditionActivity is opened with the decoded info. Only the card id and the picked URIs
 * survive recreation, and the bitmaps are decoded again from those URIs.
 */
package com.xiaomi.jr.card.detect;

import cardapi.CardConfig;
import cardapi.CardService;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.megvii.idcardquality.bean.IDCardAttr;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.app.Activity;
import com.miui.supportlite.app.AlertDialog;
import com.miui.supportlite.app.ProgressDialog;
import com.miui.supportlite.app.sidebar.SideBarAspect;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.card.R;
import com.xiaomi.jr.card.add.CardAdditionActivity;
import com.xiaomi.jr.card.model.IdCardCommentInfo;
import com.xiaomi.jr.common.CustomizedSnippets;
import com.xiaomi.jr.common.utils.BitmapUtils;
import com.xiaomi.jr.common.utils.FileUtils;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.common.utils.UriPathUtils;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.permission.NeedPermission;
import com.xiaomi.jr.permission.PermissionAspect;
import com.xiaomi.ocr.sdk.imgprocess.DocumentProcess;

import app.cardfolder.CardFolderStat;
import app.cardfolder.SafeStore;

import crypto.CipherUtil;

import app.idcard.IdCardUiUtils;

import docprocess.DocumentProcessLoader;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class IDCardPhotoActivity extends Activity {
    static {
        AppMethodBeat.x(35545);
        // The join-point static parts used by the click, logging and finish paths are built here,
        // once per class load, before any instance can use them.
        initStaticParts();
        AppMethodBeat.B(35545);
    }

    /**
     * These two request codes tell onActivityResult which side a gallery pick belongs to; any
     * other code is treated as the result of the card-addition screen.
     */
    private static final int REQUEST_PICK_BACK_PHOTO = 101;
    private static final int REQUEST_PICK_FRONT_PHOTO = 100;
    private View portraitLayout;
    private ImageView portraitPreview;
    private TextView portraitHint;

    private View nationalLayout;
    private ImageView nationPreview;
    private TextView nationalHint;

    private Button uploadButton;
    /**
     * The picked URIs are what onSaveInstanceState persists, and correctImageOrientation also uses
     * them to read the image's stored rotation.
     */
    private Uri frontUri;
    private Uri backUri;
    /**
     * Decoded within previewSize; the upload button is enabled only when both of these are
     * non-null.
     */
    private Bitmap frontBitmap;
    private Bitmap backBitmap;

    /**
     * Each upload creates a new dialog and replaces this reference; the error and success paths
     * dismiss it when it is not null.
     */
    private ProgressDialog progressDialog;

    /**
     * Bound for the sampled decode of the bitmaps that are uploaded and saved. On-screen
     * thumbnails of album picks are decoded separately at the preview view's size.
     */
    private int previewSize = 600;

    /**
     * Created lazily by correctImageOrientation and handed to DocumentProcessLoader.release in
     * onDestroy, which may therefore receive null.
     */
    private DocumentProcess documentProcess;

    /**
     * Taken from the launch intent or the saved bundle; null or empty selects add mode, anything
     * else selects edit mode.
     */
    private String cardId;

    /**
     * Runs on a worker thread through ThreadUtils.executeWithCallback. It saves the untouched
     * bitmaps first, then the corrected copies. The returned flag depends only on the two
     * corrected saves, and an exception from any save leaves this method early.
     */
    private Boolean hasBothImagesSaved() throws Exception {
        AppMethodBeat.x(35482);
        SafeStore.saveBitmap("key_info_original_image_card_front", frontBitmap);
        SafeStore.saveBitmap("key_info_original_image_card_back", backBitmap);
        boolean frontOk = SafeStore.saveBitmap("key_info_image_card_front", correctImageOrientation(frontBitmap, frontUri));
        boolean backOk = SafeStore.saveBitmap("key_info_image_card_back", correctImageOrientation(backBitmap, backUri));
        Boolean result = frontOk && backOk;
        AppMethodBeat.B(35482);
        return result;
    }

    /**
     * Copies every extra of the incoming intent, adds the decoded info, the card id and the mode,
     * and uses the "__mifi_request_code" extra as the request code, defaulting to 0. That
     * activity's result comes back through the else branch of onActivityResult.
     */
    private void startCardAddition(IdCardCommentInfo commentInfo) {
        AppMethodBeat.x(35469);
        Intent intent = new Intent(this, CardAdditionActivity.class);
        intent.putExtras(getIntent());
        intent.putExtra("key_card_info", commentInfo);
        intent.putExtra("key_card_id", cardId);
        intent.putExtra("key_card_type", TextUtils.isEmpty(cardId)
                ? CardAdditionActivity.InfoType.ADD_ID : CardAdditionActivity.InfoType.EDIT_ID);
        DeeplinkUtils.startActivityForResult(this, intent, intent.getIntExtra("__mifi_request_code", 0));
        AppMethodBeat.B(35469);
    }

    private void onUploadResult(IdCardCommentInfo commentInfo, Boolean ok) {
        AppMethodBeat.x(35453);
        // The save callback may arrive off the main thread, so the activity start is posted to the
        // UI thread.
        runOnUiThread(() -> startCardAddition(commentInfo));
        AppMethodBeat.B(35453);
    }

    /**
     * Returns the canonical files directory plus "/document_process" when that folder exists, and
     * null otherwise. For example, a files dir of /data/x/files gives
     * /data/x/files/document_process. If the canonical path fails, the string starts with "null",
     * which then fails the existence check.
     */
    private String getDocumentProcessPath(Context context) {
        AppMethodBeat.x(35417);
        String dstData;
        try {
            dstData = context.getFilesDir().getCanonicalPath();
        } catch (IOException e) {
            e.printStackTrace();
            dstData = null;
        }
        String docProcPath = dstData + File.separator + "document_process";
        if (!FileUtils.exists(docProcPath)) {
            docProcPath = null;
        }
        AppMethodBeat.B(35417);
        return docProcPath;
    }

    /**
     * Reached only through dispatchPickFrontPhoto or dispatchPickBackPhoto, after the permission
     * aspect has handled the call. The front side uses request code 100 and every other side uses
     * 101. If no gallery app can handle the pick intent, a toast is shown instead.
     */
    @NeedPermission("android.permission.READ_MEDIA_IMAGES")
    private void pickPhotoFromAlbum(IDCardAttr.IDCardSide side) {
        AppMethodBeat.x(35277);
        if (side != null) {
            Intent choosePhotoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            try {
                startActivityForResult(choosePhotoIntent,
                        IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT == side ? REQUEST_PICK_FRONT_PHOTO : REQUEST_PICK_BACK_PHOTO);
            } catch (ActivityNotFoundException e) {
                IdCardUiUtils.showToastByResId(this, R.string.open_album_fail);
            }
        }
        // The click is tracked whatever the outcome, and any side other than the front side is
        // reported as "back".
        CardFolderStat.trackAppClick("id_card_photo_select", "IDCardSide",
                IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT == side ? "front" : "back");
        AppMethodBeat.B(35277);
    }

    private void recycleBitmap(Bitmap bitmap) {
        AppMethodBeat.x(35305);
        // A null or already recycled bitmap is skipped, so repeated calls are harmless.
        if ((bitmap != null) && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        AppMethodBeat.B(35305);
    }

    /**
     * The dialog is not cancelable, so it stays until an upload path dismisses it.
     */
    private void showUploadProgress() {
        AppMethodBeat.x(35237);
        progressDialog = new ProgressDialog();
        progressDialog.setMessage(getString(R.string.id_card_uploading));
        progressDialog.setCancelable(false);
        Utils.showDialog(progressDialog, getSupportFragmentManager(), "progress dialog");
        AppMethodBeat.B(35237);
    }

    private void returnToDetect() {
        AppMethodBeat.x(35397);
        Intent intent = new Intent(this, IDCardDetectActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing detect screen and removes the activities
        // above it; this activity then finishes itself.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        DeeplinkUtils.startActivity(IDCardPhotoActivity.this, intent);
        finish();
        AppMethodBeat.B(35397);
    }

    /**
     * Scaling, JPEG encoding and encryption run on the calling UI thread; only the network call is
     * asynchronous. Any Throwable, checked or not, is rethrown unchanged through sneakyThrow.
     */
    private void uploadImages() {
        try {
            AppMethodBeat.x(35370);
            // Both sides get the same 450 by 350 bound before JPEG encoding.
            Bitmap scaledFront = BitmapUtils.scaleUpToMinSize(frontBitmap, 450/* width */, 350/* height */);
            Bitmap scaledBack = BitmapUtils.scaleUpToMinSize(backBitmap, 450/* width */, 350/* height */);

            CardConfig.Settings settings = CardConfig.getSettings();

            byte[] front = BitmapUtils.bitmapToJpegBytes(scaledFront);
            // Both sides are encrypted with the same settings.key, which UploadCallback later uses
            // to decrypt the reply.
            byte[] encryptedFrontImage = CipherUtil.encrypt(front, settings.key);
            byte[] back = BitmapUtils.bitmapToJpegBytes(scaledBack);
            byte[] encryptedBackImage = CipherUtil.encrypt(back, settings.key);

            // If either ciphertext is null, the request is never sent; the failure is logged and
            // the retry or cancel dialog is shown instead.
            if (encryptedFrontImage == null || encryptedBackImage == null) {
                String message = "encryptedFrontImage or encryptedBackImage is null.";
                String[] options = new String[0];
                // The log call goes through MifiLogAspect, wrapped with a join point built from
                // ajc$tjp_0 together with the message and options.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, message, options);
                MifiLogAspect logAspect = MifiLogAspect.aspectOf();
                Object[] closureArgs = {this, message, options, joinPoint};
                logAspect.aroundCallAutoTaggedMifiLog(new PhotoInitClosure(closureArgs).linkClosureAndJoinPoint(4096));
                showUploadErrorDialog(getResources().getString(R.string.id_card_scan_upload_fail));
            } else {
                // Each side goes in its own named part with the fixed file name "no-name", typed
                // as octet-stream because the bytes are ciphertext rather than plain JPEG.
                MultipartBody.Part frontImageBody = MultipartBody.Part
                        .createFormData("frontImage", "no-name",
                                RequestBody.create(MediaType.parse("application/octet-stream"), encryptedFrontImage));

                MultipartBody.Part backImageBody = MultipartBody.Part
                        .createFormData("backImage", "no-name",
                                RequestBody.create(MediaType.parse("application/octet-stream"), encryptedBackImage));

                // enqueue returns at once; the callback also receives settings so it can decrypt
                // with the same key.
                CardService.getInstance().getOCR(settings.ocrCode, frontImageBody, backImageBody)
                        .enqueue(new UploadCallback(this, settings));
            }
            AppMethodBeat.B(35370);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Package-visible so UploadCallback can call it. dismissAllowingStateLoss is used because a
     * network reply can arrive after the activity has saved its state. Retry clears both picks,
     * while Cancel goes back to the detect screen.
     */
    final void showUploadErrorDialog(String msg) {
        AppMethodBeat.x(35391);
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
        }
        Utils.showDialog(new AlertDialog.Builder(IDCardPhotoActivity.this)
                        .setTitle(R.string.id_card_scan_upload_title).setMessage(msg).setCancelable(false)
                        .setPositiveButton(R.string.id_card_pick_upload_retry, this::onRetryClicked)
                        .setNegativeButton(R.string.id_card_scan_upload_cancel, this::onCancelClicked).create(),
                getSupportFragmentManager(), "ScanTimeoutDialog");
        AppMethodBeat.B(35391);
    }

    /**
     * The progress dialog is closed first; saving runs on a worker thread, and its result leads to
     * onUploadResult.
     */
    final void onUploadSuccess(IdCardCommentInfo commentInfo) {
        AppMethodBeat.x(35378);
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
        }
        ThreadUtils.executeWithCallback(this::hasBothImagesSaved, success -> onUploadResult(commentInfo, success));
        AppMethodBeat.B(35378);
    }

    /**
     * The upload button starts disabled with the pressed-style background; restoreState and
     * onActivityResult switch it on once both sides are present.
     */
    private void initView() {
        AppMethodBeat.x(35171);
        portraitLayout = findViewById(R.id.pick_photo_portrait_layout);
        portraitLayout.setOnClickListener(this::onPickPortraitClicked);
        nationalLayout = findViewById(R.id.pick_photo_national_layout);
        nationalLayout.setOnClickListener(this::onPickNationalClicked);
        portraitPreview = findViewById(R.id.pick_photo_portrait_preview);
        nationPreview = findViewById(R.id.pick_photo_nation_preview);
        portraitHint = findViewById(R.id.click_pick_photo_portrait);
        nationalHint = findViewById(R.id.click_pick_photo_nation);

        uploadButton = findViewById(R.id.upload_photo);
        uploadButton.setOnClickListener(this::onUploadClicked);
        uploadButton.setEnabled(false);
        uploadButton.setBackgroundResource(R.drawable.miuisupport_btn_bg_alert_dialog_last_pressed_light);
        AppMethodBeat.B(35171);
    }

    /**
     * On devices below API 26 the input is returned unchanged. Otherwise the document processor is
     * created on first use, the image is rotated by the angle read from the URI's file path, and
     * then the card's corners are detected and cropped. If the processor is unavailable or
     * cropping returns null, the original unrotated input is returned.
     */
    private Bitmap correctImageOrientation(Bitmap bitmap, Uri uri) {
        AppMethodBeat.x(35409);
        Bitmap correctedBitmap = bitmap;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (documentProcess == null) {
                String docProcPath = getDocumentProcessPath(this);
                documentProcess = DocumentProcessLoader.create(docProcPath, docProcPath);
            }
            if (documentProcess != null) {
                // The angle is read from the file behind the URI; 0 means no rotation. For
                // example, a value of 90 rotates the bitmap before corner detection.
                int degree = BitmapUtils.readImageDegree(UriPathUtils.getPath(IDCardPhotoActivity.this.getApplicationContext(), uri));

                if (degree != 0) {
                    bitmap = BitmapUtils.rotateBitmap(bitmap, degree);
                }

                // ROTATE_0 is passed because any needed rotation has already been applied above.
                float[] points = documentProcess.detectCorners(bitmap, DocumentProcess.DocumentType.ID_CARD,
                        DocumentProcess.RotateFlags.ROTATE_0);
                Bitmap correctBitmap = documentProcess.cropByCorners(bitmap, points, DocumentProcess.DocumentType.ID_CARD);
                if (correctBitmap != null) {
                    correctedBitmap = correctBitmap;
                }
            }
        }
        AppMethodBeat.B(35409);
        return correctedBitmap;
    }

    /**
     * Called from finish after super.finish; it drops the URIs and recycles both bitmaps.
     */
    private void clearImages() {
        AppMethodBeat.x(35303);
        frontUri = null;
        backUri = null;
        recycleBitmap(frontBitmap);
        recycleBitmap(backBitmap);
        AppMethodBeat.B(35303);
    }

    /**
     * Must run after initView because it writes to the preview views and the button. On a fresh
     * start, only the card id is read, from the launch intent. On recreation, the id and URIs come
     * from the bundle and each side is decoded again, with the thumbnail bounded by previewSize
     * rather than by the view's size.
     */
    private void restoreState(Bundle savedInstanceState) {
        AppMethodBeat.x(35214);
        if (savedInstanceState == null) {
            cardId = getIntent().getStringExtra("key_card_id");
        } else {
            cardId = savedInstanceState.getString("key_card_id");
            frontUri = savedInstanceState.getParcelable("front_uri");
            backUri = savedInstanceState.getParcelable("back_uri");

            if (frontUri != null) {
                Bitmap front = BitmapUtils.decodeSampledBitmapFromUri(IDCardPhotoActivity.this,
                        frontUri, previewSize, previewSize);

                frontBitmap = BitmapUtils.decodeSampledBitmapFromUri(IDCardPhotoActivity.this,
                        frontUri, previewSize, previewSize);
                portraitPreview.setVisibility(View.VISIBLE);
                portraitHint.setVisibility(View.VISIBLE);
                portraitPreview.setImageBitmap(front);
            }

            if (backUri != null) {
                Bitmap backImage = BitmapUtils.decodeSampledBitmapFromUri(IDCardPhotoActivity.this,
                        backUri, previewSize, previewSize);
                backBitmap = BitmapUtils.decodeSampledBitmapFromUri(IDCardPhotoActivity.this,
                        backUri, previewSize, previewSize);
                nationPreview.setVisibility(View.VISIBLE);
                nationalHint.setVisibility(View.VISIBLE);
                nationPreview.setImageBitmap(backImage);
            }

            // The button is enabled only if both sides decoded again; a URI that no longer decodes
            // leaves it disabled.
            if (frontBitmap != null && backBitmap != null) {
                uploadButton.setEnabled(true);
                uploadButton.setBackgroundResource(R.drawable.miuisupport_btn_bg_alert_dialog_last_light);
            }
        }
        AppMethodBeat.B(35214);
    }

    /**
     * The path is resolved on the UI thread, and the load runs on a worker thread during onCreate;
     * a null path is passed through when the folder is absent.
     */
    private void prepareDocumentProcess() {
        AppMethodBeat.x(35222);
        String dstPath = getDocumentProcessPath(this);
        ThreadUtils.execute(() -> loadDocumentProcess(dstPath));
        AppMethodBeat.B(35222);
    }

    private static void loadDocumentProcess(String dstPath) {
        AppMethodBeat.x(35483);
        DocumentProcessLoader.load(dstPath, dstPath);
        AppMethodBeat.B(35483);
    }

    @SensorsDataInstrumented
    private void onPickPortraitClicked(View v) {
        try {
            AppMethodBeat.x(35531);
            IDCardAttr.IDCardSide side = IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT;
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, side);
            PermissionAspect permissionAspect = PermissionAspect.aspectOf();
            Object[] closureArgs = {this, this, side, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new PhotoFrontSideClosure(closureArgs).linkClosureAndJoinPoint(4112);
            // The @NeedPermission annotation of E is looked up once and cached.
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = IDCardPhotoActivity.class.getDeclaredMethod("pickPhotoFromAlbum", IDCardAttr.IDCardSide.class)
                        .getAnnotation(NeedPermission.class);
                ajc$anno$0 = annotation;
            }
            permissionAspect.aroundCallNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
            // The click is tracked after the permission call returns.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.B(35531);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Same flow as onPickPortraitClicked but for the back side, sharing the same cached annotation
     * field.
     */
    @SensorsDataInstrumented
    private void onPickNationalClicked(View v) {
        try {
            AppMethodBeat.x(35510);
            IDCardAttr.IDCardSide side = IDCardAttr.IDCardSide.IDCARD_SIDE_BACK;
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, side);
            PermissionAspect permissionAspect = PermissionAspect.aspectOf();
            Object[] closureArgs = {this, this, side, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new PhotoBackSideClosure(closureArgs).linkClosureAndJoinPoint(4112);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = IDCardPhotoActivity.class.getDeclaredMethod("pickPhotoFromAlbum", IDCardAttr.IDCardSide.class)
                        .getAnnotation(NeedPermission.class);
                ajc$anno$0 = annotation;
            }
            permissionAspect.aroundCallNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.B(35510);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @SensorsDataInstrumented
    private void onUploadClicked(View v) {
        AppMethodBeat.x(35488);
        // The progress dialog must exist before uploadImages runs, because its error paths dismiss
        // it.
        showUploadProgress();
        uploadImages();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.B(35488);
    }

    @SensorsDataInstrumented
    private void onRetryClicked(DialogInterface dialog, int id) {
        AppMethodBeat.x(35443);
        portraitPreview.setVisibility(View.GONE);
        portraitHint.setVisibility(View.GONE);
        portraitPreview.setImageBitmap(null);
        nationPreview.setVisibility(View.GONE);
        nationalHint.setVisibility(View.GONE);
        nationPreview.setImageBitmap(null);
        frontBitmap = null;
        backBitmap = null;
        frontUri = null;
        backUri = null;
        uploadButton.setEnabled(false);
        uploadButton.setBackgroundResource(R.drawable.miuisupport_btn_bg_alert_dialog_last_pressed_light);
        CardFolderStat.trackAppClick("id_card_photo_fail", "Button", "retry");
        SensorsDataAutoTrackHelper.trackDialog(dialog, id);
        AppMethodBeat.B(35443);
    }

    @SensorsDataInstrumented
    private void onCancelClicked(DialogInterface dialog, int id) {
        AppMethodBeat.x(35422);
        returnToDetect();
        CardFolderStat.trackAppClick("id_card_photo_fail", "Button", "cancel");
        SensorsDataAutoTrackHelper.trackDialog(dialog, id);
        AppMethodBeat.B(35422);
    }

    @Override
    public void finish() {
        AppMethodBeat.x(35292);
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this);
        try {
            super.finish();
            clearImages();
        } finally {
            SideBarAspect.aspectOf().afterFinishActivity(joinPoint);
            AppMethodBeat.B(35292);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        AppMethodBeat.x(35345);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_FRONT_PHOTO || requestCode == REQUEST_PICK_BACK_PHOTO) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri uri = data.getData();
                if(uri != null) {
                    // Two decodes of the same URI: a thumbnail sized to the preview view's current
                    // width and height, and a copy bounded by previewSize that is kept for upload.
                    Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromUri(IDCardPhotoActivity.this,
                            uri, portraitPreview.getWidth(), portraitPreview.getHeight());

                    Bitmap bitmapBig = BitmapUtils.decodeSampledBitmapFromUri(IDCardPhotoActivity.this,
                            uri, previewSize, previewSize);

                    // Only the larger decode decides whether the pick is accepted; if it is null,
                    // the side keeps its previous URI and bitmap.
                    if (bitmapBig != null) {
                        if (requestCode == REQUEST_PICK_FRONT_PHOTO) {
                            portraitPreview.setVisibility(View.VISIBLE);
                            portraitHint.setVisibility(View.VISIBLE);
                            frontUri = uri;
                            portraitPreview.setImageBitmap(bitmap);
                            frontBitmap = bitmapBig;
                        } else {
                            nationPreview.setVisibility(View.VISIBLE);
                            nationalHint.setVisibility(View.VISIBLE);
                            backUri = uri;
                            nationPreview.setImageBitmap(bitmap);
                            backBitmap = bitmapBig;
                        }
                    }
                }

                // Checked on every successful gallery result, even when the URI was null, so the
                // button reflects both sides together.
                if (frontBitmap != null && backBitmap != null) {
                    uploadButton.setEnabled(true);
                    uploadButton.setBackgroundResource(R.drawable.miuisupport_btn_bg_alert_dialog_last_light);
                }
            }
        } else {
            setResult(resultCode, data);
            finish();
        }
        AppMethodBeat.B(35345);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(35150);
        // mDarkThemeMode is set only when snippet 3 returns a Boolean, and this happens before
        // super.onCreate.
        Object result = CustomizedSnippets.execSnippet(3, getApplicationContext());
        if (result instanceof Boolean) {
            mDarkThemeMode = (Boolean) result;
        }
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 1 is the top of the window brightness range from 0 to 1, so the screen runs at full
        // brightness while this activity shows.
        params.screenBrightness = 1;
        getWindow().setAttributes(params);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_id_card_photo);
        setTitle("");
        // The order matters: views must exist before restoreState fills them, and the processor
        // load starts last.
        initView();
        restoreState(savedInstanceState);
        prepareDocumentProcess();
        AppMethodBeat.B(35150);
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.x(35298);
        super.onDestroy();
        DocumentProcessLoader.release(documentProcess);
        AppMethodBeat.B(35298);
    }

    @Override
    public void onHomeSelected() {
        AppMethodBeat.x(35281);
        super.onHomeSelected();
        CardFolderStat.trackAppClick("id_card_photo_back_pressed");
        AppMethodBeat.B(35281);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        AppMethodBeat.x(35311);
        // Bitmaps are not saved; restoreState decodes them again from these URIs.
        super.onSaveInstanceState(outState);
        outState.putString("key_card_id", cardId);
        outState.putParcelable("front_uri", frontUri);
        outState.putParcelable("back_uri", backUri);
        AppMethodBeat.B(35311);
    }

    /**
     * Sends the message and options to MifiLog.d; the activity and join-point arguments are not
     * used.
     */
    static final void logMifiMessage(IDCardPhotoActivity photoActivity, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(35549);
        MifiLog.d(message, options);
        AppMethodBeat.B(35549);
    }

    /**
     * Invokes pickPhotoFromAlbum on the target with the given side; the first and last arguments
     * are not used.
     */
    static final void dispatchPickFrontPhoto(IDCardPhotoActivity photoActivity, IDCardPhotoActivity target, IDCardAttr.IDCardSide side, JoinPoint joinPoint) {
        AppMethodBeat.x(35552);
        target.pickPhotoFromAlbum(side);
        AppMethodBeat.B(35552);
    }

    static final void dispatchPickBackPhoto(IDCardPhotoActivity photoActivity, IDCardPhotoActivity target, IDCardAttr.IDCardSide side, JoinPoint joinPoint) {
        AppMethodBeat.x(35555);
        target.pickPhotoFromAlbum(side);
        AppMethodBeat.B(35555);
    }

    /**
     * Builds the four static parts: one for the finish execution, one for the MifiLog.d call, and
     * one for each pickPhotoFromAlbum call site.
     */
    private static void initStaticParts() {
        AppMethodBeat.x(35575);
        Factory factory = new Factory("IDCardPhotoActivity.java", IDCardPhotoActivity.class);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "finish", "com.xiaomi.jr.card.detect.IDCardPhotoActivity", "", "", "", "void"), 214);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 293);
        ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("2", "pickPhotoFromAlbum", "com.xiaomi.jr.card.detect.IDCardPhotoActivity", "com.megvii.idcardquality.bean.IDCardAttr$IDCardSide", "side", "", "void"), 138);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("2", "pickPhotoFromAlbum", "com.xiaomi.jr.card.detect.IDCardPhotoActivity", "com.megvii.idcardquality.bean.IDCardAttr$IDCardSide", "side", "", "void"), 136);
        AppMethodBeat.B(35575);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }

    /**
     * The unchecked generic cast lets a checked Throwable escape a method with no throws clause.
     * It never returns normally; the RuntimeException return type only allows callers to write
     * "throw sneakyThrow(t)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Shared by both pick handlers because both target the same pickPhotoFromAlbum method; it is
     * filled on the first click.
     */
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
}
