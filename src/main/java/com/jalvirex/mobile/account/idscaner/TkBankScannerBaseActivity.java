/*
 * Abstract portrait activity that scans bank cards with the back camera and a CCREngine. onCreate
 * builds the views, picks the camera and starts engine init in the background. onResume opens the
 * camera and arms a one-shot preview callback. Each frame then passes from onPreviewFrame into
 * DetectThread's single-slot queue, and that thread re-arms the callback only after it has
 * processed the frame, so at most one frame is in flight. Handler message 100 drives periodic
 * autofocus, onPause releases the camera, and onDestroy stops the thread before the engine is
 * released. Subclasses supply the overlay view, the init-error handling and the decision on each
 * recognition result.
 */
package com.jalvirex.mobile.account.idscaner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelrofen.ccrengine.CCREngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Subclasses must implement getCustomView, which is called during onCreate, plus onInitError and
 * onRecognizeResult. Both of the latter run with results produced by the shared ccr engine.
 */
public abstract class TkBankScannerBaseActivity extends Activity implements
		Camera.PreviewCallback {
	public static final String EXTRA_KEY_APP_KEY = "EXTRA_KEY_APP_KEY";
	public static final String EXTRA_KEY_RESULT_TYPE = "result_type";
	/**调用者是否需要传图张卡号的图片，需要的话传递此参数*/
	public static final String EXTRA_KEY_GET_NUMBER_IMG = "EXTRA_KEY_GET_NUMBER_IMG";
	/**
	 * 横屏/竖屏
	 */
	public static final String EXTRA_KEY_ORIENTATION = "EXTRA_KEY_ORIENTATION";
	/**
	 * 返回结果为识别到的银行卡信息
	 */
	public static final int RESULT_TYPE_OCR_RESULT = 0;
	/**
	 * 返回结果为图片路径(Uri.toString)
	 */
	public static final int RESULT_TYPE_IMG_URI = 1;
	/**
	 * 返回结果为图片数据(byte[])
	 *
	 */
	public static final int RESULT_TYPE_IMG_DATA = 2;
	private RelativeLayout mRootView;
	private Preview mPreview;
	private final String TAG = "ISCardScanActivity";
	/**
	 * Only gates the dump of the flattened camera parameters in Preview.surfaceChanged.
	 */
	private boolean mDebugMode = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 进入全屏模式
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		                       // 去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		//切换到沉浸式模式
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		// 初始化变量
		initMyViews();
		initData();
		initListener();

		// The engine object exists before init runs, so callers never see a null ccr. Its init
		// finishes asynchronously, though, so the first frames may reach it before init has
		// completed.
		ccr = new CCREngine();
		Intent intent = getIntent();
		String key = intent.getStringExtra(EXTRA_KEY_APP_KEY);
		// When true, recognizeCard also crops the card-number region out of the frame and passes
		// it to onRecognizeResult. When false, it passes null instead.
		returnNumberImg = intent.getBooleanExtra(EXTRA_KEY_GET_NUMBER_IMG, false);
		checkAppKey(key);
	}

	/**
	 * ccr.init runs on AsyncTask's default serial executor. onPostExecute runs on the main thread,
	 * and any nonzero code there goes to onInitError. onDestroy queues the engine release on the
	 * same executor, so the release cannot run ahead of this init.
	 */
	private void checkAppKey(final String appKey) {
		new AsyncTask<Void, Void, Integer>() {
			@Override
			protected Integer doInBackground(Void... voids) {
				return ccr.init(TkBankScannerBaseActivity.this, appKey);
			}

			@Override
			protected void onPostExecute(Integer integer) {
				if (integer != 0) {
					onInitError(integer);
				}
			}
		}.execute();
	}

	private void initMyViews() {
		mPreview = new Preview(this);
		mRootView = new RelativeLayout(this);
		mRootView.setBackgroundColor(Color.parseColor("#89000000"));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mRootView.addView(mPreview, params);
		// Both children fill the root. The overlay is added second, so it draws above the camera
		// surface.
		mRootView.addView(getCustomView(), params);
		setContentView(mRootView);
	}

	private CCREngine ccr;

	/**
	 * Any failure here, such as camera access being refused, shows a toast and finishes the
	 * activity.
	 */
	private void initData() {
		try {
			numberOfCameras = Camera.getNumberOfCameras();
			Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
			// If several back cameras exist, the last one wins. If there is none, defaultCameraId
			// keeps its default of 0.
			for (int i = 0; i < numberOfCameras; i++) {
				Camera.getCameraInfo(i, cameraInfo);
				if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					defaultCameraId = i;
				}
			}
			final String dir = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			// The return value of mkdir is ignored, so an existing or uncreatable folder is not
			// treated as an error.
			File mPictorialCacheFile = new File(dir + "/bcs");
			mPictorialCacheFile.mkdir();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "无法连接到相机,请检查权限设置", Toast.LENGTH_LONG).show();
			finish();
		}
	}

	/**
	 * Tapping the preview asks for one autofocus pass. When the camera has already been released
	 * in onPause, mCamera is null and the tap only reaches the tracking call.
	 */
	private void initListener() {
		mPreview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					if (mCamera != null) {
						mCamera.autoFocus(null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}

		});
	}

	/**
	 * Detects the border of the card
	 *
	 * @param input
	 *            The YUV image data
	 * @param width
	 *            The image width
	 * @param height
	 *            The image height
	 * @param roi_left
	 *            The ROI left bound
	 * @param roi_top
	 *            The ROI top bound
	 * @param roi_right
	 *            The ROI right bound
	 * @param roi_bottom
	 *            The ROI bottom bound
	 * @return The card border points[leftTopY, leftTopX, RightTopY, RightTopX,
	 *         RightBottomY, RightBottomX, Left BottomY, Left BottomX], NULL if
	 *         no card is found in the image
	 */
	private int[] detectBorder(byte[] input, int width, int height,
			int roi_left, int roi_top, int roi_right, int roi_bottom) {
		return ccr.detectBorder(input, width, height, roi_left, roi_top,
				roi_right, roi_bottom);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (ccr != null) {
			// The release waits on the serial executor of the init task, and for the detect
			// thread, which the stopRun below ends after its current frame.
			final DetectThread detectThread = mDetectThread;
			AsyncTask.SERIAL_EXECUTOR.execute(() -> {
				try {
					if (detectThread != null) {
						detectThread.join();
					}
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				ccr.release();
			});
		}
		if (mDetectThread != null) {
			mDetectThread.stopRun();
		}
		// Stops the autofocus loop that the handler keeps rescheduling.
		mHandler.removeMessages(100);
	}

	private int defaultCameraId;
	private int numberOfCameras;
	private Camera mCamera;
	private boolean returnNumberImg;

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Opened on every resume, because onPause releases it. The one-shot callback must then
			// be armed again, since it belongs to the old camera object.
			mCamera = Camera.open(defaultCameraId);
			mPreview.setCamera(mCamera);
			// 设置预览方向
			setDisplayOrientation();
			mCamera.setOneShotPreviewCallback(TkBankScannerBaseActivity.this);
			// False on the first resume, where the surface callbacks do the setup themselves. On
			// later resumes the surface may still exist, so its callbacks will not fire again, and
			// the new camera is attached and started by calling them directly. surfaceDestroyed
			// clears the flag whenever the surface goes away.
			if (mNeedInitCameraInResume) {
				mPreview.surfaceCreated(mPreview.mHolder);
				mPreview.surfaceChanged(mPreview.mHolder, 0, mPreview.mSurfaceView.getWidth(), mPreview.mSurfaceView.getHeight());
			}
			if (mDetectThread != null) {
				mHandler.removeMessages(100);
				mHandler.sendEmptyMessageDelayed(100, 100);
			}
			// Set after the first pass through onResume, so later resumes re-run the surface
			// setup.
			mNeedInitCameraInResume = true;
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "无法连接到相机,请检查权限设置", Toast.LENGTH_LONG).show();
			finish();
		}
	}

	/**
	 * The formula (sensor orientation − display rotation + 360) % 360 turns the sensor's mounting
	 * angle into a preview rotation. For example, a sensor at 90 with display rotation 0 gives 90,
	 * and with rotation 90 it gives 0.
	 */
	protected void setDisplayOrientation() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(defaultCameraId, info);
		int rotation = getWindowManager().getDefaultDisplay().getRotation();
		int degrees = 0;
		switch (rotation) {
			case Surface.ROTATION_0:
				degrees = 0;
				break;
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
		}
		int result = (info.orientation - degrees + 360) % 360;
		mCamera.setDisplayOrientation(result);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mCamera != null) {
			// mCamera is cleared before release. The handler, the click listener and
			// resumePreviewCallback all test it for null, so they stop touching the camera.
			Camera mTempPreviewCamera = mCamera;
			mCamera = null;
			mTempPreviewCamera.setOneShotPreviewCallback(null);
			mPreview.setCamera(null);
			mTempPreviewCamera.release();
		}
	}

	/**
	 * Message 100 triggers one autofocus pass, then requeues itself after 2000 ms as long as a
	 * camera is open. Clearing mCamera in onPause therefore ends the loop.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 100) {
				try {
					if (mCamera != null) {
						mCamera.autoFocus(null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (mCamera != null) {
					mHandler.sendEmptyMessageDelayed(100, 2000);
				}
			}
			super.handleMessage(msg);
		}
	};
	private DetectThread mDetectThread;
	private boolean mNeedInitCameraInResume = false;

	/**
	 * Runs once per armed one-shot callback. A new detect thread is started whenever none is
	 * alive, for example after the previous thread returned on a successful recognition. The
	 * autofocus loop is restarted at the same time.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		Camera.Size size = parameters.getPreviewSize();

		if (mDetectThread == null || !mDetectThread.isAlive()) {
			mDetectThread = new DetectThread();
			mDetectThread.start();
			mHandler.removeMessages(100);
			mHandler.sendEmptyMessageDelayed(100, 100);
		}
		// The size is read from the live camera parameters, so detection uses the preview size the
		// camera actually applied.
		mDetectThread.addDetect(data, size.width, size.height);
	}

	/**
	 * Consumer of preview frames. It computes a fixed region of interest from the first frame's
	 * size, detects the card border, checks it against that region and attempts recognition. It
	 * ends on the one-byte stop marker, on an exception, or once a recognition result is accepted.
	 */
	class DetectThread extends Thread {
		int continue_match_time = 0;
		int width, height;
		/**
		 * Capacity 1 holds a single pending frame. Because width and height are written before the
		 * handoff, the put/take pair also makes those values visible to this thread.
		 */
		ArrayBlockingQueue<byte[]> mPreviewQueue = new ArrayBlockingQueue<byte[]>(
				1);

		/**
		 * A one-byte array is the stop marker. Real NV21 frames are always longer, so run tells
		 * the two apart by length.
		 */
		public void stopRun() {
			addDetect(new byte[1], -1, -1);
		}

		@Override
		public void run() {
			float top = -1, bottom = -1, left = -1, right = -1;
			try {
				while (true) {

					byte[] data = mPreviewQueue.take();// take() 有数据提取后会立即删除数据

					if (data.length == 1) {
						return;
					}

					// The region is computed once, from the first frame's size. For height 720 and
					// width 1280: top 90, bottom 630, span (540)/0.618 ≈ 873.8, left ≈ 203.1,
					// right ≈ 1076.9. The call below then passes roughly (203, 90, 1076, 630).
					if (top < 0) {// -1时直接初始化,入队引用,后续相同
						// 图像上最小的有效区域
						top = height * 0.125f;
						bottom = height - top;// 下
						float temp = ((height - top) - top) / 0.618f;// 宽
						left = (width - temp) / 2;// 左
						right = width - left;// 右
					}
					Log.e(TAG, "XXXXXXX " + width + ", " + height + "- [ "
									+ left + ", " + (height - bottom) + ", "
									+ right + ", " + (height - top) + "]");

					long time0 = System.currentTimeMillis();
					// 检测 - (data, width, height, roi_left, roi_top,roi_right, roi_bottom)
					int[] ret = detectBorder(data, width, height,
							(int) left, (int) (height - bottom),
							(int) right, (int) (height - top));
					long time1 = System.currentTimeMillis();
					Log.e(TAG, "DetectCard retXX " + ret + "  "
							+ (time1 - time0) + "           " + Arrays.toString(ret));
					// A null result means no border was found. That frame goes straight to
					// resumePreviewCallback without attempting recognition.
					if (ret == null) {
						mPreview.showBorder(null, false);
					} else {
						// xx keeps the engine's unmodified corners for ImageState. The two loops
						// below then rewrite ret in place.
						int[] xx = new int[8];
						Log.e(TAG, Arrays.toString(ret));
						for (int i = 0; i < 4; i++) {
							xx[2 * i] = ret[2 * i];
							xx[2 * i + 1] = ret[2 * i + 1];
							int temp = ret[2 * i];
							ret[2 * i] = height - ret[2 * i + 1];
							ret[2 * i + 1] = temp;
						}
						// Each pass maps a pair (a, b) to (height − b, a), so together they give
						// (height − a, height − b). For height 720, the pair (100, 200) becomes
						// (520, 100) and then (620, 520).
						for (int i = 0; i < 4; i++) {
							int temp = ret[2 * i + 0];
							// 左上 <- 右上, 左下 <- 左上, 右上 <- 右下, 右下 <- 左下
							ret[2 * i + 0] = height - ret[2 * i + 1];
							ret[2 * i + 1] = temp;
						}
						ImageState.getImageState().setDetectBorderCorners(xx);
						// 匹配到识别框
						boolean mIsFullCardMatch = isMatch((int) top,
								(int) left, (int) bottom, (int) right, ret);
						// Recognition below is attempted on every frame with a detected border,
						// whether or not isMatch succeeded.
						mPreview.showBorder(ret, mIsFullCardMatch);
						if (mIsFullCardMatch) {
							Log.e(TAG, "匹配识别 ");
						}
						System.currentTimeMillis();
						// Returning ends the thread without re-arming the preview callback, so no
						// further frames arrive for this activity.
						if (recognizeCard(data, width, height))
							return;
					}

					resumePreviewCallback();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * @param ret       [ corner[0], corner[1]-左上, corner[2], corner[3]-右上,
		 *                  corner[4], corner[5]-右下, corner[6], corner[7]-左下 ]
		 */
		public boolean isMatch(int top, int left, int bottom, int right,
							   int[] ret) {
			// Counts how many of the four rewritten corners lie within 120 pixels of the region
			// corners on both coordinates. For example, a corner at (95, 210) matches a region
			// corner at (90, 203).
			int tc = 0;
			int threshold = 120;
			if ((Math.abs(top - ret[6]) < threshold)
					&& (Math.abs(left - ret[7]) < threshold))
				tc++;
			if ((Math.abs(bottom - ret[0]) < threshold)
					&& (Math.abs(left - ret[1]) < threshold))
				tc++;
			if ((Math.abs(bottom - ret[2]) < threshold)
					&& (Math.abs(right - ret[3]) < threshold))
				tc++;
			if ((Math.abs(top - ret[4]) < threshold)
					&& (Math.abs(right - ret[5]) < threshold))
				tc++;
			Log.d(TAG, "inside " + Arrays.toString(ret) + " <>" + top + ", " + left
					+ ", " + bottom + ", " + right + "           " + tc);
			// A match needs three or four corners. Two or fewer resets the consecutive-match
			// counter to zero.
			if (tc > 2) {
				if (++continue_match_time >= 1) {// 数据相似度较高
					return true;
				} else {
					return false;
				}
			} else {
				continue_match_time = 0;// 连续失败
			}
			return false;
		}

		/**
		 * A width of -1, as sent by stopRun, keeps the stored size. The add call throws
		 * IllegalStateException if a frame is already waiting in the queue.
		 */
		public void addDetect(byte[] imgData, int width, int height) {
			Log.e(TAG, "xxx adddetect " + width + " " + height);
			if (width > 0) {
				this.width = width;
				this.height = height;
			}
			mPreviewQueue.add(imgData);
		}
	}

	/**
	 * 再次启动预览回调功能,让系统回调并调用<br/>
	 * setPreviewCallback(PreviewCallback cb)或setOneShotPreviewCallback(PreviewCallback cb).<br/>
	 * 通过setPreviewCallback(PreviewCallback cb)接口属性的回调函数onPreviewFrame(byte[] data, Camera camera)
	 * 获得的只是数据.设置了通过setOneShotPreviewCallback(cb)得到的数据后需要再次调用这个方法设置返回
	 */
	private void resumePreviewCallback() {
		// Reads mCamera into a local once, so a concurrent onPause clearing the field cannot cause
		// a null dereference between the check and the call.
		Camera camera = mCamera;
		// The callback is not re-armed while the activity is finishing. RuntimeExceptions, such as
		// calls on an already released camera, are printed and ignored.
		if (camera != null && !isFinishing()) {
			try {
				camera.setOneShotPreviewCallback(TkBankScannerBaseActivity.this);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	/***
	 * 检测卡号
	 */
	private boolean recognizeCard(byte[] data, int width, int height) {
		// Only a code greater than zero counts as a recognition. A null result or a code of zero
		// or less returns false, and the detect loop continues.
		CCREngine.ResultData r = ccr.recognize(data, width, height);
		// The number image stays null unless the caller asked for it and the JPEG round trip
		// produced a bitmap.
		if (r != null && r.getCode() > 0) {
			Bitmap numberImage = null;
			if(returnNumberImg) {
				Bitmap bitmap = getCardImg(data, width, height);
				if (bitmap != null) {
					numberImage = getNumberImg(bitmap, r.getCardNumPos());
				}
			}
			Log.e(TAG, "匹配识别到result " + r.toString());
			if (onRecognizeResult(r,numberImage)){
				return true;
			}
		}
		return false;
	}

	/**
	 * Converts the NV21 preview frame to a Bitmap by compressing it to JPEG at quality 80 and
	 * decoding the result. Any failure returns null.
	 */
	private static Bitmap getCardImg(byte[] data, int width, int height) {
		Bitmap bitmap = null;
		try {
			YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, width, height, null);
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			yuvImage.compressToJpeg(new Rect(0, 0, width, height), 80, os);
			byte[] jData = os.toByteArray();
			bitmap = BitmapFactory.decodeByteArray(jData, 0, jData.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	private static Bitmap getNumberImg(Bitmap oriBitmap, int[] cardNumPos) {
		Bitmap bitmap = null;
		try {
			// cardNumPos is read as four x,y pairs, and the bounding box takes the outermost
			// values. For pairs (10,20),(110,22),(112,60),(8,58), the box is left 8, top 20, right
			// 112, bottom 60.
			int left = Math.min(cardNumPos[0],cardNumPos[6]);
			int right = Math.max(cardNumPos[2], cardNumPos[4]);
			int top = Math.min(cardNumPos[1],cardNumPos[3]);
			int bottom = Math.max(cardNumPos[5],cardNumPos[7]);
			Rect r = new Rect(left, top, right, bottom);
			// createBitmap throws if the box extends outside the frame or has zero size. That
			// exception is caught, and the method returns null.
			bitmap = Bitmap.createBitmap(oriBitmap, Math.min(r.left, r.right),
					Math.min(r.top, r.bottom), Math.abs(r.right - r.left),
					Math.abs(r.bottom - r.top));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Returning true stops the detect thread, and with it any further frames. Returning false
	 * keeps scanning. numberBitmap may be null.
	 */
	protected abstract boolean onRecognizeResult(CCREngine.ResultData data, Bitmap numberBitmap);

	/**
	 * Receives the nonzero code returned by ccr.init, on the main thread.
	 */
	protected abstract void onInitError(Integer integer);

	/**
	 * Called once from onCreate, before the camera or the engine exists.
	 */
	protected abstract View getCustomView();

	/**
	 * Hosts the camera SurfaceView, picks preview and picture sizes during measure, centres the
	 * surface during layout and drives the camera from the surface callbacks.
	 */
	class Preview extends ViewGroup implements SurfaceHolder.Callback {
		Camera mPreviewCamera;
		SurfaceView mSurfaceView;
		SurfaceHolder mHolder;
		Camera.Size mPreviewSize;
		Camera.Size mPictureSize;
		List<Camera.Size> mSupportedPreviewSizes;
		List<Camera.Size> mSupportedPictureSizes;

		public void showBorder(int[] border, boolean mIsFullCardMatch) {

		}

		Preview(Context context) {
			super(context);
			mSurfaceView = new SurfaceView(context);
			addView(mSurfaceView);

			mHolder = mSurfaceView.getHolder();
			mHolder.addCallback(this);

		}

		/**
		 * Passing null only clears the reference. A real camera's supported size lists are
		 * refreshed and a new layout is requested.
		 */
		public void setCamera(Camera camera) {
			mPreviewCamera = camera;
			if (mPreviewCamera != null) {
				try {
					mSupportedPreviewSizes = mPreviewCamera.getParameters()
							.getSupportedPreviewSizes();
					mSupportedPictureSizes = mPreviewCamera.getParameters()
							.getSupportedPictureSizes();
					requestLayout();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			final int width = resolveSize(getSuggestedMinimumWidth(),
					widthMeasureSpec);
			final int height = resolveSize(getSuggestedMinimumHeight(),
					heightMeasureSpec);
			setMeasuredDimension(width, height);
			Log.e(TAG, "xxxx onMesaure " + width + " " + height);
			if (mSupportedPreviewSizes != null) {
				// The size target mh is the view width when it lies in (720, 1080], and 720
				// otherwise. For example, width 1080 gives 1080, while width 1440 gives 720.
				int maxHeight = 1080;
				int minHeight = 720;
				int mh = minHeight;
				if (width > minHeight && width <= maxHeight)
					mh = width;
				// Height and width are passed swapped, because the camera reports landscape sizes
				// while the view is portrait.
				mPreviewSize = getOptimalPreviewSize(mSupportedPreviewSizes,
						height, width, mh);
				mPictureSize = getOptimalPreviewSize(mSupportedPictureSizes,
						height, width, mh);
			}
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			if (changed && getChildCount() > 0) {
				final View child = getChildAt(0);

				final int width = r - l;
				final int height = b - t;

				int previewWidth = width;
				int previewHeight = height;
				// The preview's width and height are swapped to match the rotated display.
				if (mPreviewSize != null) {
					previewWidth = mPreviewSize.height;
					previewHeight = mPreviewSize.width;
				}

				// Center the child SurfaceView within the parent.
				if (width * previewHeight > height * previewWidth) {
					// With view 1080×2160 and preview 1920×1080, the test 1080·1920 > 2160·1080
					// fails. The else branch then scales the child height to 1920 and offsets it
					// by 120 pixels at the top and bottom.
					final int scaledChildWidth = previewWidth * height
							/ previewHeight;
					child.layout((width - scaledChildWidth) / 2, 0,
							(width + scaledChildWidth) / 2, height);
				} else {
					final int scaledChildHeight = previewHeight * width
							/ previewWidth;
					child.layout(0, (height - scaledChildHeight) / 2, width,
							(height + scaledChildHeight) / 2);
				}
			}
		}

		/**
		 * When the camera is null, the surface is left unattached. onResume later calls this
		 * method again once it has a camera.
		 */
		public void surfaceCreated(SurfaceHolder holder) {
			try {
				if (mPreviewCamera != null) {
					mPreviewCamera.setPreviewDisplay(holder);
				}
			} catch (IOException exception) {
				Log.e(TAG, "IOException caused by setPreviewDisplay()",
						exception);
			}
		}

		public void surfaceDestroyed(SurfaceHolder holder) {
			if (mPreviewCamera != null) {
				mPreviewCamera.stopPreview();
			}
			// The next onResume then relies on the surface callbacks to attach the camera again.
			mNeedInitCameraInResume = false;
		}

		/**
		 * First picks the size whose aspect ratio is within 0.2 of w/h and whose height is closest
		 * to minHeight. If no size passes the ratio test, it falls back to the closest height
		 * alone. For a target ratio of 2.0, sizes between 1.8 and 2.2 qualify. It returns null
		 * only when sizes is null.
		 */
		private Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes,
												  int w, int h, int minHeight) {
			final double ASPECT_TOLERANCE = 0.2;
			double targetRatio = (double) w / h;
			if (sizes == null)
				return null;

			Camera.Size optimalSize = null;
			double minDiff = Double.MAX_VALUE;

			// Try to find an size match aspect ratio and size
			for (Camera.Size size : sizes) {
				double ratio = (double) size.width / size.height;
				if (Math.abs(ratio - targetRatio) <= ASPECT_TOLERANCE
						&& Math.abs(size.height - minHeight) < minDiff) {
					optimalSize = size;
					minDiff = Math.abs(size.height - minHeight);
				}
			}

			// Cannot find the one match the aspect ratio, ignore the
			// requirement
			if (optimalSize == null) {
				minDiff = Double.MAX_VALUE;
				for (Camera.Size size : sizes) {
					if (Math.abs(size.height - minHeight) < minDiff) {
						optimalSize = size;
						minDiff = Math.abs(size.height - minHeight);
					}
				}
			}
			return optimalSize;
		}

		/**
		 * mPreviewSize and mPictureSize come from onMeasure, so a measure pass with a camera set
		 * must have run first. A failed setParameters is ignored, and the preview starts with
		 * whatever parameters the camera accepted.
		 */
		public void surfaceChanged(SurfaceHolder holder, int format, int w,
								   int h) {
			if (mPreviewCamera != null) {
				Camera.Parameters parameters = mPreviewCamera.getParameters();
				if (parameters != null) {
					parameters.setPreviewSize(mPreviewSize.width,
							mPreviewSize.height);
					parameters.setPreviewFormat(ImageFormat.NV21);
					requestLayout();

					parameters.setPreviewSize(mPreviewSize.width,
							mPreviewSize.height);
					parameters.setPictureSize(mPictureSize.width,
							mPictureSize.height);

					try {
						// This call may cause exception on some devices
						mPreviewCamera.setParameters(parameters);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				if (mDebugMode)
					Log.e(TAG, "xxx  " + parameters.flatten());

				mPreviewCamera.startPreview();
			}
		}
	}
}
