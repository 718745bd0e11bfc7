/*
 * Runs an ID card capture flow. It launches a scanner screen once for each requested side, with
 * "4" for the front and "5" for the back. Each returned photo is watermarked and saved, and may be
 * uploaded. The fields read from the card are gathered into one JSON object, which is posted as
 * app message 60050 once every side is done. Control runs from initData, which parses the side
 * list, through nextImageType and startScanner, then onActivityResult, an optional upload, the OCR
 * response parsers and onUploadSuccess, which either scans the next side or posts the message and
 * closes. The steps share image_type, currentImageIndex, filePath, base64Str, isAutoMode and
 * idJsonObj.
 */
package com.jalvirex.mobile.account.idscaner.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.util.ResourceUtil;
import com.google.gson.Gson;
import com.pelrofen.idcardscan.sdk.ResultData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.jalvirex.fxc.open.base.OpenAcBaseActivity;
import com.jalvirex.fxc.open.base.tools.BitmapUtils;
import com.jalvirex.fxc.open.base.tools.DirectoryLoader;
import com.jalvirex.fxc.open.base.tools.PictureUtils;
import com.jalvirex.fxc.open.base.widget.Titanic;
import com.jalvirex.fxc.open.base.widget.TitanicTextView;
import com.jalvirex.mobile.account.idscaner.ImageState;
import com.jalvirex.mobile.account.idscaner.R;
import com.jalvirex.mobile.account.idscaner.TkIDScannerActivity;
import com.jalvirex.mobile.account.idscaner.data.IdentityCard;
import com.jalvirex.mobile.account.idscaner.requests.UploadOcrFileRequest;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TKIDScannerMainActivity extends OpenAcBaseActivity
{

	/**
	 * Path of the last saved watermarked photo. displayPhoto sets it, onActivityResult resets it,
	 * and uploadImg refuses to run while it is empty. Being static, it is shared by every instance
	 * of this activity.
	 */
	private static String filePath;

	private TextView confirm;

	private ImageView image;

	private TextView tips;

	private TextView reload;

	/**
	 * Folder for saved photos: the external SD card path followed by the configured
	 * VIDEO_SAVE_PATH. It is also passed to the scanner as its image folder, and it stays null if
	 * the SD path lookup fails.
	 */
	private String PATH;

	private static final int REQ_CODE_CAPTURE = 100;

	/**
	 * Read from system config once, when the class is loaded.
	 */
	private static final String APP_KEY = ConfigManager.getInstance().getSystemConfigValue("ocrAppKey");

	/**
	 * Sides to capture, split from the comma-separated img_type. Only one or two entries are
	 * accepted.
	 */
	private String[] image_types;

	/**
	 * -1 means no side has been chosen yet. It is kept across activity recreation so a pending
	 * result is applied to the right side.
	 */
	private int currentImageIndex = -1;

	private String image_type;

	private String mainColor;

	/**
	 * True when the scanner returned recognized data, and false for a manual or album photo. It
	 * sets is_ocr in the upload and decides which parser reads the response.
	 */
	private boolean isAutoMode = true;

	/**
	 * Data URI of the last saved photo, or null when loading or saving it failed.
	 */
	String base64Str = null;

	/**
	 * Fields gathered from every side. It is never cleared, so the front fields are still present
	 * when the back is added, and both go out in the final message.
	 */
	private JSONObject idJsonObj = new JSONObject();

	// 点击确认是否返回确认界面
	private boolean isNeedOcrAffirmView;

	private Handler mHandler = new Handler();

	/**
	 * 1 means upload the photo to the server. Any other value skips the network call, and commit
	 * treats the capture as an immediate success.
	 */
	private int uploadType = 1;

	String tipsMsg;

	/**
	 * Clears and hides the tip line. tips() reposts it 2000 ms after each message.
	 */
	Runnable tipsRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			if (tips != null) {
				tips.setText("");
				tips.setVisibility(View.GONE);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A fresh start picks the first side and opens the scanner. A restore only brings back the
		// saved index, side and flag, and no new scan is started.
		if (savedInstanceState == null) {
			isNeedOcrAffirmView = transformer.getIsNeedOcrAffirmView();
			if (nextImageType()) {
				startScanner();
			}
		}
		else {
			isNeedOcrAffirmView = savedInstanceState.getBoolean("isNeedOcrAffirmView");
			currentImageIndex = savedInstanceState.getInt("currentImageIndex", -1);
			image_type = savedInstanceState.getString("image_type");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putBoolean("isNeedOcrAffirmView", isNeedOcrAffirmView);
		outState.putInt("currentImageIndex", currentImageIndex);
		outState.putString("image_type", image_type);
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fxc_kh_id_scanner_main;
	}

	private void startScanner()
	{
		// ORIENTATION_ID tells the scanner which side to capture. Optional tip texts are only
		// added when they are not empty.
		Intent intent = new Intent(this, TkIDScannerActivity.class);
		intent.putExtra("EXTRA_KEY_IMAGE_FOLDER", PATH);
		intent.putExtra("EXTRA_KEY_APP_KEY", APP_KEY);
		intent.putExtra("ABLUM_ACTION", transformer.getAction());
		if (!TextUtils.isEmpty(transformer.getTopTips())) {
			intent.putExtra("topTips", transformer.getTopTips());
		}
		if (!TextUtils.isEmpty(transformer.getBottomTips())) {
			intent.putExtra("bottomTips", transformer.getBottomTips());
		}
		intent.putExtra("IS_ALBUM", transformer.getIsAlbum());
		intent.putExtra("IS_TAKE", transformer.getIsTake());
		intent.putExtra("ORIENTATION_ID", this.image_type);// 根据type属性设置身份证正反面
		intent.putExtra("mainColor", this.mainColor);
		startActivityForResult(intent, REQ_CODE_CAPTURE);
		// The buttons are shown now so they are visible when the scanner returns. In auto mode
		// without the confirm screen, onActivityResult hides them again.
		confirm.setVisibility(View.VISIBLE);
		reload.setVisibility(View.VISIBLE);
	}

	private void dispatchImageType(String str)
	{
		// For example "4,5" gives two sides and "4" gives one. A list with more than two entries
		// shows a tip and closes the page.
		image_types = str.split(",");

		if (image_types.length <= 0 || image_types.length > 2) {
			tips("数据异常!");
			finish();
		}
	}

	private boolean nextImageType()
	{
		// Worked example with ["4","5"]: the first call moves the index from -1 to 0 and picks
		// "4", the second moves it to 1 and picks "5", and the third returns false because 1 >= 1,
		// which signals that every side is done.
		if (image_types == null || image_types.length < 1) {
			return false;
		}
		if (currentImageIndex == -1) {
			// 如果之前没有情况， 则重置为第一个元素
			currentImageIndex = 0;
		}
		else {
			if (currentImageIndex >= (image_types.length - 1)) {
				return false;
			}
			else {
				currentImageIndex = currentImageIndex + 1;
			}
		}
		image_type = image_types[currentImageIndex];
		return true;
	}

	@Override
	protected void findViews()
	{
		confirm = this.findViewById(R.id.fxc_kh_takephoto_btn_upload);
		reload = this.findViewById(R.id.fxc_kh_takephoto_btn_reload);
		image = this.findViewById(R.id.fxc_kh_iv_takePhoto_idCard);
		tips = this.findViewById(R.id.fxc_kh_toast_tips);
	}

	@Override
	protected void initViews()
	{
		// Color.parseColor throws IllegalArgumentException if mainColor is not a valid colour
		// string.
		this.setLockTips("正在上传身份证照片,请稍后...");
		Drawable btnBackground = confirm.getBackground();
		btnBackground = PictureUtils.setDrawableColor(btnBackground, mainColor);
		confirm.setBackgroundDrawable(btnBackground);

		Drawable btnBackground2 = reload.getBackground();
		btnBackground2 = PictureUtils.setDrawableColor(btnBackground2, mainColor);
		reload.setBackgroundDrawable(btnBackground2);
		reload.setTextColor(Color.parseColor(mainColor));
	}

	@Override
	protected void initData()
	{
		super.initData();

		try {
			// If the SD card path cannot be read, a toast is shown and the page closes, leaving
			// PATH null.
			PATH = DirectoryLoader.getExtSDCardPath() + ConfigManager.getInstance().getSystemConfigValue("VIDEO_SAVE_PATH");
		} catch (IOException e) {
			Toast.makeText(this, "启动拍照失败，请检查是否开启SD卡读写权限", Toast.LENGTH_SHORT).show();
			finish();
		}

		mainColor = transformer.getMainColor();
		// A blue default is used when no main colour is configured.
		if (TextUtils.isEmpty(mainColor)) {
			mainColor = "#2F85FF";
		}
		uploadType = transformer.getIsAppUpload();

		try {
			if (transformer != null) {
				String img_type = transformer.getImgType();
				Log.d("asos", "img_type == " + img_type);
				// Any exception while parsing, such as split failing on a null img_type, only
				// shows a tip.
				this.dispatchImageType(img_type);
			}
			else {
				tips("参数异常!");
			}
		} catch (Exception e) {
			tips("参数异常!");
		}
	}

	@Override
	protected void setListeners()
	{
		reload.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				startScanner();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		confirm.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Posting makes commit run on a later turn of the message loop, after the click
				// handler has returned.
				mHandler.post(new Runnable()
				{

					@Override
					public void run()
					{
						commit();

					}
				});
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	private void commit()
	{
		// Without an upload, the data already held in idJsonObj is treated as the result and the
		// flow moves straight on.
		if (1 == uploadType) {
			uploadImg();
		}
		else {
			showProgress();
			onUploadSuccess();
		}
	}

	private void uploadImg()
	{
		// Precondition: a photo must have been saved by displayPhoto. Without one, the page shows
		// a tip and closes.
		if (TextUtils.isEmpty(filePath)) {
			tips("图片路径异常,请重试!");
			finish();
			return;
		}

		this.setLockTips("正在上传身份证照片,请稍后...");
		showProgress();

		HashMap<String, String> paramterMap = transformer.createParameterMap();
		// "4" maps to the front image key, and every other value maps to the back image key.
		if ("4".equals(image_type)) {
			paramterMap.put("image_type", "idfrontimg");
		}
		else {
			paramterMap.put("image_type", "idbackimg");
		}

		// In auto mode the fields came from the local scanner, so is_ocr is "0". A manual photo
		// sends "1", and its response is parsed by onOCRResult, which reads the recognized fields
		// from results.
		if (isAutoMode) {
			paramterMap.put("is_ocr", "0");
		}
		else {
			paramterMap.put("is_ocr", "1");
		}
		Log.e("asos", image_type);
		paramterMap.put("filePath", filePath);
		paramterMap.put("fileUploadKey", transformer.getFileUploadKey());
		paramterMap.put("fileName", filePath);
		UploadOcrFileRequest uploadOcrFileRequest = new UploadOcrFileRequest(paramterMap, new ResponseListener<JSONObject>()
		{

			@Override
			public void onResponse(JSONObject response)
			{
				// A missing error_no counts as failure ("-1"). On success the response is handed
				// to the parser that matches the capture mode.
				String errorNo = response.optString("error_no", "-1");
				String errorInfo = response.optString("error_info", "上传照片失败");
				if (errorNo.equals("0")) {
					if (isAutoMode)
						onOCRLocalResult(response.toString());
					else
						onOCRResult(response.toString());
				}
				else {
					dismissProgress();
					tips(errorInfo);
					// 如果是自动模式 出错后 关闭页面
					if (isAutoMode && !isNeedOcrAffirmView) {
						finish();
					}
				}
			}

			@Override
			public void onErrorResponse(Exception error)
			{
				dismissProgress();
				tips("网络异常了，请重试！");
				// 如果是自动模式 出错后 关闭页面
				if (isAutoMode && !isNeedOcrAffirmView) {
					finish();
				}
			}
		});
		startTask(uploadOcrFileRequest);
	}

	private void tips(String tips)
	{
		// Literal backslash-n sequences in server messages are turned into real line breaks.
		// Removing the pending hide first gives each new tip its full 2 seconds.
		this.tipsMsg = tips;
		if (tipsMsg != null) {
			tipsMsg = tipsMsg.replace("\\n", "\n");
		}
		if (this.tips != null) {
			ThinkiveInitializer.getInstance().getHandler().removeCallbacks(tipsRunnable);
			this.tips.setText(tipsMsg);
			this.tips.setVisibility(View.VISIBLE);
			ThinkiveInitializer.getInstance().getHandler().postDelayed(tipsRunnable, 2000);
		}
	}

	@Override
	public void showProgress()
	{
		// Nothing is shown while locked. After the overlay has been inflated once, it is reused
		// and only restarted. Running on the UI thread lets network response callbacks call this
		// method.
		if (!isLocked())
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					if (mProgress != null && lockTips != null) {
						titanic.start(lockTips);
						mProgress.setVisibility(View.VISIBLE);
					}
					else {
						LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						mProgress = (FrameLayout) inflater.inflate(R.layout.fxc_kh_id_scanner_loading, null);
						FrameLayout.LayoutParams LayoutParams_Progress = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
						lockTips = (TitanicTextView) mProgress.findViewById(R.id.fxc_kh_lock_tips);
						if (!TextUtils.isEmpty(tipsString)) {
							lockTips.setText(tipsString);
						}
						addContentView(mProgress, LayoutParams_Progress);
						titanic = new Titanic();
						titanic.start(lockTips);
						mProgress.setVisibility(View.VISIBLE);
					}
				}
			});
	}

	@Override
	public void dismissProgress()
	{
		// Does nothing until showProgress has created the overlay.
		if (mProgress != null) {
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					if (titanic != null) {
						titanic.cancel();
					}
					mProgress.setVisibility(View.GONE);
				}
			});
		}
	}

	/**
	 * Server-side recognition result. Only the first element of "results" is used. Missing keys
	 * throw JSONException, which closes the progress overlay and shows a tip.
	 */
	private void onOCRResult(String response)
	{
		Gson gson = new Gson();
		// The front side adds the identity fields, the photo data and the server file path and
		// secret. On any error_no other than "0", the scanner opens again for the same side,
		// because the index is unchanged.
		if ("4".equals(image_type)) {
			try {
				JSONObject json = new JSONObject(response);
				String errorNo = json.getString("error_no");
				String errorInfo = json.getString("error_info");
				if ("0".equals(errorNo)) {
					JSONArray resultsArray = json.getJSONArray("results");
					JSONObject resultJson = resultsArray.getJSONObject(0);
					IdentityCard card = gson.fromJson(resultJson.toString(), IdentityCard.class);

					// 解析结果
					idJsonObj.put("errorNo", "0");
					// 身份证号
					idJsonObj.put("idNo", card.getIdno());
					// 姓名
					idJsonObj.put("custName", card.getCustname());
					// 籍贯
					idJsonObj.put("native", card.getNativeAdress());
					// 出生日期
					idJsonObj.put("birthday", card.getBirthday());
					// 民族
					idJsonObj.put("ethnicName", card.getEthnicname());
					// 用户性别
					idJsonObj.put("userSex", card.getUsersex());
					// 正面照片BASE64数据
					idJsonObj.put("frontBase64", base64Str);
					// 正面照片服务器文件路径
					idJsonObj.put("frontFilePath", card.getFilepath());
					// 加密秘钥
					idJsonObj.put("frontSecret", card.getSecret());

					onUploadSuccess();
				}
				else {
					tips(errorInfo);
					// 进行下一步操作
					startScanner();
				}

			} catch (JSONException e) {
				e.printStackTrace();
				dismissProgress();
				tips("上传照片失败");
			}
		}
		else if ("5".equals(image_type)) {
			try {
				JSONObject json = new JSONObject(response);
				String errorNo = json.getString("error_no");
				String errorInfo = json.getString("error_info");
				if ("0".equals(errorNo)) {
					JSONArray resultsArray = json.getJSONArray("results");
					JSONObject resultJson = resultsArray.getJSONObject(0);
					IdentityCard card = gson.fromJson(resultJson.toString(), IdentityCard.class);
					idJsonObj.put("errorNo", "0");
					// 签发机关
					idJsonObj.put("policeOrg", card.getPoliceorg());
					// 生效日期
					idJsonObj.put("idbeginDate", card.getIdbegindate());
					// 失效日期
					idJsonObj.put("idendDate", card.getIdenddate());
					// 反面照片数据
					idJsonObj.put("backBase64", base64Str);
					// 反面照片服务器文件路径
					idJsonObj.put("backFilePath", card.getFilepath());
					// 加密秘钥
					idJsonObj.put("backSecret", card.getSecret());

					onUploadSuccess();

				}
				else {
					tips(errorInfo);

					// 进行下一步操作
					startScanner();
				}

			} catch (JSONException e) {
				e.printStackTrace();
				dismissProgress();
				tips("上传照片失败");
			}
		}
	}

	// 自动识别身份证信息后解析对应的值
	private void onOCRLocalResult(String response)
	{
		Gson gson = new Gson();
		// Only the server path and secret are added here, because the identity fields were already
		// filled from the scanner's data in onActivityResult.
		if ("4".equals(image_type)) {
			try {
				JSONObject json = new JSONObject(response);
				String errorNo = json.getString("error_no");
				String errorInfo = json.getString("error_info");
				if ("0".equals(errorNo)) {
					JSONArray resultsArray = json.getJSONArray("results");
					JSONObject resultJson = resultsArray.getJSONObject(0);
					IdentityCard card = gson.fromJson(resultJson.toString(), IdentityCard.class);

					// 正面照片服务器文件路径
					idJsonObj.put("frontFilePath", card.getFilepath());
					// 加密秘钥
					idJsonObj.put("frontSecret", card.getSecret());
					onUploadSuccess();
				}
				else {
					tips(errorInfo);
					// 进行下一步操作
					startScanner();
				}

			} catch (JSONException e) {
				e.printStackTrace();
				dismissProgress();
				tips("上传照片失败");
				// Unlike onOCRResult, a parse failure here closes the page in auto mode when there
				// is no confirm screen.
				if (isAutoMode && !isNeedOcrAffirmView) {
					finish();
				}
			}
		}
		else if ("5".equals(image_type)) {
			try {
				JSONObject json = new JSONObject(response);
				String errorNo = json.getString("error_no");
				String errorInfo = json.getString("error_info");
				if ("0".equals(errorNo)) {
					JSONArray resultsArray = json.getJSONArray("results");
					JSONObject resultJson = resultsArray.getJSONObject(0);
					IdentityCard card = gson.fromJson(resultJson.toString(), IdentityCard.class);
					idJsonObj.put("backFilePath", card.getFilepath());
					// 加密秘钥
					idJsonObj.put("backSecret", card.getSecret());
					onUploadSuccess();

				}
				else {
					tips(errorInfo);
					// 进行下一步操作
					startScanner();
				}

			} catch (JSONException e) {
				e.printStackTrace();
				dismissProgress();
				tips("上传照片失败");
				if (isAutoMode && !isNeedOcrAffirmView) {
					finish();
				}
			}
		}
	}

	private void onUploadSuccess()
	{
		this.setLockTips("身份证识别成功");
		// Example with "4,5": after the front succeeds the index moves to 1 and the back is
		// scanned 666 ms later, and after the back succeeds nextImageType returns false and the
		// message is sent.
		if (!nextImageType()) {
			this.postMessageToH5();
		}
		else {
			ThinkiveInitializer.getInstance().getHandler().postDelayed(new Runnable()
			{

				@Override
				public void run()
				{
					TKIDScannerMainActivity.this.dismissProgress();
					startScanner();
				}
			}, 666);
		}
	}

	private void postMessageToH5()
	{
		// Message 60050 carries every collected field to the module. The overlay is hidden and the
		// page closed 1666 ms later.
		AppMessage appMsg = new AppMessage(transformer.getModuleName(), 60050, idJsonObj);
		MessageManager.getInstance(this).sendMessage(appMsg);

		ThinkiveInitializer.getInstance().getHandler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				TKIDScannerMainActivity.this.dismissProgress();
				TKIDScannerMainActivity.this.finish();
			}
		}, 1666);
	}

	@Override
	public void finish()
	{
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Any non-OK result, or a result for another request, closes the page, for example when
		// the user cancels the scanner.
		if (resultCode == Activity.RESULT_OK && requestCode == REQ_CODE_CAPTURE) {
			// Result type 0 comes from the scanner itself. Type 1 is a picked image whose Uri is
			// in data.getData().
			int resultType = data.getIntExtra("EXTRA_KEY_RESULT_TYPE", 0);
			if (resultType == 0) {
				ResultData result = (ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");// 获取OCR信息

				// Scanner data means local recognition succeeded. filePath and base64Str are reset
				// so a stale photo from the previous side is never uploaded if loading this one
				// fails.
				if (result != null) {
					this.isAutoMode = true;
					String src_image_path = result.getOriImagePath();// 从SDK中获取图片路径
					Log.e("asos", "src_image_path == " + src_image_path);
					filePath = null;
					base64Str = null;
					if (!TextUtils.isEmpty(src_image_path)) {
						Bitmap src_bitmap = PictureUtils.loadBitmapWithFile(src_image_path);

						try {
							base64Str = this.displayPhoto(src_bitmap, false);
						} catch (OutOfMemoryError e) {
							System.out.println("data=" + e.getMessage());
						} catch (Exception e) {
							System.out.println("data=" + e.getMessage());
						}
					}

					if (result.isFront()) {
						// 解析结果
						try {
							idJsonObj.put("errorNo", "0");
							// img_type 4身份证正面 5身份证反面
							idJsonObj.put("img_type", "4");
							// 身份证号
							idJsonObj.put("idNo", result.getId());
							// 姓名
							idJsonObj.put("custName", result.getName());
							// 籍贯
							idJsonObj.put("native", result.getAddress());
							// 出生日期
							idJsonObj.put("birthday", result.getBirthday());
							// 民族
							idJsonObj.put("ethnicName", result.getNational());
							// 用户性别
							idJsonObj.put("userSex", result.getSex());
							// 正面照片BASE64数据
							idJsonObj.put("frontBase64", base64Str);

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					else {
						// Back side of the card, which also relabels the confirm button.
						confirm.setText("上传照片");

						String validity = result.getValidity();
						// Expects exactly one '-' between the begin and end dates. Without it,
						// the missing dates are left out. Dots inside each date
						// become '-'.
						String[] dates = validity == null ? new String[0] : validity.split("-");
						Log.i("asos", String.valueOf(validity));
						try {
							idJsonObj.put("img_type", "5");
							// 签发机关
							idJsonObj.put("policeOrg", result.getIssueauthority());
							// 生效日期
							idJsonObj.put("idbeginDate", dates.length > 0 ? dates[0].replaceAll("\\.", "-") : null);
							// 失效日期
							idJsonObj.put("idendDate", dates.length > 1 ? dates[1].replaceAll("\\.", "-") : null);
							// 反面照片数据
							idJsonObj.put("backBase64", base64Str);
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					// 自动识别开启 则直接上传自动识别的数据及照片
					if (!isNeedOcrAffirmView) {
						confirm.setVisibility(View.GONE);
						reload.setVisibility(View.GONE);
						this.uploadImg();
					}
				}
				else {
					// No recognized data, so the photo is a manual capture. Its bytes are read
					// from the shared ImageState holder and downscaled to 500x500 bounds.
					this.isAutoMode = false;
					byte[] imageBytes = ImageState.getImageState().getImageBytes();
					Bitmap src_bitmap = PictureUtils.getSmallBitmap(imageBytes, 500, 500);
					base64Str = this.displayPhoto(src_bitmap, false);
				}
			}
			else if (1 == resultType) {
				if (data.getData() == null) {
					tips("获取图片失败, 请重试");
					finish();
				}
				else {
					// The picked image is decoded within 800x480 bounds, and a null result closes
					// the page.
					Bitmap src_bitmap = BitmapUtils.loadBitmapWithUri(this, data.getData(), 800, 480);
					if (src_bitmap == null) {
						tips("获取图片失败, 请重试");
						finish();
					}
					else {
						this.isAutoMode = false;
						base64Str = this.displayPhoto(src_bitmap, false);
					}

				}
			}
		}
		else {
			finish();
		}
	}

	private String displayPhoto(Bitmap src_bitmap, boolean decodeResult)
	{
		Bitmap bitmap = null;
		// Every call here passes false. If true, it would keep the central card area: for a
		// 1000x600 image the crop starts at (145, 73) and is 728x458.
		if (decodeResult) {
			int width = src_bitmap.getWidth();
			int height = src_bitmap.getHeight();
			int startX = (int) (width * 0.145);
			int startY = (int) (height * 0.123);
			int getWidth = (int) (width * 0.728);
			int getHeight = (int) (height * 0.764);
			bitmap = Bitmap.createBitmap(src_bitmap, startX, startY, getWidth, getHeight);
			Log.e("asos", "corners  [ " + startX + ", " + startY + ", " + getWidth + ", " + getHeight + "]");
		}
		else {
			bitmap = src_bitmap;
		}
		Bitmap defalutWaterMark = null;
		String watermarkImgName = transformer.getWatermarkImgName();
		if (!TextUtils.isEmpty(watermarkImgName)) {
			String drawableName = watermarkImgName;
			// The extension is stripped before the drawable lookup, so "mark.png" is looked up as
			// "mark".
			int lastIndexOf = drawableName.lastIndexOf(".");
			if (lastIndexOf != -1) {
				drawableName = drawableName.substring(0, lastIndexOf);
			}
			int userImgId = ResourceUtil.getResourceID(this, "drawable", drawableName);
			defalutWaterMark = BitmapFactory.decodeResource(getResources(), userImgId);
		}
		else {
			defalutWaterMark = BitmapFactory.decodeResource(getResources(), R.drawable.fxc_kh_takephoto_watermark);
		}
		// The file name is fixed per user and side, so a retake of the same side overwrites the
		// earlier file.
		String imgName = transformer.getUserId() + "_" + image_type + ".jpg";

		Bitmap src_bitmap1 = bitmap;
		Bitmap watermark = defalutWaterMark;
		String targetPath = PATH;
		String src_image_path = PictureUtils.saveBitmap(src_bitmap1, watermark, targetPath, imgName);

		filePath = src_image_path;
		Bitmap bitmap1 = PictureUtils.loadBitmapWithFile(src_image_path);

		// Only the on-screen preview is rotated 90 degrees. The returned base64 comes from the
		// unrotated saved file.
		Bitmap thumbnailImageBitmap = adjustPhotoRotation(bitmap1, 90);
		image.setImageBitmap(thumbnailImageBitmap);

		String base4Str = "data:image/jpg;base64," + BitmapUtils.bitmapToBase64(bitmap1);

		return base4Str;
	}

	/**
	 * Rotates about the bitmap's centre, and createBitmap sizes the output to the rotated bounds.
	 * On OutOfMemoryError it returns null, which leaves the preview without an image.
	 */
	Bitmap adjustPhotoRotation(Bitmap bm, final int orientationDegree)
	{
		Matrix matrix = new Matrix();
		matrix.setRotate(orientationDegree, (float) bm.getWidth() / 2, (float) bm.getHeight() / 2);
		try {
			Bitmap bm1 = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
			return bm1;

		} catch (OutOfMemoryError ex) {
		}
		return null;
	}
}
