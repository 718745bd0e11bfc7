/*
 * Builds the app's dialogs from one lazily created instance, and most methods return a new dialog
 * without showing it. The confirm dialogs are AlertDialogs whose positive button either finishes
 * the activity or opens a URL with ACTION_VIEW. The picker dialogs inflate layouts in the
 * dialog_bank or openresult_check style. onKeyDownNotCancleDialog is the shared helper that blocks
 * the back key and outside taps; the back-door and video-tips dialogs use it. Click handlers
 * report to SensorsDataAutoTrackHelper after acting.
 */
package com.example.zxjt108.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.zxjt108.base.widget.R;
import com.example.zxjt108.engine.customer.CustomerInformation;
import com.example.zxjt108.util.H5Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class DialogFactoryzxjt {
	public static DialogFactoryzxjt mDialogFactory;

	private DialogFactoryzxjt() {

	}

	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static DialogFactoryzxjt getDialogFactory() {
		if (mDialogFactory == null) {
			mDialogFactory = new DialogFactoryzxjt();
		}
		return mDialogFactory;
	}

	public ProgressDialog CreateLodingDialog(Context mContext,
			String message) {
		ProgressDialog progressDialog = ProgressDialog.show(mContext, "",
				message);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.dismiss();
		return progressDialog;
	}

	public Dialog CreateBackHomeDialog(final Activity act) {
		AlertDialog dialog = new AlertDialog.Builder(act)
				.setMessage(R.string.confirm_exit_online_account)
				.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						// Overwrites the stored customer cookie with an empty string before
						// finishing, which is the only difference from CreateFinishDialog.
						CustomerInformation.getCarInfoInstance().setCookie("");
						act.finish();
						dialog.dismiss();
						SensorsDataAutoTrackHelper.trackDialog(dialog, which);
					}
				}).setNegativeButton(R.string.cancel, null).create();
		return dialog;
	}

	public Dialog CreateFinishDialog(final Activity act) {
		AlertDialog dialog = new AlertDialog.Builder(act)
				.setMessage(R.string.confirm_exit_online_account)
				.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						act.finish();
						dialog.dismiss();
						SensorsDataAutoTrackHelper.trackDialog(dialog, which);
					}
				}).setNegativeButton(R.string.cancel, null).create();
		return dialog;
	}

	public Dialog CreateMustUpdataVersionDialog(final Context context,
			final String url) {
		// Has no negative button, unlike CreateUpdataVersionDialog, so the only button opens the
		// URL.
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setMessage(R.string.update_version)
				.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Uri uri = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						// startActivity throws ActivityNotFoundException if no installed app
						// handles the URI.
						context.startActivity(intent);
						dialog.dismiss();
						SensorsDataAutoTrackHelper.trackDialog(dialog, which);
					}
				}).create();
		return dialog;
	}

	public Dialog CreateUpdataVersionDialog(final Context context,
			final String url) {
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setMessage(R.string.whether_updata_version)
				.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Uri uri = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						context.startActivity(intent);
						dialog.dismiss();
						SensorsDataAutoTrackHelper.trackDialog(dialog, which);
					}
				}).setNegativeButton(R.string.cancel, null).create();
		return dialog;
	}

	/**
	 * CreateDepartmentDialog, CreatePersonInfoDialog and CreateBankListDialog share one layout and
	 * style. They differ only in the title text set here, and CreatePersonInfoDialog keeps the
	 * layout's own title.
	 */
	public Dialog CreateDepartmentDialog(Context context) {
		Dialog dialog = new Dialog(context, R.style.dialog_bank);
		dialog.setContentView(R.layout.activity_selecteducation_dialog);
		dialog.setCanceledOnTouchOutside(true);
		TextView tvtitle = (TextView) dialog.findViewById(R.id.txt_seledu_dialog_title);
		tvtitle.setText(context.getResources().getString(R.string.selectBusiness));
		return dialog;
	}

	public Dialog CreatePersonInfoDialog(Context context) {
		Dialog dialog = new Dialog(context, R.style.dialog_bank);
		dialog.setContentView(R.layout.activity_selecteducation_dialog);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	public Dialog CreateBankListDialog(Context context) {
		Dialog dialog = new Dialog(context, R.style.dialog_bank);
		dialog.setContentView(R.layout.activity_selecteducation_dialog);
		dialog.setCanceledOnTouchOutside(true);
		TextView tvtitle = (TextView) dialog.findViewById(R.id.txt_seledu_dialog_title);
		tvtitle.setText(context.getResources().getString(R.string.select_thrid_bank));
		return dialog;
	}

	public Dialog CreateSupportBankListDialog(Context context) {
		final Dialog dialog = new Dialog(context, R.style.dialog_bank);
		dialog.setContentView(R.layout.activity_selecteducation_dialog_new);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	public Dialog creatPwdDialog(Context context){
		Dialog dialog = new Dialog(context, R.style.openresult_check);
    	dialog.setContentView(R.layout.dialog_pwd);
    	dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	public Dialog creatBackDoorDialog(Context context){
		Dialog dialog = new Dialog(context,R.style.openresult_check);
        dialog.setContentView(R.layout.dialog_backdoor);
		// Both the back key and outside taps are blocked, so the dialog closes only from code or
		// its own views.
		onKeyDownNotCancleDialog(dialog,context,false);
		return dialog;
	}

	/**
	 * isTouch decides whether a tap outside the dialog cancels it.
	 */
	public static void onKeyDownNotCancleDialog(Dialog dialog,Context context, boolean isTouch){
        dialog.setCanceledOnTouchOutside(isTouch);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 拦截返回键，不关闭对话框
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {

                    // A single press delivers a down and an up event, both with repeat count 0, so
                    // both are consumed and the dialog is not cancelled. Held-key repeats return
                    // false and fall through to default handling.
                    return true;
                }

                return false;
            }
        });
    }
	/*本地图片选择框*/
	public Dialog creatLocalPiceDialog(Context act) {
		Dialog dialog=new Dialog(act, R.style.openaccount_CustomDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_select_local_pic);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new BitmapDrawable());
		// The attributes are edited in place and written back with setAttributes below, once the
		// width is known.
		WindowManager.LayoutParams wl = window.getAttributes();
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

		// 获取手机屏幕分辨率
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) act).getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Stretches the dialog to the full screen width, so with the gravity set above it sits
		// along the bottom edge.
		wl.width = dm.widthPixels;

		window.setAttributes(wl);
		return dialog;
	}
	public Dialog creatVideoTipsDialog(String message,
                                       final String errorMsg,
                                       final String rspAnychat,
                                       final String action,
                                       final Context context,
                                       Dialog dialog){
		// Any dialog the caller passes in is closed first, so only the new tips dialog remains. A
		// null dialog is allowed.
		if(dialog!=null){
			dialog.dismiss();
		}
		final  Dialog dialogs=new Dialog(context,R.style.openaccount_CustomDialog);
		dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogs.setContentView(R.layout.dialog_videotips);
		dialogs.getWindow().setBackgroundDrawable(new BitmapDrawable());
		TextView tv=(TextView)dialogs.findViewById(R.id.tv_dialog_videotips);
		tv.setText(message);
		TextView tviknow=(TextView)dialogs.findViewById(R.id.tv_dialog_videotips_iknow);
		tviknow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogs.dismiss();
				// context must be an Activity for this cast. After the dialog closes, the three
				// strings captured at creation go to H5Utils.setJson in the order rspAnychat,
				// errorMsg, action.
				H5Utils.setJson(rspAnychat, (Activity)context, errorMsg, action);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		// The button is the only way out, since the back key and outside taps are blocked.
		onKeyDownNotCancleDialog(dialogs,context,false);
		return dialogs;
	}

}
