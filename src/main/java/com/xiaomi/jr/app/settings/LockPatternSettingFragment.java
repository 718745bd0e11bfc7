/*
 * Shows the gesture pattern switches per scene, plus options to show the gesture track and to
 * change the pattern, and routes every change through pattern or account confirmation. Turning a
 * switch off opens pattern confirmation for that scene. Turning one on either starts pattern
 * creation, when no scene has a pattern yet, or enables the scene directly. When the pattern is
 * locked out, or a confirmation activity reports result 1, the account credential check runs
 * instead, and a pass reinitialises the guard. onResume rebuilds every switch and listener from
 * stored pattern settings, which is how outcomes of the started screens show up.
 */
package com.xiaomi.jr.app.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.account.ConfirmCredentials;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.guard.GuardManager;
import com.xiaomi.jr.guard.GuardUtils;
import com.xiaomi.jr.guard.UnlockTracker;
import com.xiaomi.jr.guard.lockpattern.ChooseLockPatternActivity;
import com.xiaomi.jr.guard.lockpattern.ConfirmLockPatternActivity;
import com.xiaomi.jr.guard.lockpattern.LockPatternUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cardfolder.CardFolderGuard;

public class LockPatternSettingFragment extends BasePreferenceFragment {

    /**
     * Both maps are keyed by preference key, covering the master switch key and the "app" and
     * "card_folder" children; values are string resource ids for statPreferenceClick.
     */
    private static final Map<String, Integer> clickStatEvents = new HashMap<>();
    private static final Map<String, Integer> statEvents = new HashMap<>();

    Preference changeLockPattern;
    SwitchPreferenceCompat showGestureTrack;
    private MasterSwitchPreference masterSwitch;

    static {
        // 主开关
        clickStatEvents.put("switch_preference_master_key", R.string.stat_event_lock_pattern_preference_all_click);
        // App
        clickStatEvents.put("app", R.string.stat_event_lock_pattern_preference_app_click);
        // 卡夹
        clickStatEvents.put("card_folder", R.string.stat_event_lock_pattern_preference_card_folder_click);
        statEvents.put("switch_preference_master_key", R.string.stat_event_lock_pattern_preference_all);
        statEvents.put("app", R.string.stat_event_lock_pattern_preference_app);
        statEvents.put("card_folder", R.string.stat_event_lock_pattern_preference_card_folder);
    }

    /**
     * Confirms the pattern before changing it, under request code 2. When the pattern is locked
     * out, the account credential check replaces it.
     */
    private void launchConfirmLockPattern() {
        AppMethodBeat.i(9880);
        if (LockPatternUtils.isLockedOut(getContext())) {
            startCredentialsConfirm();
        } else {
            Intent intent = new Intent(getActivity(), ConfirmLockPatternActivity.class);
            intent.putExtra("pattern_type", 3);
            startActivityForResult(intent, 2);
        }
        AppMethodBeat.o(9880);
    }

    /**
     * Records the credential check outcome. Only PASS reinitialises the guard; CANCEL is logged as
     * cancel and anything else as failed.
     */
    private void onConfirmResult(ConfirmCredentials.ConfirmResult result) {
        AppMethodBeat.i(9897);
        if (result == ConfirmCredentials.ConfirmResult.PASS) {
            UnlockTracker.trackUnlockEvent("system",
                    "succeed");
            GuardUtils.initGuard(getContext());
        } else {
            UnlockTracker.trackUnlockEvent("system",
                    result == ConfirmCredentials.ConfirmResult.CANCEL ? "cancel" :
                            "failed");
        }
        AppMethodBeat.o(9897);
    }

    /**
     * Works like launchConfirmLockPattern but for turning off one scene: pattern type 2 carries
     * the scene key, under request code 1.
     */
    private void launchConfirmLockPatternForScene(String pattern_scene) {
        AppMethodBeat.i(9874);
        if (LockPatternUtils.isLockedOut(getContext())) {
            startCredentialsConfirm();
        } else {
            Intent intent = new Intent(getActivity(), ConfirmLockPatternActivity.class);
            intent.putExtra("pattern_type",
                    2);
            intent.putExtra("pattern_scene", pattern_scene);
            startActivityForResult(intent, 1);
        }
        AppMethodBeat.o(9874);
    }

    private boolean onGestureTrackChanged(Preference preference, Object newValue) {
        AppMethodBeat.i(9943);
        // The switch means the track is shown, while the stored flag means stealth mode, so the
        // value is inverted: turning the switch on stores stealth off.
        LockPatternUtils.setStealthyEnabled(getContext(), !((Boolean) newValue));
        AppMethodBeat.o(9943);
        return true;
    }

    private boolean onChangeLockPatternClick(Preference preference) {
        AppMethodBeat.i(9938);
        launchConfirmLockPattern();
        AppMethodBeat.o(9938);
        return true;
    }

    /**
     * Request code 3 ties this check to the branch in onActivityResult that maps its result code;
     * the callback reports results through the same onConfirmResult.
     */
    private void startCredentialsConfirm() {
        AppMethodBeat.i(9888);
        Bundle params = new Bundle();
        params.putInt("KEY_REQUEST_CODE", 3);
        GuardUtils.confirmCredentials(getActivity(), params, (result) -> onConfirmResult(result));
        AppMethodBeat.o(9888);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Returning false leaves clicks unhandled here; each preference gets its own listener in
        // updatePreferenceState.
        return false;
    }

    private void updatePreferenceState() {
        AppMethodBeat.i(9867);
        // Stored flags are read first because the master's children and both extra options depend
        // on them.
        boolean appChecked = LockPatternUtils.isPatternEnabled(getContext(), "app");
        boolean checked = LockPatternUtils.isPatternEnabled(getContext(), "card_folder");
        if (null != masterSwitch) {
            masterSwitch.setOnPreferenceChangeListener((preference, newValue) -> onPreferenceChange(preference, newValue));
            masterSwitch.setChildChecked("app", appChecked);

            boolean cardFolderAvailable = CardFolderGuard.isCardFolderAccessible(getContext());

            masterSwitch.setChildVisibility("card_folder", cardFolderAvailable);
            masterSwitch.setChildChecked("card_folder", checked);
        }
        if (null != showGestureTrack) {
            // The track and change-pattern options only apply while some scene uses a pattern;
            // with both scenes off they are hidden.
            showGestureTrack.setVisible(appChecked || checked);
            showGestureTrack.setChecked(!LockPatternUtils.isStealthyEnabled(getContext()));
            // Listeners are set again on every resume, together with the refreshed state.
            showGestureTrack.setOnPreferenceChangeListener((preference, newValue) -> onGestureTrackChanged(preference, newValue));
        }
        if (null != changeLockPattern) {
            changeLockPattern.setVisible(appChecked || checked);
            changeLockPattern.setOnPreferenceClickListener((preference) -> onChangeLockPatternClick(preference));
        }
        AppMethodBeat.o(9867);
    }

    private boolean onPreferenceChange(Preference preference, Object newValue) {
        AppMethodBeat.i(9932);
        final boolean checked = (boolean) newValue;
        String preferenceKey = preference.getKey();
        // Unchecking needs the pattern confirmed first. The scene passed on is the master key when
        // the master switch was turned off.
        if (!checked) {
            launchConfirmLockPatternForScene(preferenceKey);
        } else {
            // No scene has a pattern yet, so a new one is chosen for this scene. startActivity
            // returns no result here, and onResume picks up the new state.
            if (!LockPatternUtils.isAnyPatternEnabled(getContext())) {
                Intent intent = new Intent(getActivity(), ChooseLockPatternActivity.class);
                intent.putExtra("pattern_type",
                        1);
                intent.putExtra("pattern_scene", preferenceKey);
                startActivity(intent);
            } else {
                // Turning the master on enables every visible, enabled child. Hidden or disabled
                // children, such as a hidden card folder switch, keep their stored state.
                if (masterSwitch.isMasterSwitch(preference)) {
                    List<SwitchPreferenceCompat> children = masterSwitch.getChildSwitchPreferences();
                    for (int i = 0; i < children.size(); i++) {
                        String key = children.get(i).getKey();
                        masterSwitch.setChildChecked(key, true);
                        LockPatternUtils.setPatternEnabled(getContext(), key, true);
                    }
                } else {
                    masterSwitch.setChildChecked(preferenceKey, true);
                    LockPatternUtils.setPatternEnabled(getContext(), preferenceKey, true);
                }
            }
        }
        Map<String, String> map = new HashMap<>();
        // Logs the requested value, not the switch's current one.
        map.put("isChecked", String.valueOf(newValue));
        statPreferenceClick(clickStatEvents.get(preference.getKey()), map,
                statEvents.get(preference.getKey()));
        AppMethodBeat.o(9932);
        // Returning false keeps the framework from toggling the switch. The shown state comes from
        // setChildChecked or from the next updatePreferenceState.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(9848);
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK
                && (requestCode == 1
                || requestCode == 2)
                && data != null) {
            // A result extra of 1 from either pattern confirmation sends the user on to the
            // account credential check; any other value, or a missing extra, does nothing.
            if (data.getIntExtra("result", 0) == 1) {
                startCredentialsConfirm();
            }
        }
        // For the credential check, RESULT_OK maps to PASS, RESULT_CANCELED maps to CANCEL, and
        // any other code maps to REJECT. The guard is unsuspended afterwards in every case.
        if (requestCode == 3) {
            MifiLog.d("confirmCredentials callback called, in activity's onActivityResult. " + LockPatternSettingFragment.this);
            onConfirmResult(resultCode == Activity.RESULT_OK ? ConfirmCredentials.ConfirmResult.PASS :
                    (resultCode == Activity.RESULT_CANCELED ? ConfirmCredentials.ConfirmResult.CANCEL : ConfirmCredentials.ConfirmResult.REJECT));
            GuardManager.getInstance().setSuspended(false);
        }
        AppMethodBeat.o(9848);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        AppMethodBeat.i(9813);
        setPreferencesFromResource(R.xml.preference_lockpattern_setting, rootKey);
        showGestureTrack = findPreference("show_gesture_track");
        changeLockPattern = findPreference("change_lock_pattern");
        // Any of these is null if the XML lacks the key; updatePreferenceState checks each before
        // use.
        masterSwitch = findPreference("master_switch_gesture");
        AppMethodBeat.o(9813);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(9818);
        super.onResume();
        // Refreshing on every resume shows the outcome of the pattern and credential screens
        // started from this fragment.
        updatePreferenceState();
        AppMethodBeat.o(9818);
    }

}
