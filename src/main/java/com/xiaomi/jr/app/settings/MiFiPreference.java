/*
 * Plain preference whose list item view gets the shared item styling from MiFiPreferenceDelegate
 * after the standard binding.
 */
package com.xiaomi.jr.app.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * Preference whose item view is styled by {@link MiFiPreferenceDelegate}.
 */
public class MiFiPreference extends Preference {
    public MiFiPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MiFiPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MiFiPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiFiPreference(Context context) {
        super(context);
    }


    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        AppMethodBeat.i(10174);
        // Super binds the standard views first, so the delegate's styling is applied afterwards on
        // top of them.
        super.onBindViewHolder(holder);
        MiFiPreferenceDelegate.applyItemStyle(getContext(), this, holder);
        AppMethodBeat.o(10174);
    }
}
