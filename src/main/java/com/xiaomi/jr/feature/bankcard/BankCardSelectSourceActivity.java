/*
 * Screen that lets the user take a card image from the gallery or from CameraActivity, then
 * uploads it encrypted. Clicks on the picture or camera buttons request the needed permission,
 * then open the source with request code 49 or 48. onActivityResult shows a progress dialog and
 * runs the upload on a background task. uploadBitmap posts processId and partnerId from the
 * launching Intent together with the encrypted image. It then returns to the UI thread, either to
 * set RESULT_OK with a BankcardScanResponse extra or to finish without a result. A camera image's
 * file is deleted in onDestroy.
 */
package com.xiaomi.jr.feature.bankcard;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import certapi.ApiConfig;
import api.JsonResponseParser;
import cert.http.CertHttpManager;
import com.xiaomi.jr.common.utils.BitmapUtils;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.NetworkUtils;
import com.xiaomi.jr.common.utils.Utils;
import crypto.CipherUtil;
import crypto.KeyWrapper;
import guide.InnerScreenTipListener;
import guide.OuterScreenTipListener;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.permission.NeedPermission;
import com.xiaomi.jr.permission.PermissionManager;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class BankCardSelectSourceActivity extends FragmentActivity {
	private ProgressDialog progressDialog;
	private String processId;
	private String partnerId;
	/**
	 * Path of the photo written by CameraActivity. It is set only on the camera route and is used
	 * both to decode the image and to delete the file on destroy.
	 */
	private String imagePath;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		AppMethodBeat.n(this, hasFocus);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		AppMethodBeat.x(50577);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_select_source);
		// Tapping the outer area closes the screen, the same as the close button.
		findViewById(R.id.outer).setOnClickListener(this::onOuterClick);
		final Intent intent = getIntent();
		if (null != intent) {
			partnerId = intent.getStringExtra("partnerId");
			processId = intent.getStringExtra("processId");
		}
		findViewById(R.id.close).setOnClickListener(this::onCloseClick);
		findViewById(R.id.picture).setOnClickListener(this::onPictureClick);
		findViewById(R.id.camera).setOnClickListener(this::onCameraClick);
		AppMethodBeat.B(50577);
	}

	@NeedPermission(value = Manifest.permission.READ_MEDIA_IMAGES)
	void openGallery() {
		AppMethodBeat.x(50582);
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, 49);
		// The source choices are hidden once a picker is launched. They are never shown again,
		// because both routes in onActivityResult end by finishing the screen.
		hideView();
		AppMethodBeat.B(50582);
	}

	@NeedPermission(value = Manifest.permission.CAMERA)
	void openCamera() {
		AppMethodBeat.x(50587);
		startActivityForResult(new Intent(this, CameraActivity.class), 48);
		hideView();
		AppMethodBeat.B(50587);
	}

	/**
	 * Runs a @NeedPermission method as its advice runs it: once the permission is granted; on
	 * denial it does not run.
	 */
	private void withPermission(String permission, Runnable method) {
		PermissionManager.requestPermissions(this, new String[]{permission}, new com.xiaomi.jr.permission.Request.Callback() {
			@Override
			public void onGranted() {
				method.run();
			}

			@Override
			public void onDenied(String[] deniedPermissions) {
			}
		});
	}

	private void hideView() {
		AppMethodBeat.x(50591);
		findViewById(R.id.view).setVisibility(View.GONE);
		AppMethodBeat.B(50591);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		AppMethodBeat.x(50622);
		super.onActivityResult(requestCode, resultCode, data);
		// 48 is the camera route: CameraActivity returns the saved file path in
		// bankcard_image_path. A cancel or missing data finishes without a result, which BankCard
		// reports as a failed scan.
		if (48 == requestCode) {
			if (RESULT_OK == resultCode && null != data) {
				imagePath = data.getStringExtra("bankcard_image_path");
				showProgressDialog();
				FeatureResponder.runAsync(this::uploadSavedImage);
			} else {
				finish();
			}
		} else if (49 == requestCode) {
			if (RESULT_OK == resultCode && null != data && null != data.getData()) {
				showProgressDialog();
				FeatureResponder.runAsync(() -> uploadPickedImage(data));
			} else {
				finish();
			}
		}
		AppMethodBeat.B(50622);
	}

	@Override
	protected void onDestroy() {
		AppMethodBeat.x(50603);
		super.onDestroy();
		// Only the camera route sets imagePath, so gallery picks skip deletion. Deletion runs in
		// the background after the screen is gone.
		if (!TextUtils.isEmpty(imagePath)) {
			FeatureResponder.runAsync(this::deleteImageFile);
		}
		// Dismissing here keeps the dialog from outliving the window when the activity finishes
		// while it is showing.
		if (null != progressDialog) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		AppMethodBeat.B(50603);
	}

	private void showProgressDialog() {
		AppMethodBeat.x(50608);
		progressDialog = new ProgressDialog(this);
		// The dialog is not cancelable, so the user waits until uploadBitmap finishes the
		// activity.
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getString(R.string.bankcard_identifying));
		progressDialog.show();
		AppMethodBeat.B(50608);
	}

	private void uploadPickedImage(Intent data) {
		AppMethodBeat.x(50686);
		final Bitmap bitmap = BitmapUtils.decodeThumbnailFromUri(getApplicationContext(), data.getData());
		uploadBitmap(bitmap);
		AppMethodBeat.B(50686);
	}

	private void uploadSavedImage() {
		AppMethodBeat.x(50694);
		final Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
		uploadBitmap(bitmap);
		AppMethodBeat.B(50694);
	}

	private void deleteImageFile() {
		AppMethodBeat.x(50700);
		final File imageFile = new File(imagePath);
		if (imageFile.exists()) {
			imageFile.delete();
		}
		AppMethodBeat.B(50700);
	}

	private void uploadBitmap(Bitmap bitmap) {
		AppMethodBeat.x(50673);
		// Runs on a background task, so every exit returns to the UI thread through runOnUiThread
		// before finishing.
		if (!NetworkUtils.isConnected(getApplicationContext())) {
			Utils.showToast(getApplicationContext(), R.string.error_msg_no_network);
			runOnUiThread(this::finish);
			AppMethodBeat.B(50673);
			return;
		}
		try {
			MifiLog.d("bitmap image size is=" + bitmap.getByteCount());
			final String mapKey = CipherUtil.generateKey();
			// the random AES key is sent wrapped with the server key
			final String pass = KeyWrapper.encrypt(KeyWrapper.decodeKey(ApiConfig.publicKey), mapKey);

			final JSONObject json = new JSONObject();
			// The image is compressed to JPEG bytes, encrypted with the generated key and sent
			// inside a JSON string as the data form field, with the wrapped key in pass.
			json.put("bankcardPic", CipherUtil.encrypt("AES/ECB/PKCS5Padding", BitmapUtils.bitmapToJpegBytes(bitmap), mapKey));

			final FormBody.Builder formBuilder = new FormBody.Builder()
					.add("processId", processId)
					.add("partnerId", partnerId)
					.add("pass", pass)
					.add("data", json.toString());
			final Request httpRequest = new Request.Builder()
					.url(BankCardConstants.URL_SCAN_BANDCARD)
					.post(formBuilder.build())
					.build();
			final Response response = CertHttpManager.getInstance(getApplicationContext()).getClient().newCall(httpRequest).execute();
			final BankcardScanResponse responseObj = JsonResponseParser.parse(response, BankcardScanResponse.class);

			// A null parse result is still passed on. BankCard then sees RESULT_OK with no parcel
			// and reports a failed scan.
			runOnUiThread(() -> returnScanResult(responseObj));
		} catch (Exception e) {
			MifiLog.w("uploadImage", e);
			// Any failure, including one while encrypting or a network error from execute, closes
			// the screen without a result.
			runOnUiThread(this::finish);
		}
		AppMethodBeat.B(50673);
	}

	private void returnScanResult(BankcardScanResponse responseObj) {
		AppMethodBeat.x(50682);
		Intent intent = new Intent();
		intent.putExtra("bankcard_scan_response", responseObj);
		// The extra key must match the one BankCard reads in its event.
		setResult(RESULT_OK, intent);
		finish();
		AppMethodBeat.B(50682);
	}

	@SensorsDataInstrumented
	private void onOuterClick(View view) {
		AppMethodBeat.x(50744);
		finish();
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
		AppMethodBeat.B(50744);
	}

	@SensorsDataInstrumented
	private void onCloseClick(View view) {
		AppMethodBeat.x(50740);
		finish();
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
		AppMethodBeat.B(50740);
	}

	@SensorsDataInstrumented
	private void onPictureClick(View view) {
		AppMethodBeat.x(50735);
		withPermission(Manifest.permission.READ_MEDIA_IMAGES, this::openGallery);
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
		AppMethodBeat.B(50735);
	}

	@SensorsDataInstrumented
	private void onCameraClick(View view) {
		AppMethodBeat.x(50721);
		// The camera is refused while InnerScreenTipListener or OuterScreenTipListener reports its
		// mode enabled. A long toast is shown instead, and no permission is requested.
		if (InnerScreenTipListener.isInnerScreenEnabled(this)) {
			Utils.showToast(this, R.string.user_guide_inner_tip, Toast.LENGTH_LONG);
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
			AppMethodBeat.B(50721);
			return;
		}
		if (OuterScreenTipListener.isOuterScreenEnabled(this)) {
			Utils.showToast(this, R.string.user_guide_normal_tip, Toast.LENGTH_LONG);
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
			AppMethodBeat.B(50721);
			return;
		}
		withPermission(Manifest.permission.CAMERA, this::openCamera);
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
		AppMethodBeat.B(50721);
	}
}
