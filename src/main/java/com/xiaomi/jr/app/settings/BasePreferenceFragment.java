/*
 * Shared base for settings screens. Its helpers look up a preference by key and skip missing keys
 * without error, and it sends click statistics to StatTracker, MiStatistics and
 * SensorsDataManager.
 */
package com.xiaomi.jr.app.settings;

import app.sensors.SensorsDataManager;

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.notify.StatTracker;

import com.xiaomi.jr.app.R;

import app.stat.MiStatistics;

import java.util.HashMap;
import java.util.Map;

public abstract class BasePreferenceFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener {

    /**
     * Sends an $AppClick event with fixed position 1 and screen area more_setting; the element id
     * is the clicked item's title.
     */
    private static void trackElementClick(String elementId) {
        Map<String, String> properties = new HashMap<>();
        properties.put("element_id", elementId);
        properties.put("element_position", "1");
        properties.put("screen_area", "more_setting");
        properties.put("stat", "N/A");
        SensorsDataManager.getInstance().trackEvent("$AppClick", properties);
    }

    /**
     * Routes clicks to this fragment's onPreferenceClick, which subclasses implement.
     */
    protected void setOnPreferenceClickListener(@NonNull String key) {
        Preference preference = findPreference(key);
        if (preference != null) {
            preference.setOnPreferenceClickListener(this);
        }
    }

    protected void setPreferenceEnabled(String key, boolean enabled) {
        Preference preference = findPreference(key);
        if (preference != null) {
            preference.setEnabled(enabled);
        }
    }

    protected void setPreferenceVisible(String key, boolean visible) {
        Preference preference = findPreference(key);
        if (preference != null) {
            preference.setVisible(visible);
        }
    }

    /**
     * One click is recorded three times: by StatTracker under the setting category with the
     * caller's event and map, by MiStatistics with the resolved title, and by Sensors with the
     * same title as element id.
     */
    protected void statPreferenceClick(int event, Map<String, String> map, int titleId) {
        StatTracker.recordEvent(getContext(), R.string.stat_category_setting, event, map);
        MiStatistics.recordNorlatixEventWithParam("setting", "setting_item", getString(titleId));
        trackElementClick(getString(titleId));
    }
}
