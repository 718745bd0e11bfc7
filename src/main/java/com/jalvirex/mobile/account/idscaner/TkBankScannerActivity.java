/*
 * Shows a bank-card scanning screen on top of the base scanner activity and returns the
 * recognition result to the caller. getCustomView() supplies the overlay, whose scan line starts a
 * repeating sweep once it has been laid out. Init errors end the screen through a non-cancelable
 * dialog, and a recognized card is packed into a RESULT_OK Intent before the activity finishes.
 */
package com.jalvirex.mobile.account.idscaner;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.pelrofen.ccrengine.CCREngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class TkBankScannerActivity extends TkBankScannerBaseActivity {

	public static final String EXTRA_KEY_RESULT = "EXTRA_KEY_RESULT";
	public static final String EXTRA_KEY_GET_NUMBER_IMG = "EXTRA_KEY_GET_NUMBER_IMG";
	
	private ImageView scannerFrame;
	private View scanLine;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	
	
	@Override
	protected void onInitError(Integer initErrorCode) {

		// Code 204 gets a network-error message, and every other code is shown as "Error " plus
		// the code. Both dialogs disable cancelling, so pressing OK, which finishes the activity,
		// is the only way out.
		if (initErrorCode == 204) {
			new AlertDialog.Builder(this).setMessage("网络异常！").setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
					SensorsDataAutoTrackHelper.trackDialog(dialog, which);
				}
			}).setCancelable(false).create().show();
		} else {
			new AlertDialog.Builder(this).setMessage("Error " + initErrorCode).setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
					SensorsDataAutoTrackHelper.trackDialog(dialog, which);
				}
			}).setCancelable(false).create().show();
		}
	}

	@Override
	protected View getCustomView() {

		View customView = View.inflate(this, R.layout.fxc_kh_bank_scan_customview, null);
		scannerFrame = (ImageView) customView.findViewById(R.id.fxc_kh_photograph_main_bg);
		scanLine = customView.findViewById(R.id.scanline);
		
		customView.findViewById(R.id.btn_back_id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		// The animation is set up here but starts only after the first layout pass, inside
		// startScanAnimation().
		startScanAnimation();

		return customView;
	}


	/**
	 * 开始扫描动画
	 */
	private void startScanAnimation() {
		
		//等待UI加载
		scanLine.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removed on its first call, so the animation is set up once, after layout has
				// given the frame a real window position.
				scanLine.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				
				Animation anim = scanLine.getAnimation();
				
				// An animation already on the line is restarted from its beginning instead of a
				// second one being added.
				if (anim != null) {
					anim.cancel();
					anim.reset();
				} else {
					anim = createScanAnim();
					scanLine.setAnimation(anim);
				}
				anim.startNow();
			}
		});
	}
	
	
	/**
	 * 创建一个滚动动画
	 */
	private Animation createScanAnim() {
		
		int[] location = new int[2];
		scannerFrame.getLocationInWindow(location);
		
		// The Y values come from the frame's window position. With the frame at window y 200 and
		// getBottom() 600, the line moves from 200 to 790, measured from its own layout position.
		float top = location[1];
		float bottom = location[1] + scannerFrame.getBottom() - 10;
		Animation translateAnimation = new TranslateAnimation(0, 0, top, bottom);
		translateAnimation.setDuration(3000);
		// Repeats forever, one 3-second pass at a time, while the view is shown.
		translateAnimation.setRepeatCount(Animation.INFINITE);
		
		return translateAnimation;
	}

	@Override
	protected boolean onRecognizeResult(CCREngine.ResultData result, Bitmap numberImage) {

		// The result data and the number image go in the extras under the two constants above,
		// together with result_type 0.
		Intent intent = new Intent();
		intent.putExtra(EXTRA_KEY_RESULT, result);

		intent.putExtra(EXTRA_KEY_GET_NUMBER_IMG, numberImage);
		intent.putExtra("result_type", 0);
		setResult(Activity.RESULT_OK, intent);
		finish();
		
		return true;
	}
}
