/*
 * Version settings page with a check-version entry and an app_icp entry that opens an external
 * page. WalletUtils.isWalletPackage picks one of two update paths. For that package, the update
 * agent is queried on creation, and a click either offers installation or opens the store listing.
 * Otherwise a click asks UpdateManager, and an update passed in the arguments is shown on
 * creation. The check-version entry is disabled while a check runs and enabled again when its
 * result arrives.
 */
package com.xiaomi.jr.app.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.preference.Preference;

import com.norlatix.wallet.data.WalletUtils;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.appupdate.AppUpdateInfo;
import com.xiaomi.jr.appupdate.UpdateManager;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.common.utils.NetworkUtils;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.dialog.ConfirmDialogHelper;
import com.xiaomi.jr.scaffold.app.MiFiAppDelegate;
import com.xiaomi.market.sdk.XiaomiUpdateListener;
import com.xiaomi.market.sdk.UpdateResponse;
import com.xiaomi.market.sdk.XiaomiUpdateAgent;

import java.lang.ref.WeakReference;

public class VersionPreferenceFragment extends BasePreferenceFragment {
    /**
     * Arguments key for an AppUpdateInfo parcelable that showUpdateFromArguments displays when
     * preferences are created.
     */
    public static final String UPDATE_INFO = "com.xiaomi.jr.update_info";
    private Preference checkVersionPreference;
    /**
     * Set only by the update agent listener: true after result code 0 and false otherwise. It is
     * also false before any result arrives, so an early click opens the store listing rather than
     * the install dialog.
     */
    private boolean updateCheckSucceeded;
    /**
     * Kept in a field because UpdateManager receives only a WeakReference to it. Without this
     * strong reference the listener could be collected before the result arrives.
     */
    private UpdateManager.CheckUpdateResultListener mCheckUpdateResultListener;

    private void checkForUpdateFromMarket() {
        // Disable "check version" button until check is done
        checkVersionPreference.setEnabled(false);

        // Auto popup is off, so this listener decides what appears. Result 0 shows the reminder
        // and marks success, and any other code shows info. The entry is enabled again either way.
        XiaomiUpdateAgent.setUpdateAutoPopup(false);
        XiaomiUpdateAgent.setUpdateListener(new XiaomiUpdateListener() {
            @Override
            public void onUpdateReturned(int resultCode, UpdateResponse updateResponse) {
                updateCheckSucceeded = false;
                if (resultCode != 0) {
                    if (checkVersionPreference instanceof CheckVersionPreference) {
                        ((CheckVersionPreference) checkVersionPreference).showInfo();
                    }
                } else {
                    if (checkVersionPreference instanceof CheckVersionPreference) {
                        ((CheckVersionPreference) checkVersionPreference).showReminder();
                    }
                    updateCheckSucceeded = true;
                }

                checkVersionPreference.setEnabled(true);
            }
        });

        XiaomiUpdateAgent.update(getActivity(), false);
    }

    private void onCheckVersionClicked() {
        // Without a connection the click only shows a toast, and no check starts.
        if (!NetworkUtils.isConnected(getContext())) {
            Utils.showToast(getContext(), R.string.network_not_available, 0);
            return;
        }

        if (WalletUtils.isWalletPackage(getActivity())) {
            if (updateCheckSucceeded) {
                showInstallDialog();
            } else {
                openMarketDetails();
            }
        } else {
            checkForUpdateViaManager();
        }
    }

    private void checkForUpdateViaManager() {
        // The lambda is created once and reused on later clicks. The entry stays disabled until
        // onUpdateChecked runs.
        if (mCheckUpdateResultListener == null) {
            mCheckUpdateResultListener = (hasUpdate, appUpdateInfo) -> onUpdateChecked(hasUpdate, appUpdateInfo);
        }
        checkVersionPreference.setEnabled(false);
        UpdateManager.requestUpdateInfo(
            getActivity(), MiFiAppDelegate.get(), 1, new WeakReference<>(mCheckUpdateResultListener), true);
    }

    private void openMarketDetails() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The store URI is built from this app's own package name.
        intent.setData(Uri.parse("market://details?id=" + getActivity().getPackageName()));
        DeeplinkUtils.startActivity(this, intent);
    }

    private void onUpdateChecked(boolean hasUpdate, AppUpdateInfo appUpdateInfo) {
        // A result arriving after the fragment lost its context is dropped. Otherwise only the
        // no-update case shows a toast, and the entry is enabled again.
        Context context = getContext();
        if (context == null) {
            return;
        }

        if(!hasUpdate) {
            Utils.showToast(context, com.xiaomi.jr.appupdate.R.string.app_update_latest_version, 0);
        }
        checkVersionPreference.setEnabled(true);
    }

    private void onInstallConfirmed(DialogInterface dialog, int which) {
        openMarketDetails();
    }

    private void openIcpRecord() {
        DeeplinkUtils.openExternalUrl(this, "https://beian.miit.gov.cn/#/home");
    }

    private void showUpdateFromArguments() {
        // Missing arguments or a missing UPDATE_INFO entry mean nothing is shown and the entry
        // keeps its current state.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        AppUpdateInfo updateInfo = arguments.getParcelable(UPDATE_INFO);
        if (updateInfo == null) {
            return;
        }
        checkVersionPreference.setEnabled(true);
        UpdateManager.showUpdateDialog(getActivity(), MiFiAppDelegate.get(), updateInfo, 0);
    }

    private void showInstallDialog() {
        // The dialog is skipped when the activity is unavailable. Confirming opens the store
        // listing; the cancel button has no handler.
        if (!ActivityChecker.isActivityAvailable(getActivity())) {
            return;
        }

        ConfirmDialogHelper.showConfirmDialog(getActivity(),
            getString(R.string.install_new_version_title),
            getString(R.string.install_new_version_content),
            true,
            getString(R.string.install_new_version_button_ok),
            getString(R.string.install_new_version_button_cancel),
            (dialog, which) -> onInstallConfirmed(dialog, which),
            null,
            "install_new_version_confirm_dialog");
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        // Both click listeners route to onPreferenceClick, which switches on the key. The initial
        // update action then runs each time preferences are created.
        setPreferencesFromResource(R.xml.preference_version, s);

        checkVersionPreference = findPreference("check_version");
        if (checkVersionPreference != null) {
            checkVersionPreference.setOnPreferenceClickListener(this);
        }

        Preference preference = findPreference("app_icp");
        if (preference != null) {
            preference.setOnPreferenceClickListener(this);
        }

        if (WalletUtils.isWalletPackage(getActivity())) {
            checkForUpdateFromMarket();
        } else {
            showUpdateFromArguments();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field drops the only strong reference, so a late UpdateManager result,
        // which holds only a weak reference, has nothing to call.
        mCheckUpdateResultListener = null;
        if (WalletUtils.isWalletPackage(getActivity())) {
            // Release the update listener, which holds a reference to this fragment
            XiaomiUpdateAgent.setUpdateListener(null);
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Every click is reported as handled by returning true, including keys not listed here.
        switch (preference.getKey()) {
            case "app_icp":
                openIcpRecord();
                break;
            case "check_version":
                onCheckVersionClicked();
                break;
            default:
                break;
        }
        return true;
    }
}
