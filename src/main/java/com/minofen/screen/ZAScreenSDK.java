/*
 * Static entry point that launches ScreenInfoActivity for a result. startSDK drops calls that come
 * within one second of the last accepted one. On API 23+ it first asks for READ_PHONE_STATE, and
 * once nothing is missing it checks the write-settings grant before starting the activity with the
 * current page URL and optional extra query map. setVisitURL picks that URL and must run before
 * startSDK to take effect. The constants are the intent extra and result keys read by
 * ScreenInfoActivity and JSInterface, plus the request codes the caller matches in
 * onActivityResult.
 */
package com.minofen.screen;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZAScreenSDK {
    public static final String EXTRA_URL = "za_url";
    public static final String EXTRA_INFO = "za_extra_info";

    public static final String EXTRA_OLD_TOKEN = "za_old_token";
    public static final String EXTRA_NEW_TOKEN = "za_new_token";
    public static final String POLICY_RESULT = "za_policy";
    public static final String AUTH_RESULT = "za_auth";
    public static final String KEY_PRODUCT_MODE = "KEY_PRODUCT_MODE";
    public static final String KEY_PRODUCT_BRAND = "KEY_PRODUCT_BRAND";
    public static final String KEY_PRODUCT_SERIANO = "KEY_PRODUCT_SERIANO";
    public static final String KEY_VERIFY_RESULT = "KEY_VERIFY_RESULT";
    /**
     * Request code for the write-settings screen; REQUEST_CODE for the activity result has the
     * same value as REQUEST_CODE_ASK_PERMISSIONS.
     */
    public static final int REQUEST_PERMISSION = 111;
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 101;
    public static int ZA_DETECT_NET_ERROR = 4;
    public static final int ZA_DETECT_SUCCESS = 0;
    public static int ZA_DETECT_SDK_EXPIRED = 3;
    public static int ZA_DETECT_NO_AUTH = -17;
    public static int ZA_DETECT_INNER_ERROR = 2;
    public final static int PREVIEW = 1;
    public final static int RELEASE = 2;
    public final static int TEST = 0;
    public final static int REQUEST_CODE = 101;

    private ZAScreenSDK() {
    }

    /**
     * Uptime of the last accepted startSDK call; -1 means none yet.
     */
    private static Long preCallTimeStamp = -1L;

    /**
     * Default page is the test one; setVisitURL changes it for later launches.
     */
    private static String webUrl = "http://itest.screen-sdk.example/h5/pnsdk/pnsProductInfo.htm";

    /**
     * Adds the permission to the list when on API 23+ and not granted. Returns false only when it
     * is missing and the system says no rationale should be shown; a granted permission or an
     * older API returns true.
     */
    private static boolean addPermission(Activity activity, List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            if (!activity.shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }

    /**
     * Shared static list filled by setRequestCodeAskPermissions; startSDK clears it before each
     * check.
     */
    static List<String> permissionsList = new ArrayList<>();

    /**
     * 控制动态申请系统权限项
     */
    private static List<String> setRequestCodeAskPermissions(Activity activity) {
        // Collects labels only for missing permissions that get no rationale.
        List<String> failedPermissionList = new ArrayList<>();
        // Marshmallow+
        if (!addPermission(activity, permissionsList, Manifest.permission.READ_PHONE_STATE)) {
            failedPermissionList.add("read phone");
        }
        return failedPermissionList;

    }

    /**
     * @param type   传入的参数类型，有三种（参照ZAScreenSDK的变量）： ZAScreenSDK.PREVIEW, ZAScreenSDK.RELEASE, ZAScreenSDK.TEST
     * @param newURL 如果有这个参数，则作为访问页面的URL地址。
     */
    public static void setVisitURL(int type, String newURL) {
        // A non-empty URL wins over type; otherwise PREVIEW and RELEASE select their pages and any
        // other value, TEST included, selects the test page.
        if(!TextUtils.isEmpty(newURL)){
            webUrl = newURL;
            return;
        }
        switch (type) {
            case PREVIEW:
                webUrl = "http://uat.screen-sdk.example/h5/pnsdk/pnsProductInfo.htm";
                break;
            case RELEASE:
                webUrl = "http://www.screen-sdk.example/h5/pnsdk/pnsProductInfo.htm";
                break;
            default:
                webUrl = "http://itest.screen-sdk.example/h5/pnsdk/pnsProductInfo.htm";
                break;
        }
    }

    public static void startSDK(Activity activity) {
        startSDK(activity, null);
    }

    public static void startSDK(Activity activity, Map<String, String> extra) {
        startSDK(activity, extra, null);
    }

    /**
     * @param extra    extra:携带的附加信息，可以为空
     * @param listener 回调监听，可以为空
     */
    public static void startSDK(final Activity activity, Map<String, String> extra, final ZAScreenListener listener) {

        long currentCallTimeStamp = SystemClock.uptimeMillis();//记录调用时刻的时间戳
        // A call within 1000 ms of the last accepted one is dropped: accepted at 5000, ignored at
        // 5800, accepted at 6001. Only accepted calls move the timestamp.
        if (preCallTimeStamp != -1L && (currentCallTimeStamp - preCallTimeStamp) <= 1000) {
            return;
        }
        preCallTimeStamp = currentCallTimeStamp;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionsList.clear();
            List<String> nullPermission = setRequestCodeAskPermissions(activity);
            Log.e("send request size:", permissionsList.size() + "");
            // If anything is missing, the call only requests it and returns; the host must call
            // startSDK again after the user answers.
            if (permissionsList.size() > 0) {
                    for (String permission : permissionsList) {
                        activity.requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), REQUEST_CODE_ASK_PERMISSIONS);
                    }
            } else {
                startActivity(activity, extra, listener);
            }

        } else {
            startActivity(activity, extra, listener);
        }

    }

    private static void startActivity(final Activity activity, Map<String, String> extra, final ZAScreenListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without the write-settings grant a dialog offers the system settings screen, and the
            // activity is not started in this call, so a later startSDK is needed.
            if (!Settings.System.canWrite(activity)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("信息确认");
                builder.setMessage("需要授权修改系统设置的权限");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivityForResult(intent, REQUEST_PERMISSION);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
                builder.create().show();
            } else {
                startActivityAction(activity, extra,listener);
            }
        } else {
            startActivityAction(activity, extra,listener);
        }
    }

    private static void startActivityAction(Activity activity, Map<String, String> extra, ZAScreenListener listener){
        // Stored statically on ScreenInfoActivity; a null listener leaves any earlier one in
        // place.
        if(listener!=null){
            ScreenInfoActivity.setZAScreenListener(listener);
        }
        Intent intent = new Intent(activity, ScreenInfoActivity.class);
        intent.putExtra(EXTRA_URL, webUrl);
        // A null map is passed as null and gives no query parameters.
        intent.putExtra(EXTRA_INFO, (Serializable) extra);
        // The result reaches the caller's onActivityResult with REQUEST_CODE, carrying
        // POLICY_RESULT or KEY_VERIFY_RESULT.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
