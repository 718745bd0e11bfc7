/*
 * Runs one permission request identified by an id in ObjectIdRegistry. onCreate splits the
 * requested permissions into ones the system dialog can still ask for and ones that need the
 * settings screen, shows a rationale dialog, then calls requestPermissions with code 1. When that
 * result arrives, remaining setting permissions are shown in a second dialog on the next onResume,
 * which can open settings with code 2. The result, cancel, settings-return and
 * configuration-change paths end in notifyResultAndFinish, which records stats, consumes the
 * feature's request frequency, posts the Request callback and finishes, after which onDestroy
 * drops the request from the registry.
 */
package com.xiaomi.jr.permission;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.common.lifecycle.IPopupTransparentBgDialog;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.SystemUiHelper;
import com.xiaomi.jr.common.utils.ThreadUtils;
import app.lifecycle.ObjectIdRegistry;
import app.notify.StatTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionActivity extends AppCompatActivity implements IPopupTransparentBgDialog {
    public static final String KEY_NECESSARY_PERMISSIONS = "necessary_permissions";
    public static final String KEY_UNNECESSARY_PERMISSIONS = "unnecessary_permissions";
    /**
     * Holds the registry id of the Request; 0, the default when the extra is absent, makes
     * onCreate finish immediately.
     */
    public static final String KEY_REQUEST_OBJECT_ID = "request_object_id";

    /**
     * KEY_FEATURE and KEY_SCENE name both intent extras and the parameters sent with the stat
     * events.
     */
    public static final String KEY_FEATURE = "feature";
    public static final String KEY_SCENE = "scene";

    /**
     * Set after the runtime request when setting permissions remain, so the next onResume shows
     * the settings dialog.
     */
    private boolean pendingSettingCheck;
    /**
     * Permissions in SHOULD_REQUEST_SETTING state, which are never passed to the system request.
     */
    private List<String> settingPermissions;
    /**
     * All requested permissions, necessary first with duplicates kept; the final grant check runs
     * over this array.
     */
    private String[] permissions;
    /**
     * Display name to true for necessary and false for optional-only, consulted when labelling
     * dialog entries.
     */
    private Map<String, Boolean> permissionOptionalMap;
    private Integer requestObjectId;

    private String feature;
    private String scene;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        AppMethodBeat.x(84191);
        super.onConfigurationChanged(newConfig);
        // A configuration change reaching this method ends the request, reporting whatever is
        // granted at that moment.
        notifyResultAndFinish();
        AppMethodBeat.B(84191);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(84042);
        super.onCreate(savedInstanceState);
        SystemUiHelper.applyStatusBarStyle(this, false);
        setContentView(R.layout.permission_activity);

        Intent intent = getIntent();
        String[] necessaryPermissions = intent.getStringArrayExtra(KEY_NECESSARY_PERMISSIONS);
        String[] unnecessaryPermissions = intent.getStringArrayExtra(KEY_UNNECESSARY_PERMISSIONS);
        this.permissions = mergePermissions(necessaryPermissions, unnecessaryPermissions);
        this.permissionOptionalMap = buildPermissionMap(necessaryPermissions, unnecessaryPermissions);

        feature = intent.getStringExtra(KEY_FEATURE);
        scene = intent.getStringExtra(KEY_SCENE);

        requestObjectId = intent.getIntExtra(KEY_REQUEST_OBJECT_ID, 0);
        if (requestObjectId == 0) {
            // finish() only schedules destruction, so the return below is what keeps the dialogs
            // from being shown.
            finish();
            AppMethodBeat.B(84042);
            return;
        }

        List<String> runtimePermissions = new ArrayList<>();
        List<String> settingPermissions = new ArrayList<>();
        for (String permission : permissions) {
            // Every state other than SHOULD_REQUEST_SETTING goes to the system request.
            if (PermissionUtil.getPermissionState(this, permission) !=
                    PermissionUtil.State.SHOULD_REQUEST_SETTING) {
                runtimePermissions.add(permission);
            } else {
                settingPermissions.add(permission);
            }
        }
        this.settingPermissions = settingPermissions;
        MifiLog.i("request runtime permissions: " + formatPermissionList(runtimePermissions) +
                ", setting permissions: " + formatPermissionList(settingPermissions));

        // Setting permissions are not shown here when runtime ones exist; they wait for
        // onRequestPermissionsResult and onResume. The else branch is also reached, with an empty
        // list, when no permissions were passed.
        if (runtimePermissions.size() > 0) {
            showRationaleDialog(runtimePermissions);
        } else {
            showSettingDialog(settingPermissions);
        }
        AppMethodBeat.B(84042);
    }

    /**
     * Concatenates necessary then optional permissions, skipping a null array and keeping
     * duplicates, so [A, B] and [B] give [A, B, B].
     */
    private String[] mergePermissions(String[] necessaryPermissions, String[] unnecessaryPermissions) {
        AppMethodBeat.x(84077);
        List<String> permissionList = new ArrayList<>();
        if (necessaryPermissions != null) {
            Collections.addAll(permissionList, necessaryPermissions);
        }
        if (unnecessaryPermissions != null) {
            Collections.addAll(permissionList, unnecessaryPermissions);
        }

        String [] permissions = permissionList.toArray(new String[permissionList.size()]);
        AppMethodBeat.B(84077);
        return permissions;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        AppMethodBeat.x(84296);
        super.onActivityResult(requestCode, resultCode, data);

        // Code 2 is the one onSettingConfirmed passes to openPermissionSetting.
        if (requestCode == 2) {
            List<String> ungrantedPermissions = new ArrayList<>();
            for (String permission : permissions) {
                // A permission now granted has its never-ask-again mark cleared; ungranted ones
                // are only logged, since notifyResultAndFinish rechecks every permission itself.
                if (PermissionUtil.isPermissionGranted(this, permission)) {
                    PermissionUtil.setNeverAskAgain(this, permission, false);
                } else {
                    ungrantedPermissions.add(permission);
                }
            }
            MifiLog.i("ungranted setting permissions: " + formatPermissionList(ungrantedPermissions));
            notifyResultAndFinish();
        }
        AppMethodBeat.B(84296);
    }

    /**
     * Returns null for null; otherwise trims the trailing comma and space left by the loop, so a
     * and b become [a, b] and an empty list becomes [].
     */
    private String formatPermissionList(List<String> permissions) {
        AppMethodBeat.x(84363);
        if (permissions == null) {
            AppMethodBeat.B(84363);
            return null;
        }

        StringBuilder sb = new StringBuilder("[");
        for (String permission : permissions) {
            sb.append(permission).append(", ");
        }
        if (sb.length() > 1) {
            String permissionItems = sb.substring(0, sb.length() - 2);
            String formatedList = permissionItems + "]";
            AppMethodBeat.B(84363);
            return formatedList;
        } else {
            AppMethodBeat.B(84363);
            return "[]";
        }
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.x(84186);
        // notifyResultAndFinish fetches the Request and captures it in the delayed callback before
        // calling finish(), so removing the id here does not stop that callback.
        ObjectIdRegistry.removeById(requestObjectId);
        super.onDestroy();
        AppMethodBeat.B(84186);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        AppMethodBeat.x(84255);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 1 is the one onRationaleConfirmed passes to requestPermissions.
        if (requestCode == 1) {
            List<String> ungrantedPermissions = new ArrayList<>();
            List<String> grantedPermissions = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    ungrantedPermissions.add(permissions[i]);
                    // A denial for which the system offers no further rationale is marked
                    // never-ask-again; onActivityResult clears the mark once the permission is
                    // granted in settings.
                    if (!PermissionUtil.shouldShowRationale(this, permissions[i])) {
                        PermissionUtil.setNeverAskAgain(this, permissions[i], true);
                    }
                } else {
                    grantedPermissions.add(permissions[i]);
                }
            }
            // One notification covers any number of newly granted permissions.
            if (grantedPermissions.size() != 0) {
               PermissionUtil.notifyPermissionsGranted(getApplicationContext());
            }
            MifiLog.i("ungranted runtime permissions: " +
                    formatPermissionList(ungrantedPermissions));

            if (settingPermissions != null && settingPermissions.size() > 0) {
                trackRequestSettingPermissions();
            }

            // The settings dialog is not shown here but deferred to onResume, which runs once the
            // system permission dialog has closed.
            if (settingPermissions != null && settingPermissions.size() > 0) {
                pendingSettingCheck = true;
            } else{
                notifyResultAndFinish();
            }
        }
        AppMethodBeat.B(84255);
    }

    /**
     * Called only when setting permissions remain after the runtime request.
     */
    private void trackRequestSettingPermissions() {
        AppMethodBeat.x(84400);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put(KEY_FEATURE, feature);
        paramMap.put(KEY_SCENE, scene);
        StatTracker.trackEvent("request_setting_permissions", paramMap);
        AppMethodBeat.B(84400);
    }

    private void notifyResultAndFinish() {
        AppMethodBeat.x(84338);
        // Stats are keyed by display name: a name counts as denied if any of its permissions is
        // still denied, so two permissions sharing one name with one denied yield a single denied
        // event.
        List<String> permissionDisplayNames = toDisplayNames(permissions);
        String[] deniedPermissions = PermissionUtil.getDeniedPermissions(this, permissions);
        List<String> deniedPermissionDisplayNames = toDisplayNames(deniedPermissions);
        int result;
        for (String permissionDisplayName : permissionDisplayNames) {
            result = deniedPermissionDisplayNames.contains(permissionDisplayName) ? R.string.stat_permission_result_denied : R.string.stat_permission_result_granted;
            trackStat(getString(R.string.stat_permission_result,permissionDisplayName, getString(result)));
        }
        // 消费权限请求频率
        if (feature != null) {
            // Runs only when the intent carried a feature.
            PermissionFrequencyController.consumeFeatures(this, feature);
        }
        Request request = (Request) ObjectIdRegistry.get(requestObjectId);
        if (request != null && request.getCallback() != null) {
            // The callback runs 500 ms later on the main thread, after finish() below has been
            // called; the denied array is computed now, not at delivery.
            ThreadUtils.postToMainDelayed(() -> notifyRequestResult(deniedPermissions, request), 500L);
        }
        finish();
        AppMethodBeat.B(84338);
    }

    private static void notifyRequestResult(String[] deniedPermissions, Request request) {
        AppMethodBeat.x(84405);
        // Any denied permission, necessary or optional, makes the whole request go to onDenied
        // with the full denied list.
        if (deniedPermissions.length > 0) {
            request.getCallback().onDenied(deniedPermissions);
        } else {
            request.getCallback().onGranted();
        }
        AppMethodBeat.B(84405);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }

    @Override
    protected void onResume() {
        AppMethodBeat.x(84196);
        super.onResume();
        // Cleared after showing so later resumes, such as the return from the settings screen, do
        // not show the dialog again.
        if (pendingSettingCheck) {
            showSettingDialog(settingPermissions);
            pendingSettingCheck = false;
        }
        AppMethodBeat.B(84196);
    }

    /**
     * Keys are display names; necessary [A] and optional [A, B] give {A: true, B: false}, because
     * a name in both lists keeps the value the first loop put.
     */
    private Map<String, Boolean> buildPermissionMap(String[] necessaryPermissions, String[] unnecessaryPermissions) {
        AppMethodBeat.x(84070);
        Map<String, Boolean> permissionMap = new HashMap<>();
        List<String> necessaryDisplayNames = toDisplayNames(necessaryPermissions);
        List<String> unnecessaryDisplayNames = toDisplayNames(unnecessaryPermissions);
        for (String permissionDisplayName : necessaryDisplayNames) {
            permissionMap.put(permissionDisplayName, true);
        }

        for (String permissionDisplayName : unnecessaryDisplayNames) {
            if (!permissionMap.containsKey(permissionDisplayName)) {
                permissionMap.put(permissionDisplayName, false);
            }
        }
        AppMethodBeat.B(84070);
        return permissionMap;
    }

    /**
     * Maps permissions to display names in input order, dropping permissions without a display
     * name and repeats; a null array gives an empty list.
     */
    private List<String> toDisplayNames(String[] permissions) {
        AppMethodBeat.x(84091);
        List<String> displayNames = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                String displayName = PermissionUtil.getPermissionDisplayName(this, permission);
                if (displayName != null &&
                        !displayNames.contains(displayName)) {
                    displayNames.add(displayName);
                }
            }
        }
        AppMethodBeat.B(84091);
        return displayNames;
    }

    /**
     * With forSettingDialog true, entries are joined by single newlines with no header or tail;
     * otherwise a header line comes first, each entry starts on a new line, and a blank line then
     * the tail close it. Each entry is label, colon, description, with the optional marker
     * appended for names mapped to false.
     */
    private String buildRationaleMessage(List<String> permissions, boolean forSettingDialog) {
        AppMethodBeat.x(84181);
        StringBuilder sb = new StringBuilder();
        if (!forSettingDialog) {
            sb.append(getString(R.string.permission_rationale_header)).append("\n");
        }

        Map<String, CharSequence[]> permissionLabelMap = PermissionUtil.getPermissionLabels(this, permissions);
        Set<String> permissionDisplayNames = permissionLabelMap.keySet();
        int index = 0;
        for (String permissionDisplayName : permissionDisplayNames) {
            CharSequence[] permissionLabelDesc = permissionLabelMap.get(permissionDisplayName);
            if (forSettingDialog) {
                if (index != 0) {
                    sb.append("\n");
                }
                index++;
            } else {
                sb.append("\n");
            }
            sb.append(permissionLabelDesc[0]).append(": ").append(permissionLabelDesc[1]);
            // Unboxes the map value, so every display name returned by getPermissionLabels must be
            // a key of permissionOptionalMap.
            if(!permissionOptionalMap.get(permissionDisplayName)){
                sb.append(getString(R.string.permission_optional));
            }
        }
        if (!forSettingDialog) {
            sb.append("\n").append("\n").append(getString(R.string.permission_rationale_tail));
        }

        String result = sb.toString();
        AppMethodBeat.B(84181);
        return result;
    }

    private void showRationaleDialog(List<String> permissions) {
        AppMethodBeat.x(84112);
        Request request = (Request) ObjectIdRegistry.get(requestObjectId);
        if (request != null) {
            // The default delegate is stored on the Request, so later dialogs for the same request
            // reuse it.
            if (request.getUiDelegate() == null) {
                request.setUiDelegate(new AlertDialogDelegate());
            }
            request.getUiDelegate().showAlert(this,
                    Gravity.BOTTOM,
                    getString(R.string.permission_rationale_title),
                    buildRationaleMessage(permissions, true),
                    getString(R.string.permission_runtime_confirm),
                    (dialog, which) -> onRationaleConfirmed(permissions, dialog, which),
                    getString(R.string.permission_runtime_cancel),
                    (dialog, which) -> onRationaleCancelled(dialog, which));
        }
        AppMethodBeat.B(84112);
    }

    private void showSettingDialog(List<String> permissions) {
        AppMethodBeat.x(84135);
        Request request = (Request) ObjectIdRegistry.get(requestObjectId);
        if (request != null) {
            if (request.getUiDelegate() == null) {
                request.setUiDelegate(new AlertDialogDelegate());
            }
            request.getUiDelegate().showAlert(this,
                    Gravity.BOTTOM,
                    getString(R.string.permission_setting_title),
                    buildRationaleMessage(permissions, false),
                    getString(R.string.permission_setting_confirm),
                    (dialog, which) -> onSettingConfirmed(dialog, which),
                    getString(R.string.permission_cancel),
                    (dialog, which) -> onSettingCancelled(dialog, which));
        }
        AppMethodBeat.B(84135);
    }

    @SensorsDataInstrumented
    private void onSettingCancelled(DialogInterface dialog, int which) {
        AppMethodBeat.x(84408);
        // Cancelling the settings dialog still reports the current state, so runtime permissions
        // granted earlier count as granted.
        notifyResultAndFinish();
        trackStat(getString(R.string.stat_permission_cancel_setting));
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.B(84408);
    }

    @SensorsDataInstrumented
    private void onSettingConfirmed(DialogInterface dialog, int which) {
        AppMethodBeat.x(84412);
        // The return from the settings screen arrives in onActivityResult with code 2.
        PermissionUtil.openPermissionSetting(this, 2);
        trackStat(getString(R.string.stat_permission_goto_setting));
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.B(84412);
    }

    @SensorsDataInstrumented
    private void onRationaleCancelled(DialogInterface dialog, int which) {
        AppMethodBeat.x(84417);
        // Cancelling before the system request reports whatever was already granted.
        notifyResultAndFinish();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.B(84417);
    }

    @SensorsDataInstrumented
    private void onRationaleConfirmed(List permissions, DialogInterface dialog, int which) {
        AppMethodBeat.x(84429);
        // The raw List from the lambda is turned into an array; the answer comes back in
        // onRequestPermissionsResult with code 1.
        requestPermissions((String[]) permissions.toArray(new String[permissions.size()]), 1);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.B(84429);
    }

    /**
     * Sends the event under the permission stat category with feature and scene, either of which
     * may be null, and logs it.
     */
    private void trackStat(String event) {
        AppMethodBeat.x(84389);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(KEY_FEATURE, feature);
        paramMap.put(KEY_SCENE, scene);
        StatTracker.trackCategoryEvent(this, getString(R.string.stat_permission_category), event, paramMap);
        MifiLog.d("stat: event=" + event + ", params=" + paramMap);
        AppMethodBeat.B(84389);
    }
}
