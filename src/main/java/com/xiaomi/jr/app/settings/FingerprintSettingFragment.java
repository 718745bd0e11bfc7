/*
 * Shows the fingerprint lock switches, which are a master switch over per-scene child switches for
 * the app and the card folder, and turns each switch change into a fingerprint check. With a
 * fingerprint enrolled, onPreferenceChange binds the helper to the master switch and the clicked
 * switch and starts it. Without one, it keeps the clicked switch in pendingPreference and opens
 * the system fingerprint settings screen; onActivityResult resumes the check once enrollment
 * succeeds. onResume reloads switch states from stored settings and login state, and the key of
 * the bound switch survives recreation through the saved instance state.
 */
package com.xiaomi.jr.app.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.account.XiaomiAccountManager;
import com.xiaomi.jr.app.R;

import java.util.HashMap;
import java.util.Map;

import app.cardfolder.CardFolderGuard;
import app.fingerprint4.FingerprintAuthenticator;
import app.fingerprint4.FingerprintSettings;

public class FingerprintSettingFragment extends BasePreferenceFragment {
    /**
     * Both maps are keyed by preference key: the master switch key set in MasterSwitchPreference,
     * plus the child keys "app" and "card_folder". Values are string resource ids passed to
     * statPreferenceClick.
     */
    private static final Map<String, Integer> clickStatEvents = new HashMap();
    private static final Map<String, Integer> statEvents = new HashMap();
    private FingerprintAuthHelper fingerprintHelper;
    /**
     * Switch whose change waits for the user to enroll a fingerprint. It is set only when none is
     * enrolled and is cleared on every result for request 10002.
     */
    private SwitchPreferenceCompat pendingPreference;
    private boolean pendingValue;
    private MasterSwitchPreference masterSwitch;

    static {
        // 主开关
        clickStatEvents.put("switch_preference_master_key", R.string.stat_event_fingerprint_preference_all_click);
        // App
        clickStatEvents.put("app", R.string.stat_event_fingerprint_preference_app_click);
        // 卡夹
        clickStatEvents.put("card_folder", R.string.stat_event_fingerprint_preference_card_folder_click);

        statEvents.put("switch_preference_master_key", R.string.stat_event_lock_pattern_preference_all);
        statEvents.put("app", R.string.stat_event_fingerprint_preference_app);
        statEvents.put("card_folder", R.string.stat_event_fingerprint_preference_card_folder);
    }

    /**
     * Opens the system settings fingerprint screen by explicit component name. 10002 is the
     * request code matched in onActivityResult.
     */
    private void openFingerprintSettings() {
        AppMethodBeat.i(9742);
        Intent intent = new Intent();
        intent.setClassName("com.android.settings", "com.android.settings.NewFingerprintActivity");
        startActivityForResult(intent, 10002);
        AppMethodBeat.o(9742);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Returning false leaves clicks unhandled here; switch changes arrive through the listener
        // set in updateMasterSwitch instead.
        return false;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        AppMethodBeat.i(9694);
        setPreferencesFromResource(R.xml.preference_fingerprint_setting, rootKey);
        masterSwitch = findPreference("master_switch_fingerprint");

        // The helper is recreated with the fragment, so a check that was in progress must be
        // rebound from the saved key below.
        fingerprintHelper = new FingerprintAuthHelper(getActivity());

        if (savedInstanceState != null) {
            // Rebind the preference that was being authenticated before the fragment was recreated.
            String preferenceKey =
                    savedInstanceState.getString("SAVE_STATE_LAST_CLICKED_PREFERENCE_KEY");
            if (fingerprintHelper.getSwitchPreference() == null && !TextUtils.isEmpty(preferenceKey)) {
                fingerprintHelper.bindPreferences(masterSwitch,
                        (SwitchPreferenceCompat) findPreference(preferenceKey));
            }
        }
        AppMethodBeat.o(9694);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(9706);
        if (fingerprintHelper != null) {
            // Stops any pending authentication retry while the fragment is paused; onResume hands
            // the current activity back to the helper.
            fingerprintHelper.cancelAuthRetry();
        }
        super.onPause();
        AppMethodBeat.o(9706);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(9703);
        super.onResume();
        // Runs on every resume, so login state and stored fingerprint settings changed on other
        // screens show when the user comes back.
        updateMasterSwitch(XiaomiAccountManager.getInstance().isLoggedIn());
        if (fingerprintHelper != null) {
            fingerprintHelper.onActivityResume(getActivity());
        }
        AppMethodBeat.o(9703);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        AppMethodBeat.i(9699);
        super.onSaveInstanceState(outState);
        if (fingerprintHelper != null && fingerprintHelper.getSwitchPreference() != null) {
            // Put last clicked SwitchPreferenceCompat's key into bundle so it can be restored after recreation.
            outState.putString("SAVE_STATE_LAST_CLICKED_PREFERENCE_KEY",
                    fingerprintHelper.getSwitchPreference().getKey());
        }
        AppMethodBeat.o(9699);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        AppMethodBeat.i(9750);
        super.onActivityResult(requestCode, resultCode, data);
        // Enrollment is checked again rather than trusting the result code alone. Both RESULT_OK
        // and at least one enrolled fingerprint are needed to continue the pending check;
        // otherwise the pending switch is dropped and no switch changes.
        if (requestCode == 10002) {
            boolean hasEnrolled =
                    FingerprintAuthenticator.getInstance(getContext()).hasFingerprintEnrolled();
            if (resultCode == Activity.RESULT_OK && hasEnrolled) {
                if (pendingPreference != null && fingerprintHelper != null) {
                    fingerprintHelper.bindPreferences(masterSwitch, pendingPreference);
                    fingerprintHelper.startFingerprintAuth();
                }
                pendingPreference = null;
            } else {
                pendingPreference = null;
            }
        }
        AppMethodBeat.o(9750);
    }

    private void updateMasterSwitch(boolean logged) {
        AppMethodBeat.i(9717);
        if (masterSwitch == null) {
            AppMethodBeat.o(9717);
            return;
        }
        // Children follow this through MasterSwitchPreference.setEnabled, so being logged out
        // disables the whole group.
        masterSwitch.setEnabled(logged);
        boolean appChecked = FingerprintSettings.isFingerprintEnabled(getContext(), "app");
        masterSwitch.setChildChecked("app", appChecked);

        boolean cardFolderAvailable = CardFolderGuard.isCardFolderAccessible(getContext());

        // Visibility is set before the checked state because setChildChecked ignores hidden
        // children. A hidden card folder switch also drops out of the master switch's sync.
        masterSwitch.setChildVisibility("card_folder", cardFolderAvailable);
        boolean checked =
                FingerprintSettings.isFingerprintEnabled(getContext(), "card_folder");
        masterSwitch.setChildChecked("card_folder", checked);

        // The listener is set on the category, which forwards both master and child switch changes
        // to it.
        masterSwitch.setOnPreferenceChangeListener((preference, newValue) -> onPreferenceChange(preference, newValue));
        AppMethodBeat.o(9717);
    }

    /**
     * Returns false, so the framework does not flip the switch itself and the switch keeps its old
     * value at this point.
     */
    private boolean onPreferenceChange(Preference preference, Object newValue) {
        AppMethodBeat.i(9734);
        if (FingerprintAuthenticator.getInstance(getContext()).hasFingerprintEnrolled()) {
            if (fingerprintHelper != null) {
                fingerprintHelper.bindPreferences(masterSwitch, (SwitchPreferenceCompat) preference);
                fingerprintHelper.startFingerprintAuth();
            }
        } else {
            // No fingerprint enrolled yet: remember the request and send the user to system settings.
            pendingPreference = (SwitchPreferenceCompat) preference;
            pendingValue = (boolean) newValue;
            openFingerprintSettings();
        }
        Map<String, String> map = new HashMap<>();
        // Records the switch's checked state as it is before this change, because the change has
        // not been applied yet.
        map.put("isChecked", String.valueOf(((SwitchPreferenceCompat) preference)
                .isChecked()));
        statPreferenceClick(clickStatEvents.get(preference.getKey()), map,
                statEvents.get(preference.getKey()));
        AppMethodBeat.o(9734);
        return false;
    }

}
