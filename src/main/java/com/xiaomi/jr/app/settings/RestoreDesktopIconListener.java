/*
 * Handles the desktop-icon restore switch in settings. Turning it on restores the hidden app, logs
 * the action and records a statistics event. Turning it off is rejected, so the switch only ever
 * accepts the "on" transition.
 */
package com.xiaomi.jr.app.settings;

import androidx.preference.Preference;

import com.norlatix.wallet.data.WalletUtils;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.common.utils.MifiLog;

/**
 * Holds the owning fragment, which supplies the context for the restore call and the statistics
 * helper.
 */
class RestoreDesktopIconListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment settingsFragment;

    RestoreDesktopIconListener(SettingsFragment fragment) {
        settingsFragment = fragment;
    }
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning true accepts the new checked state, and returning false keeps the switch
        // unchanged.
        if ((Boolean) newValue) {
            WalletUtils.restoreHiddenApp(settingsFragment.getContext());
            MifiLog.d("restore desktop icon");
            settingsFragment.statPreferenceClick(R.string.stat_event_restore_desktop_icon, null, R.string.stat_event_restore_desktop_icon);
            return true;
        }
        return false;
    }
}
