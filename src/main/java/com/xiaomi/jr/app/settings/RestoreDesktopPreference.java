/*
 * A two-state row whose action text reads added or to add according to its checked state. When
 * checked, the text is drawn in the disabled color, and the row then gets the shared item styling.
 * The checked state itself is set outside this class.
 */
package com.xiaomi.jr.app.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;
import androidx.preference.TwoStatePreference;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.app.R;

public class RestoreDesktopPreference extends TwoStatePreference {
    /**
     * Static, so both colors are shared by all instances; every constructor rewrites them.
     */
    private static int actionColor;
    private static int disabledColor;

    public RestoreDesktopPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        AppMethodBeat.x(10787);
        actionColor = getContext().getResources().getColor(R.color.preference_action_text_color);
        disabledColor = getContext().getResources().getColor(R.color.preference_action_text_disable_color);
        AppMethodBeat.B(10787);
    }

    public RestoreDesktopPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RestoreDesktopPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        AppMethodBeat.x(10821);
        super.onBindViewHolder(holder);
        // The layout must supply an action view, and it is used without a null check.
        TextView action = (TextView) holder.findViewById(R.id.action);
        action.setText(isChecked() ? R.string.preference_restore_desktop_added : R.string.preference_restore_desktop_to_add);
        // Example: a checked row shows the added text in disabledColor, while an unchecked row
        // shows to add in actionColor.
        action.setTextColor(isChecked() ? disabledColor : actionColor);

        MiFiPreferenceDelegate.applyItemStyle(getContext(), this, holder);
        AppMethodBeat.B(10821);
    }
}
