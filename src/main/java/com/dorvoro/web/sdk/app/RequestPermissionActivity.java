/*
 * Runs a runtime permission request inside its own activity and reports the outcome to a
 * caller-supplied callback. request() handles permissions that are already granted or empty, and
 * otherwise stores the callback in a static map keyed by its hash code. It then starts this
 * activity with that hash and the ungranted permissions as intent extras. The activity asks the
 * system for the permissions, can offer a settings dialog for permanently denied ones, and
 * re-checks the result when settings returns. finish() always drops the map entry, so the callback
 * is reached only while the activity is alive.
 */
package com.dorvoro.web.sdk.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.dorvoro.common.utils.XmpLog;
import com.dorvoro.web.R;
import com.dorvoro.web.sdk.util.PermissionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestPermissionActivity extends Activity {
  private static final String TAG = "RequestPermissionAct";

  /**
   * Intent extra keys that carry the ungranted permissions and the callback's map key from
   * request() to onCreate().
   */
  private static final String KEY_PERMS = "perms";
  private static final String KEY_TOKEN = "callbackToken";

  private static final int REQUEST_CODE_PERMISSION = 100;
  private static final int REQUEST_CODE_SETTINGS = 1001;

  /**
   * Pending callbacks keyed by hashCode(); an entry lives until finish() or release(). A second
   * callback with an equal hash replaces the first.
   */
  private static Map<Integer, IPermCallback> sCallbacks = new HashMap<>();

  public interface IPermCallback {
    String[] getPermissions();

    void onGranted();

    void onDenied(String[] permissions);
  }

  /**
   * Key into sCallbacks taken from the launch intent; it defaults to 0 when the extra is missing.
   */
  private int mCallbackToken;

  @SuppressLint("NewApi")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    AppMethodBeat.x(5420);
    super.onCreate(savedInstanceState);

    mCallbackToken = getIntent().getIntExtra(KEY_TOKEN, 0);
    String[] perms = getIntent().getStringArrayExtra(KEY_PERMS);
    // A non-null saved state means the activity was recreated while the request was pending, so it
    // reports the live permission state instead of asking again.
    if (savedInstanceState == null) {
      requestPermissions(perms, REQUEST_CODE_PERMISSION);
    } else {
      finishWithCallback();
    }
    AppMethodBeat.B(5420);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    AppMethodBeat.x(5440);
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    XmpLog.INSTANCE.d(TAG, "onRequestPermissionResult permissions : " + Arrays.toString(permissions) + " ; grantResults : " + Arrays.toString(grantResults));
    if (requestCode == REQUEST_CODE_PERMISSION) {
      final IPermCallback callback = sCallbacks.get(mCallbackToken);
      // Null result arrays are treated the same as a full grant.
      if (permissions == null || grantResults == null || PermissionUtil.isAllGranted(grantResults)) {
        XmpLog.INSTANCE.d(TAG, "invalid permission or granted");
        if (callback != null) {
          callback.onGranted();
        }
        finish();
      } else {
        XmpLog.INSTANCE.d(TAG, "permission denied");
        // Only permanently denied permissions declared in the manifest open the settings dialog.
        // For example, if CAMERA and RECORD_AUDIO are permanently denied but only CAMERA is
        // declared, the dialog lists CAMERA alone.
        final List<String> deniedPermanent = PermissionUtil.getPermanentlyDeniedPermissions(this, permissions);
        List<String> finalDeniedPermanent = filterManifestPermission(this, deniedPermanent);
        if (!finalDeniedPermanent.isEmpty()) {
          showSettingDialog(finalDeniedPermanent);
        } else {
          // With nothing to send to settings, the callback gets the permissions that are still
          // ungranted, rechecked now rather than read from grantResults.
          final String[] deniedPermissions = PermissionUtil.getUngrantedPermissions(this, permissions);
          if (callback != null) {
            callback.onDenied(deniedPermissions);
          }
          finish();
        }
      }
    }
    AppMethodBeat.B(5440);
  }

  /**
   * Keeps only entries that appear in the app's requested permissions, whose lookup is cached in
   * MANIFEST_PERMISSIONS after the first success. A null context or list gives an empty list.
   */
  private static List<String> filterManifestPermission(Context context, List<String> permissions) {
    AppMethodBeat.x(5476);
    if (context == null || permissions == null) {
      List<String> result = new ArrayList<>();
      AppMethodBeat.B(5476);
      return result;
    }

    if (MANIFEST_PERMISSIONS == null) {
      try {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
          PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
          if (packageInfo != null) {
            MANIFEST_PERMISSIONS = packageInfo.requestedPermissions;
          }

          // An app that declares no permissions caches an empty array, so every later call filters
          // everything out instead of repeating the lookup.
          if (MANIFEST_PERMISSIONS == null) {
            MANIFEST_PERMISSIONS = new String[0];
          }
        }
      } catch (PackageManager.NameNotFoundException e) {
        XmpLog.INSTANCE.d(TAG, "get manifest permission failed", e);
      }
    }

    // When the lookup failed or no PackageManager was available, the cache stays null and the
    // input passes through unfiltered. The lookup is retried on the next call.
    if (MANIFEST_PERMISSIONS == null) {
      AppMethodBeat.B(5476);
      return permissions;
    }

    List<String> result = new ArrayList<>();
    for (String perm : permissions) {
      for (String P : MANIFEST_PERMISSIONS) {
        if (perm.equals(P)) {
          result.add(perm);
        }
      }
    }

    AppMethodBeat.B(5476);
    return result;
  }

  /**
   * Cache of the manifest's requested permissions, shared by all instances of this activity.
   */
  private static String[] MANIFEST_PERMISSIONS = null;

  /**
   * The dialog cannot be cancelled, so the user must pick one of its two buttons, and each button
   * path ends in a callback or in the settings round trip.
   */
  private void showSettingDialog(final List<String> deniedPermanent) {
    AppMethodBeat.x(5483);
    new AlertDialog.Builder(this)
        .setTitle(R.string.xmp_sdk_web_permission_setting_title)
        .setMessage(PermissionUtil.getPermissionDialogMessage(this, deniedPermanent))
        .setCancelable(false)
        .setPositiveButton(R.string.xmp_sdk_web_permission_setting_confirm, new DialogInterface.OnClickListener() {
          @Override
          @SensorsDataInstrumented
          public void onClick(DialogInterface dialog, int which) {
            AppMethodBeat.x(5387);
            // On success the result arrives in onActivityResult with REQUEST_CODE_SETTINGS. Only a
            // failed launch reports the denial here.
            if (!PermissionUtil.openPermissionSetting(RequestPermissionActivity.this, REQUEST_CODE_SETTINGS)) {
              IPermCallback callback = sCallbacks.get(mCallbackToken);
              if (callback != null) {
                callback.onDenied(deniedPermanent.toArray(new String[0]));
              }
              finish();
            }
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            AppMethodBeat.B(5387);
          }
        })
        .setNegativeButton(R.string.xmp_sdk_web_permission_cancel, new DialogInterface.OnClickListener() {
          @Override
          @SensorsDataInstrumented
          public void onClick(DialogInterface dialog, int which) {
            AppMethodBeat.x(5369);
            dialog.dismiss();
            IPermCallback callback = sCallbacks.get(mCallbackToken);
            if (callback != null) {
              callback.onDenied(deniedPermanent.toArray(new String[0]));
            }
            finish();
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            AppMethodBeat.B(5369);
          }
        })
        .create()
        .show();
    AppMethodBeat.B(5483);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    AppMethodBeat.x(5494);
    super.onActivityResult(requestCode, resultCode, data);
    // Returning from settings re-checks every permission in callback.getPermissions(), not only
    // the denied ones. Any other request code finishes without notifying the callback.
    if (requestCode == REQUEST_CODE_SETTINGS) {
      finishWithCallback();
    } else {
      finish();
    }
    AppMethodBeat.B(5494);
  }

  /**
   * Reports the current grant state for the callback's full permission list. When no callback is
   * registered it simply finishes.
   */
  private void finishWithCallback() {
    AppMethodBeat.x(5504);
    IPermCallback callback = sCallbacks.get(mCallbackToken);
    if (callback != null) {
      if (PermissionUtil.isPermissionsGranted(this, callback.getPermissions())) {
        callback.onGranted();
      } else {
        final String[] deniedPermissions = PermissionUtil.getUngrantedPermissions(this, callback.getPermissions());
        callback.onDenied(deniedPermissions);
      }
    }
    finish();
    AppMethodBeat.B(5504);
  }

  private static void registerCallback(IPermCallback callback) {
    AppMethodBeat.x(5407);
    sCallbacks.put(callback.hashCode(), callback);
    AppMethodBeat.B(5407);
  }

  private static void unRegister(int hash) {
    AppMethodBeat.x(5411);
    sCallbacks.remove(hash);
    AppMethodBeat.B(5411);
  }

  /**
   * Clears every pending callback, so an activity still open afterwards finishes without notifying
   * anyone.
   */
  public static void release() {
    AppMethodBeat.x(5413);
    sCallbacks.clear();
    AppMethodBeat.B(5413);
  }

  public static void request(Activity activity, IPermCallback callback) {
    AppMethodBeat.x(5532);
    final String[] permissions = callback.getPermissions();
    XmpLog.INSTANCE.d(TAG, "start request permission");
    // A null or empty permission list counts as granted, and onGranted() runs synchronously
    // without starting the activity.
    if (permissions == null || permissions.length == 0 || PermissionUtil.isPermissionsGranted(activity, permissions)) {
      XmpLog.INSTANCE.d(TAG, "permissions granted");
      callback.onGranted();
    } else {
      Intent intent = new Intent(activity, RequestPermissionActivity.class);
      final String[] deniedPermissions = PermissionUtil.getUngrantedPermissions(activity, permissions);
      intent.putExtra(KEY_PERMS, deniedPermissions);
      intent.putExtra(KEY_TOKEN, callback.hashCode());
      // Registration has to happen before startActivity so the new activity can find the callback
      // through the hash in its intent.
      registerCallback(callback);
      activity.startActivity(intent);
      activity.overridePendingTransition(0, 0);
    }
    AppMethodBeat.B(5532);
  }

  @Override
  public void finish() {
    AppMethodBeat.x(5511);
    super.finish();
    // Removing the entry here covers every exit path, because each path ends in finish().
    unRegister(mCallbackToken);
    overridePendingTransition(0, 0);
    AppMethodBeat.B(5511);
  }

  @Override
  @SensorsDataInstrumented
  protected void onNewIntent(Intent intent) {
    AppMethodBeat.x(5549);
    super.onNewIntent(intent);
    PushAutoTrackHelper.onNewIntent(this, intent);
    AppMethodBeat.B(5549);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    AppMethodBeat.n(this, hasFocus);
  }
}
