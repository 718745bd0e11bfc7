/*
 * Builds the app's dialogs from one shared factory instance. Most methods fill a CommonDialog's
 * public fields (message, singleButton, button texts, colours, listener) and wire button
 * callbacks. Those callbacks dismiss, open a URL or the settings screen, check a radio button, or
 * close the app by broadcast. Loading dialogs come from LoadingProgressDialog or from a plain
 * Dialog inflated from a layout. Most builders pass their dialog through the static
 * onKeyDownNotCancleDialog, which sets outside-touch cancelling, swallows the back key and shows
 * the dialog if it is not already showing. Some builders return the dialog unshown and leave
 * show() to the caller.
 */
package com.example.zxjt108.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.zxjt108.base.widget.R;
import com.example.zxjt108.engine.customer.CustomerInformation;

public class NewDialogFactoryZxjt {

	/**
	 * Single shared instance, created lazily on the first getDialogFactory call. The factory keeps
	 * no other state, so each dialog depends only on the arguments passed in.
	 */
	public static NewDialogFactoryZxjt mDialogFactory = null;

	public static NewDialogFactoryZxjt getDialogFactory() {

		if (mDialogFactory == null) {
			mDialogFactory = new NewDialogFactoryZxjt();
		}

		return mDialogFactory;
	}

	private NewDialogFactoryZxjt() {

	}

	/**
	 * Single-button dialog whose button opens url through ACTION_VIEW. It is shown before the key
	 * guard is attached, so the helper's own show() is skipped because isShowing() is already
	 * true. Back does not close it, and neither does an outside touch.
	 */
	public Dialog CreateMustUpdataVersionDialog(final Context context,
			final String url) {
		String message = "请更新版本";
		final CommonDialog dialog = new CommonDialog(context, 18f,
				context.getResources().getColor(R.color.solid_black),
				context.getResources().getColor(R.color.solid_red),context.getResources().getColor(R.color.hang_up_phone));
		dialog.message = message;
		dialog.singleButton = true;
		dialog.listener = new CommonDialog.ButtonListener() {

			@Override
			public void onSecondButtonClick() {
				dialog.dismiss();

			}

			@Override
			public void onFirstButtonClick() {

				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				context.startActivity(intent);
				dialog.dismiss();
			}
		};
		dialog.show();
		onKeyDownNotCancleDialog(dialog, context, false);
		return dialog;
	}

	/**
	 * Two-button variant that is not shown directly: onKeyDownNotCancleDialog shows it if context
	 * is an Activity that is not finishing. canceledTouch decides whether a tap outside dismisses
	 * it.
	 */
	public Dialog CreateUpdataVersionDialog(final Context context,
			final String url, boolean canceledTouch) {
		String message = "是否更新版本";
		final CommonDialog dialog = new CommonDialog(context, 18f,
				context.getResources().getColor(R.color.solid_black),
				context.getResources().getColor(R.color.solid_red),context.getResources().getColor(R.color.hang_up_phone));
		dialog.message = message;
		dialog.singleButton = false;
		dialog.listener = new CommonDialog.ButtonListener() {

			@Override
			public void onSecondButtonClick() {
				dialog.dismiss();

			}

			@Override
			public void onFirstButtonClick() {

				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				context.startActivity(intent);
				dialog.dismiss();
			}
		};
		onKeyDownNotCancleDialog(dialog, context, canceledTouch);
		return dialog;
	}

	/**
	 * Confirming checks radioButton, which fires that button's own check listeners. The other
	 * callback only dismisses.
	 */
	public Dialog CreateControllorDialog(final Activity context,
			final RadioButton radioButton, String message) {
		final CommonDialog dialog = new CommonDialog(context, 16f,
				context.getResources().getColor(R.color.solid_black),
				context.getResources().getColor(R.color.solid_red),context.getResources().getColor(R.color.hang_up_phone));
		dialog.message = message;
		dialog.singleButton = true;
		dialog.listener = new CommonDialog.ButtonListener() {

			@Override
			public void onSecondButtonClick() {
				dialog.dismiss();

			}

			@Override
			public void onFirstButtonClick() {
				radioButton.setChecked(true);

				dialog.dismiss();
			}
		};
		dialog.show();
		onKeyDownNotCancleDialog(dialog, context, false);
		return dialog;
	}

	/**
	 * Information-only dialog: both callbacks just dismiss.
	 */
	public Dialog CreateRatepayAttentionDialog(final Context context,
			String message) {
		final CommonDialog dialog = new CommonDialog(context, 16f,
				context.getResources().getColor(R.color.solid_black),
				context.getResources().getColor(R.color.solid_red),context.getResources().getColor(R.color.hang_up_phone));
		dialog.message = message;
		dialog.singleButton = true;
		dialog.listener = new CommonDialog.ButtonListener() {

			@Override
			public void onSecondButtonClick() {
				dialog.dismiss();

			}

			@Override
			public void onFirstButtonClick() {
				dialog.dismiss();
			}
		};
		dialog.show();
		onKeyDownNotCancleDialog(dialog, context, false);

		return dialog;
	}

	/**
	 * Same pattern as CreateControllorDialog with a fixed reload message, but here the caller
	 * chooses whether an outside tap cancels it.
	 */
	public Dialog CreateCreditDialog(final Context context,
			final RadioButton radioButton, boolean canceledTouch) {
		String message = "数据加载错误,为您重新加载";
		final CommonDialog dialog = new CommonDialog(context, 16f,
				context.getResources().getColor(R.color.solid_black),
				context.getResources().getColor(R.color.solid_red),context.getResources().getColor(R.color.hang_up_phone));
		dialog.message = message;
		dialog.singleButton = true;
		dialog.listener = new CommonDialog.ButtonListener() {

			@Override
			public void onSecondButtonClick() {
				dialog.dismiss();

			}

			@Override
			public void onFirstButtonClick() {
				radioButton.setChecked(true);
				dialog.dismiss();

			}
		};
		dialog.show();
		onKeyDownNotCancleDialog(dialog, context, canceledTouch);
		return dialog;
	}

	/**
	 * The loading dialog is configured through public fields before the helper shows it. The
	 * transparent window background is applied after that call.
	 */
	public ProgressDialog CreateProgressDialog(Context context, String message,
			int styleploads, boolean canceledTouch) {
		LoadingProgressDialog progressDialog = new LoadingProgressDialog(context);
		progressDialog.styleploads = styleploads;
		progressDialog.message = message;
		onKeyDownNotCancleDialog(progressDialog, context, canceledTouch);
		progressDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		return progressDialog;
	}

	/**
	 * Returns the dialog unshown and without the back-key guard, so the caller must show it, and
	 * back keeps the dialog's default behaviour.
	 */
	public ProgressDialog CreateLoadDialog(Context context, String message,
			int styleploads, boolean canceledTouch) {
		LoadingProgressDialog progressDialog = new LoadingProgressDialog(context);
		progressDialog.styleploads = styleploads;
		progressDialog.message = message;
		return progressDialog;
	}

	/**
	 * Acknowledging only dismisses, so this warning does not stop the flow that raised it.
	 */
	public Dialog creatRootDialog(Context context) {
		String message = "当前设备为root设备,为了保证您的信息安全,不建议使用root设备进行开户操作!";
		final CommonDialog dialog = new CommonDialog(context, 18f,
				context.getResources().getColor(R.color.solid_black),
				context.getResources().getColor(R.color.solid_red),context.getResources().getColor(R.color.hang_up_phone));
		dialog.message = message;
		dialog.singleButton = true;
		dialog.listener = new CommonDialog.ButtonListener() {

			@Override
			public void onSecondButtonClick() {
				dialog.dismiss();

			}

			@Override
			public void onFirstButtonClick() {
				dialog.dismiss();
			}
		};
		dialog.show();
		onKeyDownNotCancleDialog(dialog, context, false);
		return dialog;
	}

	/**
	 * Shown immediately, with no key guard attached.
	 */
	public ProgressDialog CreateLoadingDialog(Context context, String message,
			int styleploads, boolean canceledTouch) {
		LoadingProgressDialog progressDialog = new LoadingProgressDialog(context);
		progressDialog.styleploads = styleploads;
		progressDialog.message = message;
		progressDialog.show();
		return progressDialog;
	}

	/**
	 * Uses hang_up_phone for both button colours, unlike the other CommonDialog builders. The
	 * dialog is returned unshown and without the key guard.
	 */
	public Dialog CreateBackHomeDialog(final Activity context) {
		String message = "确定退出网上开户";
		final CommonDialog dialog = new CommonDialog(context, 18f,
				context.getResources().getColor(R.color.solid_black),
				context.getResources().getColor(R.color.hang_up_phone),context.getResources().getColor(R.color.hang_up_phone));
		dialog.message = message;
		dialog.singleButton = false;
		dialog.listener = new CommonDialog.ButtonListener() {

			@Override
			public void onSecondButtonClick() {
				dialog.dismiss();

			}

			@Override
			public void onFirstButtonClick() {
				// The stored cookie is cleared before com.android.zxjt108.closeapp is broadcast.
				// The receiver for that action performs the actual shutdown.
				CustomerInformation.getCarInfoInstance().setCookie("");
				Intent intent = new Intent("com.android.zxjt108.closeapp");
				context.sendBroadcast(intent);
				dialog.dismiss();
			}
		};
		return dialog;
	}

	/**
	 * Precondition: context must be an Activity, because it is cast to call isFinishing(); any
	 * other Context type throws ClassCastException. The dialog is shown only while that activity
	 * is not finishing.
	 */
	public static void onKeyDownNotCancleDialog(final Dialog dialog,
			final Context context, boolean canceledTouch) {
		dialog.setCanceledOnTouchOutside(canceledTouch);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Only the first back key event (repeat count 0) is consumed, so a single press
				// does not cancel the dialog. Every other key falls through to default handling.
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getRepeatCount() == 0) {
					return true;
				} else {
					return false;
				}
			}
		});
		if (dialog != null && !dialog.isShowing()
				&& !((Activity) context).isFinishing()) {
			dialog.show();
		}
	}

	/**
	 * Exit confirmation: the first button keeps the user on the current screen and the second
	 * leaves it.
	 */
	public Dialog creatOutDialog(final Activity context) {
		final CommonDialog dialog = new CommonDialog(context, 16f,
				context.getResources().getColor(R.color.txt_general_bg),
				context.getResources().getColor(R.color.hang_up_phone), context.getResources().getColor(R.color.bg_rect));
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.message = context.getResources().getString(R.string.out_tips);
		dialog.title = "提示";
		dialog.lineColorRes = R.color.bg_dialog_line;
		dialog.singleButton = false;
		dialog.firstButtonText = "再想想";
		dialog.secondButtonText = "去意已决";
		dialog.listener = new CommonDialog.ButtonListener() {

			@Override
			public void onFirstButtonClick() {
				dialog.dismiss();
			}

			@Override
			public void onSecondButtonClick() {
				// If the host's local class name equals the web container name, the whole app is
				// closed by clearing the cookie and broadcasting the close action. Any other
				// activity is only finished.
				if ("com.example.zxjt108.uis.activity.WebContainerActivity".equals(context.getLocalClassName())) {
					CustomerInformation.getCarInfoInstance().setCookie("");
					Intent intent = new Intent("com.android.zxjt108.closeapp");
					context.sendBroadcast(intent);
				} else {
					context.finish();
				}
				dialog.dismiss();
			}
		};
		onKeyDownNotCancleDialog(dialog, context, false);
		return dialog;
	}

	/**
	 * Plain Dialog styled with zxjtloadingDialogStyle. Outside taps never cancel it, and
	 * canceledTouch controls only back-key cancelling via setCancelable. A null or empty msg hides
	 * the tip text view. The dialog is returned unshown.
	 */
	public Dialog creatNewLoadingDialog(Context context, String msg, boolean canceledTouch) {

		Dialog loadingDialog = new Dialog(context, R.style.zxjtloadingDialogStyle);
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(canceledTouch);
		View viewLoading = LayoutInflater.from(context).inflate(R.layout.dialog_load_zxjt, null);
		TextView tvLoading = (TextView) viewLoading.findViewById(R.id.tip_view);

		if (TextUtils.isEmpty(msg)){
			tvLoading.setVisibility(View.GONE);
		}else {
			tvLoading.setText(msg);
		}
		loadingDialog.setContentView(viewLoading);
		loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
		return loadingDialog;
	}

	/**
	 * message is a string resource id, not text. Both buttons finish the host, so context must be
	 * an Activity. The first button also opens this app's system details page, using a package:
	 * URI built from getPackageName().
	 */
	public Dialog creatTipPerssionDialog(final Context context, int message, String positive, String negative, String title) {
		final CommonDialog dialog = new CommonDialog(context, 16f,
				context.getResources().getColor(R.color.txt_general_bg),
				context.getResources().getColor(R.color.hang_up_phone), context.getResources().getColor(R.color.bg_rect));
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.message = context.getResources().getString(message);
		dialog.title = title;
		dialog.lineColorRes = -1;
		dialog.singleButton = false;
		dialog.firstButtonText = positive;
		dialog.secondButtonText = negative;
		dialog.listener = new CommonDialog.ButtonListener() {

			@Override
			public void onSecondButtonClick() {
				dialog.dismiss();
				((Activity)context).finish();

			}

			@Override
			public void onFirstButtonClick() {
				dialog.dismiss();
				Intent appIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				appIntent.setData(Uri.parse("package:" + context.getPackageName()));
				context.startActivity(appIntent);
				((Activity)context).finish();
			}
		};
		onKeyDownNotCancleDialog(dialog, context, false);
		return dialog;
	}
}
