/*
 * Builds the permission settings screen. On create, it inflates the XML, keeps each group from
 * SidebarConfig.permissionRationales whose permissions are all available on the device, and adds
 * one PermissionPreference per kept group to the container. Tapping any row opens the system
 * permission settings if that was possible at creation, otherwise a notice dialog appears. On
 * resume, every row recomputes its grant state, so changes made in settings show on return.
 */
package com.xiaomi.jr.app.settings;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.app.AlertDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.dialog.DialogManager;
import com.xiaomi.jr.permission.PermissionUtil;
import com.xiaomi.jr.scaffold.SidebarConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PermissionSettingsFragment extends BasePreferenceFragment {
    private PreferenceGroup permissionContainer;
    /**
     * Decided once in onCreatePreferences and not rechecked on resume.
     */
    private boolean settingsSupported = true;

    /**
     * Filled in onCreatePreferences; label and rationale stay null when no label pair exists for
     * the group.
     */
    public static class PermissionItem {
        String group;
        String label;
        String rationale;
    }

    @SensorsDataInstrumented
    private static void dismissDialog(DialogInterface dialog, int which) {
        AppMethodBeat.x(10636);
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.B(10636);
    }

    private void showUnavailableDialog() {
        AppMethodBeat.x(10621);
        String message = getString(R.string.permission_setting_unavailable_notice);
        DialogManager.showDialog(new AlertDialog.Builder(getActivity())
                .setTitle(R.string.permission_setting_unavailable_dialog_title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.dialog_confirm_text_i_know, (dialog, which) -> dismissDialog(dialog, which))
                .create(), getActivity(), "permission_setting_not_support_dialog");
        AppMethodBeat.B(10621);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        AppMethodBeat.x(10601);
        setPreferencesFromResource(R.xml.preference_permission, rootKey);

        // Must exist in the XML, since both the loop below and onResume use it without a null
        // check.
        permissionContainer = (PreferenceGroup) findPreference("permission_container");
        settingsSupported = PermissionUtil.canOpenPermissionSettings(getActivity());

        List<PermissionItem> availablePermissions = new ArrayList<>();
        Map<String, String[]> labels = PermissionUtil.getPermissionLabels();
        // Rows appear in the iteration order of this map's key set.
        for (String group : SidebarConfig.permissionRationales.keySet()) {
            boolean available = true;
            // A single unavailable permission drops the whole group; a group with no permissions
            // is kept.
            for (String permission : PermissionUtil.getGroupPermissions(group)) {
                if (!PermissionUtil.isPermissionAvailable(getContext(), permission)) {
                    available = false;
                    break;
                }
            }
            if (available) {
                PermissionItem item = new PermissionItem();
                item.group = group;
                String[] label = labels.get(group);
                if (label != null) {
                    // The label array is read as a label followed by a rationale, so it needs at
                    // least two entries.
                    item.label = label[0];
                    item.rationale = label[1];
                }
                availablePermissions.add(item);
            }
        }

        for (PermissionItem  permission: availablePermissions) {
            PermissionPreference preference = new PermissionPreference(getContext());
            preference.setLayoutResource(R.layout.permission_item);
            // The label doubles as the key, so groups without a label get a null key.
            preference.setKey(permission.label);
            preference.setPermission(permission);
            // Every row shares this handler, and the action does not depend on which row was
            // tapped.
            preference.setOnPreferenceClickListener(this::onPreferenceClick);
            permissionContainer.addPreference(preference);
        }
        AppMethodBeat.B(10601);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AppMethodBeat.x(10608);
        if (settingsSupported) {
            PermissionUtil.openPermissionSettings(getActivity(), 0);
        } else {
            showUnavailableDialog();
        }
        AppMethodBeat.B(10608);
        // Returning true marks the click as handled.
        return true;
    }

    @Override
    public void onResume() {
        AppMethodBeat.x(10631);
        super.onResume();

        // The cast requires every child of the container to be a PermissionPreference.
        for (int i = 0; i < permissionContainer.getPreferenceCount(); ++i) {
            ((PermissionPreference) permissionContainer.getPreference(i)).updateChecked();
        }
        AppMethodBeat.B(10631);
    }
}
