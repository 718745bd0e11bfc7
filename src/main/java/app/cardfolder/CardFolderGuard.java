/*
 * Gates the card folder behind the device lock screen. When a lock pattern is enabled for the
 * card_folder scene, showGuardDialogWithListener hands off to GuardManager's check; otherwise it
 * shows a dialog whose confirm button opens the more-settings deeplink and whose cancel button
 * dismisses it and calls an optional listener. The deeplink extras carry the caller's request
 * code, so handleGuardResult can read it back on return and start the guard check once a lock is
 * set. isGuardSuccess reads the guard's result intent, and isCardFolderAccessible combines
 * restricted mode, package name and a stored preference.
 */
package app.cardfolder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.miui.supportlite.app.AlertDialog;
import com.xiaomi.jr.card.R;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.ServiceMappingUtils;
import com.xiaomi.jr.common.utils.CommonConfig;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.dialog.DialogManager;
import com.xiaomi.jr.guard.GuardManager;
import com.xiaomi.jr.guard.GuardUtils;

public class CardFolderGuard {

    /**
     * Built once at class load: the base address passes through toEnvUrl before the settings path
     * is appended.
     */
    private static final String MORE_SETTINGS_URL =
            ServiceMappingUtils.toEnvUrl("https://api.wallet.example/") + "app/moresettings";

    private static void onGoToSettingClick(int requestCode, Activity activity, DialogInterface dialog, int which) {
        Bundle extra = new Bundle();
        // The fixed code under __mifi_request_code matches the one named in isGuardSuccess's doc;
        // the caller's own code travels under a separate key for handleGuardResult.
        extra.putInt("__mifi_request_code", 2022);
        extra.putInt("KEY_GUARD_ENTRANCE_REQUEST_CODE", requestCode);
        DeeplinkUtils.openDeeplink(activity, null, MORE_SETTINGS_URL, null, extra);
    }

    private static void onCancelClick(DialogInterface.OnClickListener listener, DialogInterface dialog, int which) {
        dialog.dismiss();
        // A null listener is allowed; the dialog is still dismissed.
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }

    /**
     * 统一风控入口，检查是否已设置密码,
     * 已经设置过锁屏密码的进入风控页面
     * 未设置过锁屏密码的弹框提示用户前往设置
     *
     * @param activity
     * @param requestCode
     */
    public static void showGuardDialog(final Activity activity, final int requestCode) {
        showGuardDialogWithListener(activity, requestCode, null);
    }

    /**
     * 统一风控入口，检查是否已设置密码,
     * 已经设置过锁屏密码的进入风控页面
     * 未设置过锁屏密码的弹框提示用户前往设置
     *
     * @param activity
     * @param requestCode
     * @param onNegativeClickListener onNegativeClick
     */
    public static void showGuardDialogWithListener(final Activity activity, final int requestCode,
                                                   DialogInterface.OnClickListener onNegativeClickListener) {
        // The dialog below is built on the activity, so it has a window to attach to.
        Context context = activity;
        if (GuardUtils.isLockPatternEnabled(activity, "card_folder")) {
            GuardManager.getInstance().checkAndGuard(activity, "card_folder", requestCode);
        } else {
            // Not cancelable, so the user must pick one of the two buttons to leave the dialog.
            DialogManager.showDialog(new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setTitle(R.string.alert_dialog_default_title)
                    .setMessage(R.string.guard_alert_dialog_message)
                    .setPositiveButton(R.string.confirm, (dialog, which) -> onGoToSettingClick(requestCode, activity, dialog, which))
                    .setNegativeButton(R.string.cancel, (dialog, which) -> onCancelClick(onNegativeClickListener, dialog, which))
                    .create(), context, "guard_go_setting_alert");
        }
    }

    /**
     * 从设置页面返回后回调，已设置锁屏密码时重新拉起风控页面
     *
     * @param activity
     * @param data
     * @return true 已设置锁屏密码，false 未设置
     */
    public static boolean handleGuardResult(Activity activity, Intent data) {
        // Uses the application context here, while showGuardDialogWithListener passes the activity
        // itself.
        if (GuardUtils.isLockPatternEnabled(activity.getApplicationContext(), "card_folder")) {
            // Stays -1 when data is null or lacks the extra, and -1 is then passed to
            // checkAndGuard as is.
            int requestCode = -1;
            if (data != null) {
                requestCode = data.getIntExtra("KEY_GUARD_ENTRANCE_REQUEST_CODE", -1);
            }
            MifiLog.d("call guard after setting, requestCode = " + requestCode, new String[0]);
            GuardManager.getInstance().checkAndGuard(activity, "card_folder", requestCode);
            return true;
        }
        return false;
    }

    /**
     * 判断guard是否成功，request code为 2022
     * @param resultCode
     * @param data
     * @return true 成功，false 失败
     */
    public static boolean isGuardSuccess(int resultCode, Intent data) {
        // A result other than RESULT_OK, a null intent, or a missing flag all count as failure.
        if (resultCode == Activity.RESULT_OK && data != null) {
            return data.getBooleanExtra("GUARD_RESULT_SUCCESS_KEY", false);
        }
        return false;
    }

    /**
     * 判断卡片夹是否可以被访问
     *
     * @param context 上下文
     * @return true 可访问，false 不可访问
     */
    public static boolean isCardFolderAccessible(Context context) {
        // All three must hold: not in restricted mode, running under one fixed package name, and
        // the user_profile flag, which is true when never written.
        return !CommonConfig.isRestrictedMode && "com.norlatix.wallet".equals(context.getPackageName())
                && SharedPrefsUtils.getBooleanWithDefault(context, "user_profile",
                "IS_CARD_FOLDER_ACCESSIBLE", true);
    }
}
