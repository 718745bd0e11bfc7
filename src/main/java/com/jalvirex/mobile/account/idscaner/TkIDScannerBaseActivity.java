package com.jalvirex.mobile.account.idscaner;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.pelrofen.idcardscan.sdk.IDCardScanEngine;
import com.pelrofen.idcardscan.sdk.ResultData;

import java.io.IOException;

/**
 * The ID-card scanning page: the back camera's preview under the subclass's custom view. Once the
 * engine accepts the app key, each preview frame goes to it while in auto (scan) mode, until
 * onRecognizeResult takes a result; in take mode takeMyPicture hands the photo on as the result.
 */
public abstract class TkIDScannerBaseActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {
	protected boolean isAutoMode = true;
	private final IDCardScanEngine engine = new IDCardScanEngine();
	private boolean engineReady;
	private boolean recognizing;
	private SurfaceView mSurfaceView;
	private Camera mCamera;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		FrameLayout root = new FrameLayout(this);
		mSurfaceView = new SurfaceView(this);
		mSurfaceView.getHolder().addCallback(this);
		root.addView(mSurfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		root.addView(getCustomView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(root);
		final String appKey = getAppKey();
		new AsyncTask<Void, Void, Integer>() {
			@Override
			protected Integer doInBackground(Void... voids) {
				return engine.init(TkIDScannerBaseActivity.this, appKey);
			}

			@Override
			protected void onPostExecute(Integer code) {
				if (code != IDCardScanEngine.AUTH_SUCCESS) {
					onInitError(code);
				} else {
					engineReady = true;
				}
			}
		}.execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			mCamera = Camera.open();
			mCamera.setDisplayOrientation(90);
			mCamera.setPreviewDisplay(mSurfaceView.getHolder());
			mCamera.startPreview();
			mCamera.setOneShotPreviewCallback(this);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "无法连接到相机,请检查权限设置", Toast.LENGTH_LONG).show();
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mCamera != null) {
			Camera camera = mCamera;
			mCamera = null;
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			camera.release();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The init and recognize tasks run one at a time on AsyncTask's serial executor; the
		// release waits there behind any that is still using the engine.
		AsyncTask.SERIAL_EXECUTOR.execute(engine::release);
	}

	@Override
	public void onPreviewFrame(final byte[] data, Camera camera) {
		if (!isAutoMode || !engineReady || recognizing) {
			resumePreviewCallback();
			return;
		}
		recognizing = true;
		final Camera.Size size = camera.getParameters().getPreviewSize();
		new AsyncTask<Void, Void, ResultData>() {
			@Override
			protected ResultData doInBackground(Void... voids) {
				return engine.recognize(data, size.width, size.height, getImageFolder());
			}

			@Override
			protected void onPostExecute(ResultData result) {
				recognizing = false;
				if (result == null || !onRecognizeResult(result)) {
					resumePreviewCallback();
				}
			}
		}.execute();
	}

	private void resumePreviewCallback() {
		if (mCamera != null && !isFinishing()) {
			mCamera.setOneShotPreviewCallback(this);
		}
	}

	protected void setAutoMode(boolean autoMode) {
		isAutoMode = autoMode;
		resumePreviewCallback();
	}

	/** Takes a photo and hands its JPEG bytes on through ImageState, as a result without OCR data. */
	protected void takeMyPicture() {
		if (mCamera == null) {
			return;
		}
		mCamera.takePicture(null, null, new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] jpeg, Camera camera) {
				ImageState.getImageState().setImageBytes(jpeg);
				setResult(Activity.RESULT_OK, new Intent().putExtra(TkIDScannerActivity.EXTRA_KEY_RESULT_TYPE, TkIDScannerActivity.RESULT_TYPE_OCR));
				finish();
			}
		});
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			if (mCamera != null) {
				mCamera.setPreviewDisplay(holder);
				mCamera.startPreview();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mCamera != null) {
			mCamera.stopPreview();
		}
	}

	protected abstract View getCustomView();

	protected abstract String getAppKey();

	protected abstract void onInitError(Integer errorCode);

	protected abstract String getImageFolder();

	protected abstract boolean onRecognizeResult(ResultData result);
}
