/*
 * A read-only two-state row describing one permission group. setPermission stores the item and
 * computes the checked state, and updateChecked recomputes it when the fragment resumes.
 * onBindViewHolder writes the label, the rationale and a colored status text. When grant state
 * cannot be checked, the row counts as granted and invites the user to go to settings.
 */
package com.xiaomi.jr.app.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;
import androidx.preference.TwoStatePreference;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.permission.PermissionUtil;

public class PermissionPreference extends TwoStatePreference {
    /**
     * Static, so both colors are shared by all instances; every constructor rewrites them with the
     * same resource values.
     */
    private static int grantedColor;
    private static int deniedColor;
    private PermissionSettingsFragment.PermissionItem permission;

    public PermissionPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        AppMethodBeat.x(10461);
        grantedColor = getContext().getResources().getColor(R.color.permission_item_granted);
        deniedColor = getContext().getResources().getColor(R.color.permission_item_ungranted);
        AppMethodBeat.B(10461);
    }

    public PermissionPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PermissionPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PermissionPreference(Context context) {
        this(context, null);
    }

    /**
     * Left empty so a tap never toggles the checked state; the fragment's click listener is still
     * invoked separately by the library's click handling.
     */
    @Override
    protected void onClick() {
        // Disable click handling
    }

    public void setPermission(PermissionSettingsFragment.PermissionItem permission) {
        AppMethodBeat.x(10475);
        this.permission = permission;
        updateChecked();
        AppMethodBeat.B(10475);
    }

    /**
     * setPermission must have run first, because permission.group is read whenever checking is
     * possible.
     */
    public void updateChecked() {
        AppMethodBeat.x(10519);
        if (PermissionUtil.isPermissionCheckable()) {
            setChecked(PermissionUtil.isPermissionGroupGranted(getContext(), permission.group));
        } else {
            // Without a way to read grant state, the row is marked checked rather than shown as
            // missing.
            setChecked(true);
        }
        AppMethodBeat.B(10519);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        AppMethodBeat.x(10506);
        super.onBindViewHolder(holder);
        // The layout must supply label, rationale and action views, and a permission must already
        // be set; none of these is null-checked.
        TextView labelView = (TextView) holder.findViewById(R.id.label);
        TextView rationaleView = (TextView) holder.findViewById(R.id.rationale);
        TextView action = (TextView) holder.findViewById(R.id.action);
        labelView.setText(permission.label);
        rationaleView.setText(permission.rationale);
        if (PermissionUtil.isPermissionCheckable()) {
            // Example: for a granted group the action reads granted in grantedColor, and for a
            // denied one it reads to grant in deniedColor.
            action.setText(isChecked() ? R.string.permission_granted : R.string.permission_to_grant);
            action.setTextColor(isChecked() ? grantedColor : deniedColor);
        } else {
            action.setText(R.string.permission_to_set);
            action.setTextColor(grantedColor);
        }

        // Styled last, after the texts are filled, so the shared background and dividers win.
        MiFiPreferenceDelegate.applyItemStyle(getContext(), this, holder);
        AppMethodBeat.B(10506);
    }
}
