/*
 * Runs an ID-card scanning screen where the user can auto-scan, take a photo manually or pick an
 * image from the gallery, and returns the outcome to the caller. Intent extras set the image
 * folder, which card side to expect, whether the album and take buttons show, and a tint colour
 * for the frame, scan line and active mode button. In scan mode a looping scan-line animation
 * runs, and a 30-second timeout on a shared handler shows a notice offering to keep scanning or
 * switch to manual capture; switching modes cancels or restarts both. Recognition results are
 * checked against the expected side and are either rejected with a blinking inline hint or
 * returned as OCR data. A gallery pick instead stores the image bytes in ImageState and returns
 * the picker's intent.
 */
package com.jalvirex.mobile.account.idscaner;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.pelrofen.idcardscan.sdk.ResultData;
import com.pelrofen.idcardscancaller.ScannerPictureUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.jalvirex.fxc.open.base.tools.PictureUtils;

import java.io.File;

/**
 *  @description 支持自定义UI
 */

public class TkIDScannerActivity extends TkIDScannerBaseActivity implements View.OnClickListener {
    private static final String TAG = "TkIDScannerActivity";
    /**
     * 结果 ResultData 对象的key
     */
    public static final String EXTRA_KEY_RESULT_DATA = "EXTRA_KEY_RESULT";

    /**
     * 结果类型的key，是整型
     */
    public static final String EXTRA_KEY_RESULT_TYPE = "EXTRA_KEY_RESULT_TYPE";

    /**
     * 结果为 ResultData 对象
     * value 为0
     */
	public static final int RESULT_TYPE_OCR = 0;

    /**
     * 结果为 图片的URL
     * value 为1
     */
	public static final int RESULT_TYPE_URL = 1;

    /**
     * 授权的 appKey
     */
    public static final String EXTRA_KEY_APP_KEY = "EXTRA_KEY_APP_KEY";

    /**
     * 文件夹路径，String
     */
    public static final String EXTRA_KEY_IMAGE_FOLDER = "EXTRA_KEY_IMAGE_FOLDER";
	public static final String EXTRA_KEY_BOTTOM_TIPS = "bottomTips";
	public static final String EXTRA_KEY_TOP_TIPS = "topTips";

	/**
	 * ABLUM_ACTION set to "phone" opens the gallery picker as soon as the screen is created;
	 * IS_ALBUM and IS_TAKE must be "1" for their buttons to be visible, and any other value,
	 * including absence, leaves them invisible.
	 */
	public static final String ABLUM_ACTION = "ABLUM_ACTION";
	public static final String IS_ALBUM = "IS_ALBUM";
	public static final String IS_TAKE = "IS_TAKE";
	/**
	 * Selects the expected card side: "4" is the portrait side and "5" the emblem side, as checked
	 * in showResult.
	 */
	public static final String ORIENTATION_ID = "ORIENTATION_ID";
	/**
	 * Must be a string Color.parseColor accepts; when absent or empty, onCreate falls back to
	 * #2F85FF.
	 */
	public static final String MAIN_COLOR = "mainColor";

	/**
	 * 30 seconds: the delay after which showTimeoutTask shows the timeout notice.
	 */
	public static final long DEFAULT_TIMEOUT = 30L * 1000;
	private long timeout = DEFAULT_TIMEOUT;
	private String topTips;
	private String defFrontIDTopTips, defFrontIDBottomTips;
	private String defBackIDTopTips, defBackIDBottomTips;

	/**
	 * Overwritten with the ORIENTATION_ID extra in getCustomView, so it may become null if that
	 * extra is missing.
	 */
	private String orientation = "4";// 自定义添加身份证正反面

	private String mainColor;

	private ImageView scannerFrame;
	private TextView tvTopTips;
	private TextView tvModelTips;
	private TextView toastTips;// 自定义Toast
	private String mImageFolder;
	private ImageButton btnBack,btnAlbum,btnTake,btnScan;
	/**
	 * Tinted copy of the pressed button background, set on whichever mode button (scan or take) is
	 * active.
	 */
	private Drawable actionBtnBg;
	private TextView tvTakeMode;
	private TextView tvScanMode;
	private ImageView scanLine;
	private Button btnTakePhoto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The view fields used below are assigned only in getCustomView, so these lines rely on it
		// having run within super.onCreate.
		super.onCreate(savedInstanceState);
		Intent intent = getIntent(); // intent参数 key为EXTRA_KEY_IMAGE_FOLDER,存放拍照图片的文件夹路径
		String dirPath = intent.getStringExtra(EXTRA_KEY_IMAGE_FOLDER);
		mImageFolder = dirPath;
		// An empty or missing folder extra skips directory creation, and getImageFolder then
		// passes that empty or null value on.
		if (!TextUtils.isEmpty(dirPath)) {
			File mDir = new File(mImageFolder);
			if (!mDir.exists()) {
				mDir.mkdirs();
			}
		}
		// 自定义配置ABLUM_ACTION相册 IS_ALBUM是否显示相册 IS_TAKE是否显示拍照 在intent中增加
		String action = intent.getStringExtra(ABLUM_ACTION);

		String album = intent.getStringExtra(IS_ALBUM);

		String take = intent.getStringExtra(IS_TAKE);

		mainColor = intent.getStringExtra(MAIN_COLOR);
		if (!TextUtils.isEmpty(action)) {
			// Opens the gallery through the same onClick path as the album button, before the
			// button's visibility is set below.
			if (action.equals("phone")) {
				btnAlbum.performClick();
			}
		}
		btnAlbum.setVisibility("1".equals(album)?View.VISIBLE:View.INVISIBLE);
		btnTake.setVisibility("1".equals(take)?View.VISIBLE:View.INVISIBLE);
		if(TextUtils.isEmpty(mainColor)){
			mainColor = "#2F85FF";
		}
		// The frame and scan line drawables are tinted with the main colour, and the scan button
		// and label get the same accent styling onClick applies when switching to scan mode.
		Drawable frameBg = PictureUtils.setDrawableColor(scannerFrame.getDrawable(), mainColor);
		scannerFrame.setImageDrawable(frameBg);

		Drawable lineBg = PictureUtils.setDrawableColor(scanLine.getDrawable(), mainColor);
		scanLine.setImageDrawable(lineBg);

		actionBtnBg = PictureUtils.setDrawableColor(getResources().getDrawable(R.drawable.fxc_kh_base_photograph_btn_bg_press), mainColor);

		btnScan.setBackgroundDrawable(actionBtnBg);
		tvScanMode.setTextColor(Color.parseColor(mainColor));
	}

	@Override
	protected View getCustomView() {
		View rootView = View.inflate(this, R.layout.fxc_kh_id_scan_customview, null);
		scannerFrame = rootView.findViewById(R.id.fxc_kh_photograph_main_bg);
		// 顶部语句
		tvTopTips = rootView.findViewById(R.id.tips1);
		tvModelTips = rootView.findViewById(R.id.model_tip); // 下方语句
		toastTips = rootView.findViewById(R.id.tv_toast_tips); // Toast语句

		btnBack = rootView.findViewById(R.id.btn_back_id);
		btnAlbum = rootView.findViewById(R.id.btn_album_id);
		btnTake = rootView.findViewById(R.id.btn_take_id);
		btnScan = rootView.findViewById(R.id.btn_scan_id);
		btnTakePhoto = rootView.findViewById(R.id.btn_takephoto);

		tvTakeMode = rootView.findViewById(R.id.tv_take_mode);
		tvScanMode = rootView.findViewById(R.id.tv_scan_mode);
		scanLine = rootView.findViewById(R.id.scanline);

		btnBack.setOnClickListener(this);
		btnAlbum.setOnClickListener(this);
		btnTake.setOnClickListener(this);
		btnScan.setOnClickListener(this);

		btnTakePhoto.setOnClickListener(this);
		//开启动画
		startScanAnimation();

		// Stores the extra in orientation as a side effect; only "4" counts as the front, so "5",
		// null or any other value shows the back-side tip and emblem frame.
		boolean isFrontID = "4".equals(orientation = getIntent().getStringExtra(ORIENTATION_ID));
		initScannerView(isFrontID);

		return rootView;
	}

	/**
	 * 设置顶部提示语和识别框图片，并开始超时计时
	 * @param isFrontID
	 */
	private void initScannerView(boolean isFrontID) {
		defFrontIDTopTips = getResources().getString(R.string.fxc_id_front_toptips);
		defFrontIDBottomTips = getResources().getString(R.string.fxc_id_front_bottomtips);;
		defBackIDTopTips = getResources().getString(R.string.fxc_id_back_toptips);
		defBackIDBottomTips = getResources().getString(R.string.fxc_id_back_bottomtips);

		// topTips is assigned only here, so the default text for the chosen side is used.
		if(topTips == null){
			topTips = isFrontID?defFrontIDTopTips:defBackIDTopTips;
		}
		tvTopTips.setText(topTips);
		scannerFrame.setImageResource(isFrontID ? R.drawable.fxc_kh_new_photograph_main_bg_90 : R.drawable.fxc_kh_new_photograph_emblem_bg_90);
		// Arms the 30-second timeout notice once the scanner view is built.
		postDelayedTimeout();
	}

	/**
	 * 开始扫描线动画（扫描模式）
	 */
	private void startScanAnimation() {
		// The frame's window position is unknown until layout, so the animation is built inside a
		// global layout listener that removes itself on its first callback, which lets
		// getCustomView start it before layout.
		ViewTreeObserver vto2 = scanLine.getViewTreeObserver();
		vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				scanLine.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				Animation animation = scanLine.getAnimation();
				// An animation already on the line is cancelled and rewound before restarting;
				// otherwise a new one is built from the frame's current position.
				if (animation != null) {
					animation.cancel();
					animation.reset();
				} else {
					animation = createScanAnim();
					scanLine.setAnimation(animation);
				}
				animation.startNow();
			}
		});
	}

	private Animation createScanAnim() {
		int location[] = new int[2];
		scannerFrame.getLocationInWindow(location);
		// The line moves vertically from the frame's top in window coordinates to that value plus
		// the frame's bottom minus 10 px, over 3 s, repeating forever; for example, a frame at
		// y=200 with bottom 600 sweeps from 200 to 790.
		float start = location[1];
		float end = (location[1]+ scannerFrame.getBottom())-10;
		Animation animation = new TranslateAnimation(0, 0, start, end);
		animation.setDuration(3000);
		animation.setRepeatCount(Animation.INFINITE);
		return animation;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.btn_back_id){
			// 返回按钮
			finish();
		}else if(id ==R.id.btn_album_id){
			// 相册
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			// Request code 2 is the one onActivityResult handles; if no app answers ACTION_PICK, a
			// generic GET_CONTENT image chooser is started instead.
			try {
				startActivityForResult(intent, 2);
			} catch (ActivityNotFoundException e) {
				Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
				getImage.setType("image/*");
				startActivityForResult(getImage, 2);
			}
		}else if(id == R.id.btn_take_id){
			// 拍照模式
			if(isAutoMode){
				// Switching to manual capture acts only when in auto mode, so repeated taps do
				// nothing; it swaps the accent colours, shows the shutter button, stops the scan
				// line and cancels the pending timeout so the notice cannot appear while taking a
				// photo.
				setAutoMode(false);
				tvTakeMode.setTextColor(Color.parseColor(mainColor));
				tvScanMode.setTextColor(Color.WHITE);

				btnTake.setBackgroundDrawable(actionBtnBg);
				btnScan.setBackgroundResource(R.drawable.fxc_kh_base_photograph_btn_bg);
				
				tvModelTips.setText("然后点击拍照");

				btnTakePhoto.setVisibility(View.VISIBLE);

				scanLine.setVisibility(View.GONE);
				scanLine.getAnimation().cancel();
				scanLine.clearAnimation();
				ThinkiveInitializer.getInstance().getHandler().removeCallbacks(showTimeoutTask);
			}
		}else if(id == R.id.btn_scan_id){
			// 扫描模式
			if(!isAutoMode){
				// Returning to scan mode restarts the scan-line animation and rearms the timeout
				// from a full 30 seconds.
				setAutoMode(true);
				tvTakeMode.setTextColor(Color.WHITE);
				tvScanMode.setTextColor(Color.parseColor(mainColor));

				btnTake.setBackgroundResource(R.drawable.fxc_kh_base_photograph_btn_bg);
				btnScan.setBackgroundDrawable(actionBtnBg);

				tvModelTips.setText("即可自动扫描");

				btnTakePhoto.setVisibility(View.GONE);

				startScanAnimation();
				scanLine.setVisibility(View.VISIBLE);
				postDelayedTimeout();
			}
		}else if(id == R.id.btn_takephoto){
			takeMyPicture();
		}
		// Every click, including those that change nothing, is reported to the analytics tracker.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	protected String getAppKey() {
		return getIntent().getStringExtra(EXTRA_KEY_APP_KEY);
	}

	@Override
	protected void onInitError(final Integer errorCode) {
		// Code 204 gets a network error message and any other code a generic one; both dialogs can
		// be left only with OK, which closes the scanner.
		if (errorCode == 204) {
			new AlertDialog.Builder(this)
					.setMessage("网络异常！")
					.setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
							SensorsDataAutoTrackHelper.trackDialog(dialog, which);
						}
					}).setCancelable(false).create().show();
		} else {
			new AlertDialog.Builder(this)
					.setMessage("Error " + errorCode)
					.setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
							SensorsDataAutoTrackHelper.trackDialog(dialog, which);
						}
					}).setCancelable(false).create().show();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// The picked URI is turned into a file path, decoded to a bitmap and stored as bytes
			// in the ImageState singleton; the caller receives the picker's own intent, not the
			// EXTRA_KEY_RESULT_TYPE extras used for OCR results. Cancelled picks and other request
			// codes are ignored.
			if (requestCode == 2) {
				//选择相册获取图片
				Bitmap bitmap = ScannerPictureUtils.loadBitmapWithFile(ScannerPictureUtils.uri2FilePath(this,data.getData()));
				byte bytes[] = ScannerPictureUtils.Bitmap2Bytes(bitmap);
				ImageState.getImageState().setImageBytes(bytes);
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		}
	}

	/**
	 * 展示识别结果
	 * @param resultData obj
	 */
	private byte showResult(ResultData resultData) {
		// Returns -1 when the portrait side is seen but orientation is not "4", -2 when the emblem
		// side is seen but orientation is not "5", and 1 after returning the result and finishing.
		// With a null orientation, whichever side is seen is rejected.
		Log.e(TAG, "showResult orientation imgType == " + orientation + resultData.isComplete());
		resultData.isComplete();
		if (resultData.isFront() && !"4".equals(orientation)){
			// The hint touches views, so it is posted to the UI thread whatever thread reports the
			// result.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showMyToastTips("请识别身份证国徽面");
				}
			});
			return -1;
		} else if (!resultData.isFront() && !"5".equals(orientation)){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showMyToastTips("请识别身份证人像面");
				}
			});
			return -2;
		} else {
			Intent intent = new Intent();
			intent.putExtra(EXTRA_KEY_RESULT_DATA, resultData);
			intent.putExtra(EXTRA_KEY_RESULT_TYPE, RESULT_TYPE_OCR);
			setResult(Activity.RESULT_OK, intent);
			finish();
			return 1;
		}

	}

	/**
	 * Toast 提醒
	 * @param content 提示内容
	 */
	protected void showMyToastTips(String content){
		// A hint that is already showing is not replaced and does not restart the timer, so
		// repeated rejections within its 3 s show only the first message.
		if (toastTips.getVisibility() == View.GONE){
			toastTips.setText(content);
			toastTips.setVisibility(View.VISIBLE);
			timer.start();
		}
	}
	private Runnable showTimeoutTask = new Runnable() {
		@Override
		public void run() {
			showTimeoutDialog();
		}
	};

	private View timeoutNotice;

	private void postDelayedTimeout() {
		// Removing before posting keeps at most one pending timeout on the shared handler, so each
		// call restarts the full delay.
		ThinkiveInitializer.getInstance().getHandler().removeCallbacks(showTimeoutTask);
		ThinkiveInitializer.getInstance().getHandler().postDelayed(showTimeoutTask, timeout);
	}

	private void showTimeoutDialog() {
		// The notice views and their listeners are looked up and wired once; later timeouts just
		// show the same view again.
		if (timeoutNotice == null) {
			timeoutNotice = findViewById(R.id.timeout_notice);
			View btn1 = findViewById(R.id.continue_scan);
			TextView btn2 = findViewById(R.id.continue_to_take);
			if(!TextUtils.isEmpty(mainColor)){
				btn2.setTextColor(Color.parseColor(mainColor));
			}
			btn1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					timeoutNotice.setVisibility(View.GONE);
					postDelayedTimeout();

					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
			btn2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					timeoutNotice.setVisibility(View.GONE);
					// Goes through the take button so the switch to manual mode and the timeout
					// cancellation happen exactly as on a user tap.
					btnTake.performClick();

					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
		}
		timeoutNotice.setVisibility(View.VISIBLE);
	}

	@Override
	protected String getImageFolder() {
		return mImageFolder;
	}

	@Override
	protected boolean onRecognizeResult(ResultData result) {
		// Becomes true only when showResult accepted the side and has already finished the
		// activity; stays false after a wrong-side rejection.
		boolean finishFlag = false;
		// 展示识别结果
		if (1 == showResult(result)) {
			finishFlag = true;
		}
		return finishFlag;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (scanLine != null) {
			Animation animation = scanLine.getAnimation();
			if (animation != null) {
				animation.cancel();
				animation.reset();
			}
			scanLine.clearAnimation();
		}
		// Removes the pending timeout so it cannot fire on the shared handler after the activity
		// is gone.
		ThinkiveInitializer.getInstance().getHandler().removeCallbacks(showTimeoutTask);
	}

	/**
	 * 提示信息
	 * @param complete
	 * @return
	 */
	private String getComoleteTips(int complete) {
		// Maps a completeness code to a hint: 0 says the check is unsupported, -1 the image is
		// blocked, -2 glare on the portrait, -3 the emblem is blocked, -4 the portrait is blocked;
		// any other value gives a general do-not-cover message.
		if (complete == 0) {
			return "不支持完整性判断";
		} else if (complete == -1) {
			return "图像有遮挡";
		} else if (complete == -2) {
			return "头像有反光";
		} else if (complete == -3) {
			return "国徽有遮挡";
		} else if (complete == -4) {
			return "头像有遮挡";
		}else {
			return "请不要遮挡身份证";
		}
	}

	/**
	 * 自定义Toast，闪烁提示文字颜色
	 */
	private CountDownTimer timer = new CountDownTimer(3000, 500) {
		// Across the timer's 3 s with 500 ms ticks, each tick bumps i and alternates the hint
		// colour, red on even counts and white on odd.
		@Override
		public void onTick(long millisUntilFinished) {
			i++;
			if (i % 2 == 0) {
				toastTips.setTextColor(Color.RED);
			} else {
				toastTips.setTextColor(Color.WHITE);
			}
		}

		@Override
		public void onFinish() {
			// Hiding the hint lets showMyToastTips accept a new message, and resetting i makes the
			// next blink start from the same colour.
			toastTips.setVisibility(View.GONE);
			//重置计时变量
			i = 0;
		}
	};
	/**
	 * Blink counter for the timer; only onTick and onFinish change it.
	 */
	int i = 0;


}
