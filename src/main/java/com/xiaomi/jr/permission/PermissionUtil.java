package com.xiaomi.jr.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.PermissionUtils2;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;
import com.xiaomi.jr.scaffold.SidebarConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

/**
 * Helpers over Android's runtime permissions: grant checks, the groups that the platform shows a
 * permission under, the user's "never ask again" answers (kept in the "permission" preferences)
 * and the settings page.
 */
public class PermissionUtil {
    private static final String PREFS = "permission";
    private static final String KEY_NEVER_ASK_AGAIN = "never_ask_again_";

    /** The dangerous permissions of each platform group that the app asks for. */
    private static final Map<String, String[]> GROUPS = new HashMap<>();

    static {
        GROUPS.put("android.permission-group.LOCATION", new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION});
        GROUPS.put("android.permission-group.CAMERA", new String[]{Manifest.permission.CAMERA});
        GROUPS.put("android.permission-group.STORAGE", new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE});
        GROUPS.put("android.permission-group.PHONE", new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE});
        GROUPS.put("android.permission-group.CALENDAR", new String[]{Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR});
        GROUPS.put("android.permission-group.MICROPHONE", new String[]{Manifest.permission.RECORD_AUDIO});
        GROUPS.put("android.permission-group.CONTACTS", new String[]{Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS});
    }

    /**
     * GRANTED: nothing to ask; SHOULD_REQUEST_RUNTIME: the system prompt can still ask;
     * SHOULD_REQUEST_SETTING: the user chose "never ask again", only the settings page can grant.
     */
    public enum State {
        GRANTED, SHOULD_REQUEST_RUNTIME, SHOULD_REQUEST_SETTING
    }

    /**
     * The group the platform puts the permission in, or null when it has none or is unknown.
     */
    public static String getPermissionGroup(Context context, String permission) {
        for (Map.Entry<String, String[]> entry : GROUPS.entrySet()) {
            if (Arrays.asList(entry.getValue()).contains(permission)) {
                return entry.getKey();
            }
        }
        try {
            PermissionInfo info = context.getPackageManager().getPermissionInfo(permission, 0);
            return info.group;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The permissions of a platform group; a name that is no group stands for itself.
     */
    public static List<String> toList(String groupOrPermission) {
        List<String> permissions = new ArrayList<>();
        if (groupOrPermission == null) {
            return permissions;
        }
        String[] members = GROUPS.get(groupOrPermission);
        if (members != null) {
            Collections.addAll(permissions, members);
        } else {
            permissions.add(groupOrPermission);
        }
        return permissions;
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermission(Context context, String permission) {
        return isPermissionGranted(context, permission);
    }

    /**
     * The permissions of the list that are not granted, in their order; never null.
     */
    public static String[] getUngrantedPermissions(Context context, String[] permissions) {
        List<String> ungranted = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (!isPermissionGranted(context, permission)) {
                    ungranted.add(permission);
                }
            }
        }
        return ungranted.toArray(new String[0]);
    }

    public static String[] getDeniedPermissions(Context context, String[] permissions) {
        return getUngrantedPermissions(context, permissions);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void setNeverAskAgain(Context context, String permission, boolean neverAskAgain) {
        SharedPrefsUtils.putBoolean(context, PREFS, KEY_NEVER_ASK_AGAIN + permission, neverAskAgain);
    }

    public static State getPermissionState(Activity activity, String permission) {
        if (isPermissionGranted(activity, permission)) {
            return State.GRANTED;
        }
        boolean neverAskAgain = SharedPrefsUtils.getBoolean(activity, PREFS, KEY_NEVER_ASK_AGAIN + permission);
        if (neverAskAgain && !shouldShowRationale(activity, permission)) {
            return State.SHOULD_REQUEST_SETTING;
        }
        return State.SHOULD_REQUEST_RUNTIME;
    }

    public static void notifyPermissionsGranted(Context context) {
        MifiLog.d("PermissionUtil", "permissions granted");
    }

    /**
     * The name the user knows the permission by: the label of its platform group, else of the
     * permission itself, else the last part of its name.
     */
    public static String getPermissionDisplayName(Context context, String permission) {
        if (permission == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        String group = getPermissionGroup(context, permission);
        if (group != null) {
            try {
                PermissionGroupInfo info = pm.getPermissionGroupInfo(group, 0);
                CharSequence label = info.loadLabel(pm);
                if (label != null && label.length() > 0 && !group.contentEquals(label)) {
                    return label.toString();
                }
            } catch (PackageManager.NameNotFoundException e) {
                // falls back below
            }
            return shortName(group);
        }
        return shortName(permission);
    }

    /**
     * Display name to {display name, description} for each distinct display name of the list,
     * in the list's order.
     */
    public static Map<String, CharSequence[]> getPermissionLabels(Context context, List<String> permissions) {
        Map<String, CharSequence[]> labels = new LinkedHashMap<>();
        PackageManager pm = context.getPackageManager();
        for (String permission : permissions) {
            String displayName = getPermissionDisplayName(context, permission);
            if (displayName == null || labels.containsKey(displayName)) {
                continue;
            }
            CharSequence description = "";
            try {
                CharSequence text = pm.getPermissionInfo(permission, 0).loadDescription(pm);
                if (text != null) {
                    description = text;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // no description
            }
            labels.put(displayName, new CharSequence[]{displayName, description});
        }
        return labels;
    }

    /**
     * Opens the app's page in the system settings; the activity gets requestCode back.
     */
    public static void openPermissionSetting(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Puts background location after the other permissions, the order the system requires
     * (Request checks it).
     */
    public static void normalizePermissions(List<String> permissions) {
        if (permissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * In the system's invisible mode the sensitive permissions are answered without prompts, so
     * no rationale is shown either.
     */
    public static boolean isRationaleSuppressed() {
        return PermissionUtils2.isInvisibleMode();
    }

    /** The permissions of a platform group (see toList). */
    public static List<String> getGroupPermissions(String group) {
        return toList(group);
    }

    /**
     * For each group of SidebarConfig.permissionRationales, its label and rationale texts.
     */
    public static Map<String, String[]> getPermissionLabels() {
        Map<String, String[]> labels = new LinkedHashMap<>();
        Context context = PermissionManager.getCurrentContext();
        if (context == null) {
            return labels;
        }
        for (Map.Entry<String, int[]> entry : SidebarConfig.permissionRationales.entrySet()) {
            int[] ids = entry.getValue();
            labels.put(entry.getKey(), new String[]{context.getString(ids[0]), context.getString(ids[1])});
        }
        return labels;
    }

    /** Whether the app's manifest asks for the permission. */
    public static boolean isPermissionAvailable(Context context, String permission) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions != null && Arrays.asList(info.requestedPermissions).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the system settings page of the app can be opened. */
    public static boolean canOpenPermissionSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        return intent.resolveActivity(activity.getPackageManager()) != null;
    }

    public static void openPermissionSettings(Activity activity, int requestCode) {
        openPermissionSetting(activity, requestCode);
    }

    /** Whether the grant state of a permission can be read (runtime permissions). */
    public static boolean isPermissionCheckable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Whether every permission of the group is granted; background location is not asked for. */
    public static boolean isPermissionGroupGranted(Context context, String group) {
        for (String permission : getGroupPermissions(group)) {
            if (!Manifest.permission.ACCESS_BACKGROUND_LOCATION.equals(permission)
                    && !isPermissionGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Back from the settings page: a permission granted there no longer counts as "never ask
     * again".
     */
    public static void onPermissionSettingsResult(Context context) {
        checkPermissions(context);
    }

    /** Clears the "never ask again" answer of every permission that is granted now. */
    public static void checkPermissions(Context context) {
        for (String key : SharedPrefsUtils.getKeysWithPrefix(context, PREFS, KEY_NEVER_ASK_AGAIN)) {
            String permission = key.substring(KEY_NEVER_ASK_AGAIN.length());
            if (isPermissionGranted(context, permission)) {
                setNeverAskAgain(context, permission, false);
            }
        }
    }

    public static boolean isNotificationEnabled(Context context) {
        return areNotificationsEnabled(context);
    }

    public static void openNotificationSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }

    private static String shortName(String name) {
        String last = name.substring(name.lastIndexOf('.') + 1).replace('_', ' ').toLowerCase(Locale.ROOT);
        return last.isEmpty() ? name : Character.toUpperCase(last.charAt(0)) + last.substring(1);
    }

    static final void logCallback(String message, String[] options, JoinPoint joinPoint) {
        MifiLog.d(message, options);
    }

    static final void logCheck(String message, String[] options, JoinPoint joinPoint) {
        MifiLog.d(message, options);
    }

    static final void logDenied(String message, String[] options, JoinPoint joinPoint) {
        MifiLog.d(message, options);
    }

    static final void logGranted(String message, String[] options, JoinPoint joinPoint) {
        MifiLog.d(message, options);
    }

    static final void logRationale(String message, String[] options, JoinPoint joinPoint) {
        MifiLog.d(message, options);
    }

    static final void logRequest(String message, String[] options, JoinPoint joinPoint) {
        MifiLog.d(message, options);
    }

    static final void logResult(String message, String[] options, JoinPoint joinPoint) {
        MifiLog.d(message, options);
    }

    static final void logSettings(String message, String[] options, JoinPoint joinPoint) {
        MifiLog.d(message, options);
    }

    static final void logState(String message, String[] options, JoinPoint joinPoint) {
        MifiLog.d(message, options);
    }
}
