/*
 * Preference category whose row is bound with no divider above it.
 */
package com.xiaomi.jr.app.settings.function;

import android.content.Context;

import androidx.preference.PreferenceViewHolder;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.app.settings.MiFiPreferenceCategory;

/**
 * Added by buildPreferences as an empty trailing category after the last feature group.
 */
class NoDividerCategory extends MiFiPreferenceCategory {
    final FunctionSettingsFragment fragment;

    NoDividerCategory(FunctionSettingsFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        AppMethodBeat.in(11981);
        super.onBindViewHolder(holder);
        // Runs after super, so it overrides whatever divider setting the parent category applied.
        holder.setDividerAllowedAbove(false);
        AppMethodBeat.out(11981);
    }
}
