/*
 * Helpers for the scanner screen. They decode a code from an image file with ZXing and report it
 * through AnalyzeCallback, sort decoded text with three regular expressions, and show dialogs or
 * launch intents for each kind of result. The three classifiers return false for null or empty
 * text. Each dialog helper builds a non-cancelable AlertDialog and passes it to Utils.showDialog
 * with a tag. The button handlers run the caller's listeners and report the click to the analytics
 * helper. The private openUrl and openWechat methods are used only as dialog button targets.
 */
package com.xiaomi.jr.qrcodescanner;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import app.scan.BitmapLuminanceSource;

import com.google.zxing.common.HybridBinarizer;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.miui.supportlite.app.Activity;
import com.miui.supportlite.app.AlertDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.qrcodescanner.decoding.DecodeFormats;

import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Pattern;

public class CodeUtils {

    /**
     * decodeFromFile calls at most one of these methods, and it does so synchronously on the
     * caller's thread. It calls neither when the callback is null.
     */
    public interface AnalyzeCallback {

        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

    /**
     * Matches whole strings that begin with one of the listed chat-app link prefixes or schemes,
     * or that contain the listed domain followed by a slash. matches() is used, so the pattern
     * must cover the entire text.
     */
    private static final Pattern wechatPattern = Pattern.compile(
            "(http:\\/\\/weixin.qq.com\\/.*|.*\\.wechat.com\\/.*|wxp:\\/\\/.*|weixin:\\/\\/.*|https:\\/\\/wx\\.tenpay\\.com\\/f2f.*)");
    private static final Pattern schemePattern = Pattern.compile(".*:\\/\\/.*");
    /**
     * Requires http or https, an optional single alphabetic subdomain label, one of three listed
     * payment hosts, then /qrpay/ and at least 20 letters or digits. A code shorter than 20
     * characters fails.
     */
    private static final Pattern qrPayPattern = Pattern
            .compile("https?://([a-zA-Z]+\\.)?(m\\.pay\\.xiaomi\\.com|m\\.mipay\\.com|m\\.pay\\.mipay\\.com)/qrpay/[0-9a-zA-Z]{20}.*");

    public static void decodeFromFile(String path, AnalyzeCallback callback) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the image size into options and allocates no pixels, so the
        // bitmap it returns is thrown away.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        // The downscale factor comes from the height alone and aims for about 400 pixels tall. A
        // 1200-pixel-high image gives 3; anything under 400 gives 0, which is clamped to 1,
        // meaning no scaling.
        int be = (int) (options.outHeight / (float) 400);
        if (be <= 0) be = 1;
        options.inSampleSize = be;
        bitmap = BitmapFactory.decodeFile(path, options);

        MultiFormatReader multiFormatReader = new MultiFormatReader();
        Result result = null;

        // These hints limit the reader to the formats in DecodeFormats.DEFAULT_FORMATS.
        Hashtable hints = new Hashtable(2);
        Vector decodeFormats = new Vector();
        if (decodeFormats.isEmpty()) {
            decodeFormats = new Vector();
            decodeFormats.addAll(DecodeFormats.DEFAULT_FORMATS);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        multiFormatReader.setHints(hints);

        // Any exception during decoding leaves result null and leads to onAnalyzeFailed. This
        // includes the exception ZXing throws when it finds no code.
        try {
            BinaryBitmap binaryBitmap = new BinaryBitmap(
                    new HybridBinarizer(new BitmapLuminanceSource(bitmap)));
            result = multiFormatReader.decodeWithState(binaryBitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result != null) {
            if (callback != null) {
                // The success callback receives the downsampled bitmap, not the full-resolution
                // image.
                callback.onAnalyzeSuccess(bitmap, result.getText());
            }
        } else {
            if (callback != null) {
                callback.onAnalyzeFailed();
            }
        }
    }

    public static void showDecodeFailure(Activity activity, int message, DialogInterface.OnClickListener finishListener) {
        String t = activity.getString(message);
        showDialog(activity, t, finishListener, "decode_failure");
    }

    public static void openViewIntent(Activity activity, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // setPackage limits the intent to this app's own activities. There is no catch here, so an
        // intent that resolves to nothing throws to the caller.
        intent.setPackage(activity.getPackageName());
        activity.startActivity(intent);
    }

    public static void openDeeplink(Activity activity, String url) {
        DeeplinkUtils.openDeeplink(activity, null, url);
    }

    public static void showUnsupported(Activity activity, String content, DialogInterface.OnClickListener finishListener) {
        // The message is the localized "unsupported" text, then a colon, then the raw scanned
        // content.
        showDialog(activity, activity.getString(R.string.scan_unsupport_message) + ": " + content, finishListener, "unsupport_result");
    }

    public static void showUntrustedUrl(final Activity activity, final String url) {
        // The confirm button does not finish the caller directly. It hands the URL to openUrl,
        // which lets any outside handler open it.
        showDialog(activity, activity.getString(R.string.scan_untrusted_url), (dialog, which) -> openUrl(url, activity, dialog, which), "open_untrusted_url");
    }

    /**
     * The back button runs runnableListener. OK first tries to launch the chat app and then always
     * runs finishListener.
     */
    public static void showWechatDialog(Activity activity, DialogInterface.OnClickListener finishListener,
                                        DialogInterface.OnClickListener runnableListener) {
        Utils.showDialog(new AlertDialog.Builder(activity)
                .setMessage(R.string.wechat_qrcode_message)
                .setNegativeButton(R.string.button_back, runnableListener::onClick)
                .setPositiveButton(R.string.button_ok, (dialog1, which) -> openWechat(activity, finishListener, dialog1, which))
                .setCancelable(false)//按返回键对话框将不消失
                .create(), activity.getSupportFragmentManager(), "decode_failure");
    }

    public static boolean isQrPay(String result) {
        if (TextUtils.isEmpty(result)) {
            return false;
        }

        return qrPayPattern.matcher(result).matches();
    }

    public static boolean isUrl(String result) {
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        return schemePattern.matcher(result).matches();
    }

    public static boolean isWechatUrl(String result) {
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        return wechatPattern.matcher(result).matches();
    }

    /**
     * Unlike openViewIntent, no package is set, so any installed app may handle the URL. The
     * activity finishes only if startActivity succeeds; otherwise a toast appears and the screen
     * stays open. The click is tracked in both cases.
     */
    @SensorsDataInstrumented
    private static void openUrl(String url, Activity activity, DialogInterface dialog, int which) {
        try {
            Uri uri = Uri.parse(url);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            activity.finish();
        } catch (ActivityNotFoundException e) {
            Utils.showToast(activity, R.string.open_url_failed);
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    @SensorsDataInstrumented
    private static void openWechat(Activity activity,
                                   DialogInterface.OnClickListener finishListener,
                                   DialogInterface dialog, int which) {
        try {
            PackageManager pm = activity.getPackageManager();
            // getLaunchIntentForPackage returns null when the package is not installed. The
            // exception that follows is caught, so finishListener still runs.
            Intent launchIntent = pm.getLaunchIntentForPackage("com.tencent.mm");
            launchIntent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            activity.startActivity(launchIntent);
        } catch (Exception e) {
            // no wechat
        }
        finishListener.onClick(dialog, which);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * Builds a dialog with a single confirm button that forwards to finishListener. The tag lets
     * the fragment manager identify the dialog.
     */
    private static void showDialog(Activity activity, String message,
                                   DialogInterface.OnClickListener finishListener, String tag) {
        Utils.showDialog(new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.button_confirm, finishListener::onClick)
                .setCancelable(false)//按返回键对话框将不消失
                .create(), activity.getSupportFragmentManager(), tag);
    }
}
