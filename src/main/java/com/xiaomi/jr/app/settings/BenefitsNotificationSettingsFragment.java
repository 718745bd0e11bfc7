/*
 * Settings screen with two switches, SMS and system benefit notifications, backed by a UserSetting
 * object kept in step with the server. onResume attaches the change listeners, logs an exposure
 * event for each switch and fetches the current setting, which overwrites the local object and the
 * switch states. A change is applied locally, pushed with the whole object and tracked as a click.
 * The framework never toggles the switches itself because the listener returns false.
 */
package com.xiaomi.jr.app.settings;

import app.sensors.SensorsDataManager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.common.utils.DeviceIdUtils;
import com.xiaomi.jr.common.utils.NetworkUtils;

import com.xiaomi.jr.http.model.ApiResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import usersetting.SettingsApiManager;
import usersetting.UserSetting;

public class BenefitsNotificationSettingsFragment extends BasePreferenceFragment implements Preference.OnPreferenceChangeListener {

    private SwitchPreferenceCompat smsPreference;

    private SwitchPreferenceCompat systemPreference;

    /**
     * Local copy sent on every save; it starts as a default UserSetting and is replaced by the
     * server's object after a successful load.
     */
    private UserSetting userSetting;

    public BenefitsNotificationSettingsFragment() {
        AppMethodBeat.x(9316);
        userSetting = new UserSetting();
        AppMethodBeat.B(9316);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        AppMethodBeat.x(9325);
        setPreferencesFromResource(R.xml.preference_benefits_notification, rootKey);

        // These keys must match those in preference_benefits_notification and the switch cases in
        // onPreferenceChange; a missing key leaves the field null.
        smsPreference = findPreference("benefits_notification_sms");
        systemPreference = findPreference("benefits_notification_system");
        AppMethodBeat.B(9325);
    }

    /**
     * Returns false on every path, so the switch only changes through the explicit setChecked
     * calls below.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        AppMethodBeat.x(9389);
        Context context = getContext();
        // Offline changes are rejected with a toast, and the switch keeps its state.
        if (!NetworkUtils.isConnected(context)) {
            Utils.showToast(context, R.string.network_not_available,
                    Toast.LENGTH_SHORT);
            AppMethodBeat.B(9389);
            return false;
        }
        // Switch preferences deliver their new state as a Boolean.
        boolean chosen = (boolean) newValue;
        switch (preference.getKey()) {
            case "benefits_notification_sms":
                userSetting.setSmsEnabled(chosen);
                smsPreference.setChecked(chosen);
                // Saves the whole setting object, so the other switch's current value is sent too.
                saveUserSetting();
                trackMarketAuthClick(getString(R.string.stat_event_benefits_notification_sms), "1");
                break;
            case "benefits_notification_system":
                // The system switch is changed and saved only when an OAID is present. Otherwise
                // it stays as it was and a toast is shown.
                if (!TextUtils.isEmpty(DeviceIdUtils.getOaid(getActivity()))) {
                    userSetting.setSystemEnabled(chosen);
                    systemPreference.setChecked(chosen);
                    saveUserSetting();
                } else {
                    Utils.showToast(getActivity(), R.string.benefits_notification_set_failed_no_oaid, Toast.LENGTH_SHORT);
                }
                // The click is tracked even when the change was refused for a missing OAID.
                trackMarketAuthClick(getString(R.string.stat_event_benefits_notification_system), "2");
                break;
            default:
                break;
        }
        AppMethodBeat.B(9389);
        return false;
    }

    @Override
    public void onResume() {
        AppMethodBeat.x(9327);
        super.onResume();
        // Each resume logs both exposure events again and reattaches the listeners before the
        // server state is fetched.
        updateSmsPreferences();
        updateSystemPreferences();
        loadUserSetting();
        AppMethodBeat.B(9327);
    }


    public void updateSmsPreferences() {
        AppMethodBeat.x(9336);
        if (smsPreference == null) {
            AppMethodBeat.B(9336);
            return;
        }
        trackMarketAuthExpose(getString(R.string.stat_event_benefits_notification_sms), "1");
        // Rebinding on each resume replaces the previous listener rather than adding one.
        smsPreference.setOnPreferenceChangeListener(this::onPreferenceChange);
        AppMethodBeat.B(9336);
    }

    public void updateSystemPreferences() {
        AppMethodBeat.x(9344);
        if (systemPreference == null) {
            AppMethodBeat.B(9344);
            return;
        }
        trackMarketAuthExpose(getString(R.string.stat_event_benefits_notification_system), "2");
        systemPreference.setOnPreferenceChangeListener(this::onPreferenceChange);
        AppMethodBeat.B(9344);
    }

    /**
     * Offline, this shows a toast and keeps the switches as they are; no retry is scheduled.
     */
    private void loadUserSetting() {
        AppMethodBeat.x(9407);
        if (!NetworkUtils.isConnected(getActivity())) {
            Utils.showToast(getContext(), R.string.network_not_available,
                    Toast.LENGTH_SHORT);
            AppMethodBeat.B(9407);
            return;
        }
        SettingsApiManager.getInstance().getApi().getUserSetting().enqueue(new Callback<ApiResponse<UserSetting>>() {
            @Override
            public void onResponse(Call<ApiResponse<UserSetting>> call, Response<ApiResponse<UserSetting>> response) {
                AppMethodBeat.x(9268);
                // Only a successful HTTP response with a body and non-null data updates state; any
                // other outcome leaves the local object and the switches unchanged.
                if (response.isSuccessful()) {
                    if (response.body() == null) {
                        AppMethodBeat.B(9268);
                        return;
                    }
                    UserSetting userSetting = response.body().getData();
                    if (userSetting != null) {
                        // Replaces the field, so later saves send the server's values for both
                        // switches.
                        BenefitsNotificationSettingsFragment.this.userSetting = userSetting;
                        if (smsPreference != null) {
                            smsPreference.setChecked(userSetting.isSmsEnabled());
                        }
                        if (systemPreference != null) {
                            systemPreference.setChecked(userSetting.isSystemEnabled());
                        }
                    }
                }
                AppMethodBeat.B(9268);
            }

            @Override
            public void onFailure(Call<ApiResponse<UserSetting>> call, Throwable t) {

            }
        });
        AppMethodBeat.B(9407);
    }

    private void saveUserSetting() {
        AppMethodBeat.x(9414);
        // A success response is not checked, and a failure only shows a toast, without reverting
        // the switch or the local object.
        SettingsApiManager.getInstance().getApi().setUserSetting(userSetting.toRequest()).enqueue(new Callback<ApiResponse<UserSetting>>() {
            @Override
            public void onResponse(Call<ApiResponse<UserSetting>> call, Response<ApiResponse<UserSetting>> response) {
            }

            @Override
            public void onFailure(Call<ApiResponse<UserSetting>> call, Throwable e) {
                AppMethodBeat.x(9291);
                Utils.showToast(getActivity(), R.string.benefits_notification_set_failed, Toast.LENGTH_SHORT);
                AppMethodBeat.B(9291);
            }
        });
        AppMethodBeat.B(9414);
    }

    /**
     * Clicks are not consumed, so the framework's own click handling proceeds.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        return false;
    }

    /**
     * Click events use $AppClick under the Market_Auth screen; position 1 is the SMS switch and 2
     * is the system switch.
     */
    private static void trackMarketAuthClick(String elementId, String elementPosition) {
        AppMethodBeat.x(9428);
        Map<String, String> properties = new HashMap<>();
        properties.put("element_id", elementId);
        properties.put("element_position", elementPosition);
        properties.put("screen_area", "Market_Auth_switch");
        properties.put("screen_title", "Market_Auth");
        properties.put("stat", "N/A");
        SensorsDataManager.getInstance().trackEvent("$AppClick", properties);
        AppMethodBeat.B(9428);
    }

    /**
     * Same properties as the click event but sent as AppExpose.
     */
    private static void trackMarketAuthExpose(String elementId, String elementPosition) {
        AppMethodBeat.x(9442);
        Map<String, String> properties = new HashMap<>();
        properties.put("element_id", elementId);
        properties.put("element_position", elementPosition);
        properties.put("screen_area", "Market_Auth_switch");
        properties.put("screen_title", "Market_Auth");
        properties.put("stat", "N/A");
        SensorsDataManager.getInstance().trackEvent("AppExpose", properties);
        AppMethodBeat.B(9442);
    }
}
