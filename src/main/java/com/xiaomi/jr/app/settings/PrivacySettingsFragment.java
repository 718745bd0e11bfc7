/*
 * Privacy settings screen with withdraw-consent, account-cancellation and authorization-management
 * entries, plus a personalized-ads switch. Withdraw shows a confirm dialog; on confirm, a
 * logged-in user is sent to a withdrawal page and a logged-out user has app data cleared and the
 * app exited. The other two entries open deep links. The switch is re-synced from
 * PersonalizedAdsSettings on every resume: turning it on saves immediately, while turning it off
 * waits for confirmation. Each saved change flags the host page for reload when the activity is an
 * IPageDelegate.
 */
package com.xiaomi.jr.app.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.account.XiaomiAccountManager;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.base.IPageDelegate;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.common.utils.AppInstallChecker;
import com.xiaomi.jr.common.utils.UrlUtils2;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.dialog.ConfirmDialogHelper;
import com.xiaomi.jr.scaffold.app.MiFiAppDelegate;
import com.xiaomi.jr.scaffold.PersonalizedAdsSettings;

import java.util.HashMap;

import app.misc.AppConstants;

public class PrivacySettingsFragment extends BasePreferenceFragment {
    private void openWithdrawAgreeDeeplink() {
        AppMethodBeat.x(10732);
        // Adds the package name as the app query parameter only if the URL does not already have
        // one.
        String url = UrlUtils2.appendQueryParameterIfAbsent(AppConstants.WITHDRAW_AGREE_URL, "app", getContext().getPackageName());
        DeeplinkUtils.openDeeplink(PrivacySettingsFragment.this, getResources().getString(R.string.preference_withdraw_agree), url);
        AppMethodBeat.B(10732);
    }

    private void clearAndExitApp() {
        AppMethodBeat.x(10735);
        MiFiAppDelegate.get().clearAndExit();
        AppMethodBeat.B(10735);
    }

    @SensorsDataInstrumented
    private void onWithdrawDialogConfirmed(DialogInterface dialog, int which) {
        AppMethodBeat.x(10772);
        handleWithdrawAgree();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.B(10772);
    }

    @SensorsDataInstrumented
    private void onClosePersonalizedConfirmed(SwitchPreferenceCompat personalizedSwitch, Context context,
            DialogInterface dialog, int which) {
        AppMethodBeat.x(10770);
        // The change listener returned false, so the switch is turned off here in code; setChecked
        // does not call the change listener, so this does not reopen the dialog.
        personalizedSwitch.setChecked(false);
        PersonalizedAdsSettings.setPersonalized(context, false);
        // Flags the host page to reload so its content reflects the new setting.
        if (getActivity() instanceof IPageDelegate) {
            ((IPageDelegate) getActivity()).getPageReloader().setReload(true);
        }
        HashMap<String, String> params = new HashMap<>();
        statPreferenceClick(R.string.stat_event_personalized_preference_click, params,
                R.string.stat_event_personalized_close);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.B(10770);
    }

    private boolean onPersonalizedChanged(Context context, SwitchPreferenceCompat personalizedSwitch,
            Preference preference, Object newValue) {
        AppMethodBeat.x(10754);
        // newValue is the state the user is trying to set; true means turning personalization on.
        if ((Boolean) newValue) {
            PersonalizedAdsSettings.setPersonalized(context, true);
            if (getActivity() instanceof IPageDelegate) {
                ((IPageDelegate) getActivity()).getPageReloader().setReload(true);
            }
            AppMethodBeat.B(10754);
            return true;
        }
        // Turning it off needs confirmation; the switch is updated once the dialog is confirmed
        ConfirmDialogHelper.showConfirmDialog(context, null, getString(R.string.close_personalized_text), false,
                getString(R.string.close_personalized_confirm), getString(R.string.cancel),
                (dialog, which) -> onClosePersonalizedConfirmed(personalizedSwitch, context, dialog, which), null,
                "confirm_close_personalized");
        AppMethodBeat.B(10754);
        // Returning false keeps the switch on until the dialog is confirmed; cancelling leaves
        // both the switch and the stored setting unchanged.
        return false;
    }

    private void refreshPersonalizedSwitch() {
        AppMethodBeat.x(10745);
        // If the XML has no switch with this key, nothing is synced.
        SwitchPreferenceCompat personalizedSwitch = (SwitchPreferenceCompat) findPreference("personalized");
        if (personalizedSwitch == null) {
            AppMethodBeat.B(10745);
            return;
        }
        Context context = getContext();
        // Re-read on every resume so the switch follows changes made elsewhere.
        personalizedSwitch.setChecked(PersonalizedAdsSettings.isPersonalized(context));
        // The listener is registered again on each resume and captures that resume's context.
        personalizedSwitch.setOnPreferenceChangeListener(
                (preference, newValue) -> onPersonalizedChanged(context, personalizedSwitch, preference, newValue));
        AppMethodBeat.B(10745);
    }

    private void handleWithdrawAgree() {
        AppMethodBeat.x(10723);
        // Login state is checked when the dialog is confirmed, not when it is shown.
        if (XiaomiAccountManager.get().isLoggedIn()) {
            openWithdrawAgreeDeeplink();
        } else {
            clearAndExitApp();
        }
        AppMethodBeat.B(10723);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        AppMethodBeat.x(10659);
        setPreferencesFromResource(R.xml.preference_privacy, rootKey);
        // These three keys are the ones handled in onPreferenceClick.
        PrivacySettingsFragment.this.setOnPreferenceClickListener("withdraw_agree");
        setOnPreferenceClickListener("cancel_account");
        setOnPreferenceClickListener("authorization_management");
        // Decided once at creation: cancellation is shown only to a logged-in user.
        setPreferenceVisible("cancel_account", XiaomiAccountManager.get().isLoggedIn());
        AppMethodBeat.B(10659);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AppMethodBeat.x(10712);
        switch (preference.getKey()) {
            case "withdraw_agree":
                // The dialog is shown only when the activity is available, but the click is still
                // counted below.
                if (ActivityChecker.isActivityAvailable(getActivity())) {
                    final CharSequence appName = AppInstallChecker.getAppName(getActivity());
                    // The logged-in message puts the app name into four placeholders; a logged-out
                    // user gets a separate message instead.
                    String message = getString(R.string.withdraw_agree_dialog_message, appName, appName, appName, appName);
                    if (!XiaomiAccountManager.get().isLoggedIn()) {
                        message = getString(R.string.withdraw_agree_dialog_message_not_logged);
                    }
                    ConfirmDialogHelper.showConfirmDialog(getActivity(), getString(R.string.withdraw_agree_dialog_title),
                            message, true,
                            getString(R.string.withdraw_button_ok),
                            getString(R.string.withdraw_button_cancel),
                            (dialog, which) -> onWithdrawDialogConfirmed(dialog, which), null, "withdraw_agree_confirm_dialog");
                }
                statPreferenceClick(R.string.stat_event_withdraw_agree_click, null, R.string.preference_withdraw_agree);
                break;
            case "cancel_account":
                // The parameter is appended with a plain ? here, so this constant URL must not
                // already carry a query string.
                DeeplinkUtils.openDeeplink(PrivacySettingsFragment.this, getResources().getString(R.string.preference_cancel_account), AppConstants.CANCEL_ACCOUNT_URL + "?app=" + getContext().getPackageName());

                statPreferenceClick(R.string.stat_event_cancel_account_click, null, R.string.preference_cancel_account);
                break;
            case "authorization_management":
                DeeplinkUtils.openDeeplink(PrivacySettingsFragment.this, getResources().getString(R.string.preference_authorization_management), AppConstants.AUTHORIZATION_MANAGEMENT_URL + "?app=" + getContext().getPackageName());

                statPreferenceClick(R.string.stat_event_authorization_management_click, null, R.string.preference_authorization_management);
                break;
        }
        AppMethodBeat.B(10712);
        // Returns true for every key, including ones not matched above.
        return true;
    }

    @Override
    public void onResume() {
        AppMethodBeat.x(10738);
        super.onResume();
        refreshPersonalizedSwitch();
        AppMethodBeat.B(10738);
    }
}
