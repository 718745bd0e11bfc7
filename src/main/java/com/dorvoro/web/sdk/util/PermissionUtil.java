package com.dorvoro.web.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.dorvoro.web.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Utils class for handling android system permissions.
 */
public class PermissionUtil {

    /**
     * Maps a permission to its platform permission group, so the dialog shows one group label
     * instead of one line per permission. Permissions not listed here are described from their own
     * PermissionInfo.
     */
    private static final Map<String, String> PERMISSION_GROUP_MAP;

    static {
        AppMethodBeat.x(6889);
        PERMISSION_GROUP_MAP = new HashMap<String, String>();
        PERMISSION_GROUP_MAP.put("android.permission.ACCESS_FINE_LOCATION", "android.permission-group.LOCATION");
        PERMISSION_GROUP_MAP.put("android.permission.ACCESS_COARSE_LOCATION", "android.permission-group.LOCATION");
        PERMISSION_GROUP_MAP.put("android.permission.ACCESS_BACKGROUND_LOCATION",
                "android.permission-group.LOCATION");
        PERMISSION_GROUP_MAP.put("android.permission.CAMERA", "android.permission-group.CAMERA");
        PERMISSION_GROUP_MAP.put("android.permission.READ_EXTERNAL_STORAGE", "android.permission-group.STORAGE");
        PERMISSION_GROUP_MAP.put("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission-group.STORAGE");
        PERMISSION_GROUP_MAP.put("android.permission.READ_MEDIA_IMAGES", "android.permission-group.STORAGE");
        PERMISSION_GROUP_MAP.put("android.permission.READ_MEDIA_VIDEO", "android.permission-group.STORAGE");
        PERMISSION_GROUP_MAP.put("android.permission.READ_MEDIA_AUDIO", "android.permission-group.STORAGE");
        PERMISSION_GROUP_MAP.put("android.permission.READ_PHONE_STATE", "android.permission-group.PHONE");
        PERMISSION_GROUP_MAP.put("android.permission.READ_CALL_LOG", "android.permission-group.PHONE");
        PERMISSION_GROUP_MAP.put("android.permission.WRITE_CALL_LOG", "android.permission-group.PHONE");
        PERMISSION_GROUP_MAP.put("android.permission.CALL_PHONE", "android.permission-group.PHONE");
        PERMISSION_GROUP_MAP.put("com.android.voicemail.permission.ADD_VOICEMAIL",
                "android.permission-group.PHONE");
        PERMISSION_GROUP_MAP.put("android.permission.USE_SIP", "android.permission-group.PHONE");
        PERMISSION_GROUP_MAP.put("android.permission.SET_PROCESS_LIMIT", "android.permission-group.PHONE");
        PERMISSION_GROUP_MAP.put("android.permission.READ_CALENDAR", "android.permission-group.CALENDAR");
        PERMISSION_GROUP_MAP.put("android.permission.WRITE_CALENDAR", "android.permission-group.CALENDAR");
        PERMISSION_GROUP_MAP.put("android.permission.RECORD_AUDIO", "android.permission-group.MICROPHONE");
        PERMISSION_GROUP_MAP.put("android.permission.READ_CONTACTS", "android.permission-group.CONTACTS");
        PERMISSION_GROUP_MAP.put("android.permission.GET_ACCOUNTS", "android.permission-group.CONTACTS");
        PERMISSION_GROUP_MAP.put("android.permission.WRITE_CONTACTS", "android.permission-group.CONTACTS");
        PERMISSION_GROUP_MAP.put("android.permission.READ_SMS", "android.permission-group.SMS");
        PERMISSION_GROUP_MAP.put("android.permission.RECEIVE_SMS", "android.permission-group.SMS");
        PERMISSION_GROUP_MAP.put("android.permission.SEND_SMS", "android.permission-group.SMS");
        PERMISSION_GROUP_MAP.put("android.permission.RECEIVE_WAP_PUSH", "android.permission-group.SMS");
        PERMISSION_GROUP_MAP.put("android.permission.RECEIVE_MMS", "android.permission-group.SMS");
        PERMISSION_GROUP_MAP.put("android.permission.BODY_SENSORS", "android.permission-group.SENSORS");
        PERMISSION_GROUP_MAP.put("android.permission.BODY_SENSORS_BACKGROUND", "android.permission-group.SENSORS");
        AppMethodBeat.B(6889);
    }

    private PermissionUtil() {
    }

    /**
     * Get the permanently denied permissions of the given permissions.
     *
     * @param activity    The activity which is requesting for the permissions.
     * @param permissions The permissions to check.
     * @return List of denied permission.
     */
    public static List<String> getPermanentlyDeniedPermissions(Activity activity,
                                                               String... permissions) {
        AppMethodBeat.x(6764);
        // Never null. A null array gives an empty list, and input order is kept.
        List<String> deniedList = new ArrayList<String>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (isPermanentlyDenied(activity, permission)) {
                    deniedList.add(permission);
                }
            }
        }

        AppMethodBeat.B(6764);
        return deniedList;
    }

    /**
     * Get permission dialog display message by the given permission string array.<br />
     *
     * @param context     Context
     * @param permissions The permissions to be granted.
     * @return the final dialog message.
     */
    public static String getPermissionDialogMessage(Context context, List<String> permissions) {
        AppMethodBeat.x(6835);
        // The message is the header line, then one line per distinct label as label:description,
        // or the label alone when the description is empty.
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.xmp_sdk_web_permission_rationale_header)).append("\n");

        PackageManager pm = context.getPackageManager();

        // Deduplicates by label text. For example, ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION
        // both map to the LOCATION group, so one location line appears.
        Set<String> permissionLabels = new HashSet<String>();
        // permissions must not be null. Lines appear in the order each label is first seen.
        for (String permission : permissions) {
            String permissionGroup = PERMISSION_GROUP_MAP.get(permission);
            String permissionLabel = "";
            String descriptionLabel = "";
            try {
                // Fallback for permissions that are absent from PERMISSION_GROUP_MAP.
                if (TextUtils.isEmpty(permissionGroup)) {
                    PermissionInfo permin = pm.getPermissionInfo(permission, 0);
                    permissionLabel = permin.loadLabel(pm).toString();

                    CharSequence description = permin.loadDescription(pm);
                    descriptionLabel = description == null ? "" : description.toString();
                } else {
                    PermissionGroupInfo pmin = pm.getPermissionGroupInfo(permissionGroup, 0);
                    permissionLabel = pmin.loadLabel(pm).toString();

                    CharSequence description = pmin.loadDescription(pm);
                    descriptionLabel = description == null ? "" : description.toString();
                }
            } catch (PackageManager.NameNotFoundException e) {
                // keep whatever labels were loaded
            }

            // A lookup that throws leaves the label empty, and the empty string then goes through
            // the same duplicate check.
            if (permissionLabels.contains(permissionLabel)) {
                continue;
            }

            permissionLabels.add(permissionLabel);

            sb.append(permissionLabel);
            if (!TextUtils.isEmpty(descriptionLabel)) {
                sb.append(":").append(descriptionLabel).append("\n");
            } else {
                sb.append("\n");
            }
        }

        String message = sb.toString();
        AppMethodBeat.B(6835);
        return message;
    }

    /**
     * Get array of the not granted permissions of the given permissions.
     *
     * @param context     Context
     * @param permissions Permissions to check.
     * @return List of not granted permissions.
     */
    public static String[] getUngrantedPermissions(Context context, String... permissions) {
        AppMethodBeat.x(6744);
        // Null input returns null.
        if (permissions == null) {
            AppMethodBeat.B(6744);
            return null;
        }

        String[] result = null;
        ArrayList<String> ungrantedPermissionsList = new ArrayList<String>();
        for (String permission : permissions) {
            if (!isPermissionGranted(context, permission)) {
                ungrantedPermissionsList.add(permission);
            }
        }

        // When everything is granted, the result stays null rather than an empty array, so callers
        // must test for null, not for length.
        if (ungrantedPermissionsList.size() > 0) {
            int length = ungrantedPermissionsList.size();
            result = ungrantedPermissionsList.toArray(new String[length]);
        }

        AppMethodBeat.B(6744);
        return result;
    }

    /**
     * Check if all of the granting results are granted.
     *
     * @param grantResults The results to be check.
     * @return Boolean value indicating whether all of the results are granted.
     */
    public static boolean isAllGranted(int[] grantResults) {
        // An empty array, as from a cancelled request, counts as not granted. A null array throws.
        if (grantResults.length == 0) {
            return false;
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Check if the given permission is permanently denied by user.
     *
     * @param activity   The activity which is requesting for the permission.
     * @param permission The permission to check.
     * @return Boolean value indicating is given permission is denied permanently.
     */
    public static boolean isPermanentlyDenied(Activity activity, String permission) {
        AppMethodBeat.x(6777);
        // Granted permissions never count as denied. An ungranted permission counts when the
        // activity reports that no rationale should be shown.
        boolean isPermanentlyDenied = !isPermissionGranted(activity, permission)
                && !(activity.shouldShowRequestPermissionRationale(permission));
        AppMethodBeat.B(6777);
        return isPermanentlyDenied;
    }

    /**
     * Check if the given permission is granted to the app.
     *
     * @param context    Android context instance.
     * @param permission The permission to check.
     * @return Boolean value indicating if the permission is granted to the app.
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        AppMethodBeat.x(6706);
        // Checks this process's own pid and uid, so the answer applies to the calling app.
        boolean isGranted = (context.checkPermission(permission, android.os.Process.myPid(),
                android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED);
        AppMethodBeat.B(6706);
        return isGranted;
    }

    /**
     * Check if the given permissions are all granted to the app.
     *
     * @param context     Android context instance.
     * @param permissions The permissions to check.
     * @return Boolean value indicating whether the permissions are all granted to the app.
     */
    public static boolean isPermissionsGranted(Context context, String... permissions) {
        AppMethodBeat.x(6723);
        boolean isAllGranted = true;
        // Stops at the first denial. An empty argument list returns true, and a null array throws.
        for (String permission : permissions) {
            if (!isPermissionGranted(context, permission)) {
                /**
                 * if one permission is denied, break, no need to fetch the rest grant state.
                 */
                isAllGranted = false;
                break;
            } else {
                isAllGranted = true;
            }
        }
        AppMethodBeat.B(6723);
        return isAllGranted;
    }

    /**
     * Open android system permission setting page
     *
     * @param activity    The activity which calls the setting page
     * @param requestCode The request code to router setting page
     * @return Boolean value indicates the setting page is successfully opened
     */
    public static boolean openPermissionSetting(Activity activity, int requestCode) {
        AppMethodBeat.x(6790);
        try {
            // The action string opens the platform's application details settings screen, and the
            // package URI selects this app.
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            // The result comes back to the activity's onActivityResult with requestCode.
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // Any failure to start, such as no matching activity, returns false instead of
            // throwing.
            AppMethodBeat.B(6790);
            return false;
        }
        AppMethodBeat.B(6790);
        return true;
    }
}
