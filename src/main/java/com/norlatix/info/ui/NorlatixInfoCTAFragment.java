/*
 * Drives the consent step for the info page. A tap on the authorize button goes to showCTADialog.
 * That method shows the CTA dialog while consent is missing, or goes straight to checkPermissions
 * once consent is passed; the dialog's confirm button also leads to checkPermissions, and doResume
 * calls it whenever CTA is already passed. The permission result, granted or denied, reaches
 * onCtaPassed, which posts enterNextStep to the main thread. splitStyle is read from the activity
 * intent and is shared by the toolbar setup and the intent that opens the next page.
 */
package com.norlatix.info.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.pub.BaseActivity;
import com.norlatix.common.base.pub.BaseFragment;
import com.norlatix.info.R;
import com.norlatix.tsm.TsmUtils;
import com.miui.supportlite.app.AlertDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.permission.PermissionFrequencyController;
import com.xiaomi.jr.permission.PermissionManager;
import com.xiaomi.jr.permission.Request;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycle;

import app.click.SimpleClickListener;

import braneto.ui.Activity;

import app.stat.MiStatistics;
import app.stat.PageEventTracker;

import app.theme2.NightModeManager;
import app.util.MiuiUtils;
import app.util.WalletLog;

import app.cta.CtaDialogs;
import app.cta.CtaStore;

import statusbar.StatusBarHelper;

/**
 * Consent page shown before the info page. Once CTA is passed and the permission step has
 * finished, it opens NorlatixInfoEntryActivity and closes itself.
 */
public class NorlatixInfoCTAFragment extends BaseFragment {

    private Button authorizeButton;

    private ImageView logoView;

    private TextView titleView;

    /**
     * The activity's toolbar title view, looked up in setupToolbar rather than taken from the
     * inflated layout.
     */
    private TextView titleText;

    /**
     * The CTA dialog last created. It is kept so a repeat tap does not stack a second dialog, so
     * doNewActivityIntent can dismiss it, and so onConfigurationChanged can resize it.
     */
    private AlertDialog dialog;

    /**
     * True when the activity intent is a fullscreen intent. It is recomputed on configuration
     * changes and drives both the toolbar layout and the flag on the next-page intent.
     */
    private boolean splitStyle;

    private TextView authorizeTextView;

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.i(23493);
        // The consent page reuses the norlatix_info_error layout; titleText is not looked up here
        // and is only filled in by setupToolbar.
        View v = inflater.inflate(R.layout.norlatix_info_error, container, false);
        authorizeButton = v.findViewById(R.id.confirm_authorize);
        logoView = v.findViewById(R.id.error_view);
        titleView = v.findViewById(R.id.title);
        authorizeTextView = v.findViewById(R.id.authorize_text);
        AppMethodBeat.o(23493);
        return v;
    }

    @Override
    public void doCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(23461);
        super.doCreate(savedInstanceState);
        // Read here so that setupToolbar, called later from doActivityCreated, already sees the
        // right value.
        splitStyle = MiuiUtils.isFullscreenIntent(getActivity().getIntent());
        AppMethodBeat.o(23461);
    }

    @Override
    public void doResume() {
        AppMethodBeat.i(23471);
        super.doResume();
        // The second argument to setStatusBarDark is true in light mode and false when the system
        // is in dark mode.
        boolean dayNight = !NightModeManager.isSystemInDarkMode();
        StatusBarHelper.setStatusBarDark(getActivity(), dayNight);
        // Once CTA is passed, each resume goes straight to the permission step and from there to
        // the next page, without waiting for a tap.
        if (CtaStore.isPassed()) {
            MiStatistics.recordPageStart(getActivity(), "NorlatixInfoCTA");
            checkPermissions();
        }
        AppMethodBeat.o(23471);
    }

    @Override
    public void doPause() {
        AppMethodBeat.i(23478);
        super.doPause();
        // Page end is recorded under the same condition as page start in doResume, so the two stay
        // paired.
        if (CtaStore.isPassed()) {
            MiStatistics.recordPageEnd(getActivity(), "NorlatixInfoCTA");
        }
        AppMethodBeat.o(23478);
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.i(23510);
        super.doActivityCreated(savedInstanceState);
        setupToolbar();
        // The description mentions NFC only when the TSM service is available on this device.
        if (TsmUtils.isTsmServiceAvailable(getActivity())) {
            authorizeTextView.setText(R.string.norlatix_info_authorize_des_nfc);
        } else {
            authorizeTextView.setText(R.string.norlatix_info_authorize_des);
        }

        authorizeButton.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                AppMethodBeat.i(23402);
                WalletLog.debugWithTag("NorlatixInfoCTAFragment", "authorizeButton click");
                showCTADialog();
                // The CTA state is read after showCTADialog returns, so the click is tracked only
                // if consent counts as passed at that point.
                if (CtaStore.isPassed()) {
                    PageEventTracker.trackClick("open_service", "NorlatixInfo");
                }
                AppMethodBeat.o(23402);
            }
        });
        AppMethodBeat.o(23510);
    }


    /**
     * Styles the toolbar for either layout and reapplies every setting on each call, since it also
     * runs again from onConfigurationChanged. In split style the toolbar title is fully opaque,
     * titleView is hidden and the up button is off. Otherwise the toolbar title is transparent,
     * titleView is shown, and a back icon calls onBackClick.
     */
    private void setupToolbar() {
        AppMethodBeat.i(23560);
        Activity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.setTitle(R.string.norlatix_info_title);
            titleText = activity.getToolbarTitleText();
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.norlatix_info_text_size_title));
            titleText.setTextColor(getResources().getColor(R.color.norlatix_text_color_black_alpha_80_daynight));
            // If creating the medium font fails, the stack trace is only printed and the default
            // typeface stays.
            try {
                titleText.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (splitStyle) {
                titleText.setAlpha(1f);
            } else {
                titleText.setAlpha(0f);
            }
        }

        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.norlatix_info_toolbar_height));
        toolbar.setBackgroundColor(getActivity().getResources().getColor(R.color.norlatix_color_white_daynight));
        if (splitStyle) {
            titleView.setVisibility(View.GONE);
            getActionBar().setDisplayHomeAsUpEnabled(false);
        } else {
            titleView.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(R.drawable.norlatix_action_bar_back);
            toolbar.setNavigationOnClickListener(view -> onBackClick(view));
        }
        AppMethodBeat.o(23560);
    }

    @Override
    public void doNewActivityIntent(Intent intent) {
        AppMethodBeat.i(23592);
        super.doNewActivityIntent(intent);
        // Only an intent carrying dismiss_cta_dialog set to true closes the open dialog; the extra
        // defaults to false, so ordinary new intents leave the dialog alone.
        if (intent != null && intent.getBooleanExtra("dismiss_cta_dialog", false)) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        AppMethodBeat.o(23592);
    }

    protected void showCTADialog() {
        AppMethodBeat.i(23580);
        WalletLog.debugWithTag("NorlatixInfoCTAFragment", "showCTADialog");
        FragmentActivity activity = getActivity();
        if (!CtaStore.isPassed()) {
            // A dialog that is still visible is left in place, so repeated taps do not stack
            // dialogs; once dismissed, a later tap builds a new one.
            if (dialog != null && dialog.isVisible()) {
                AppMethodBeat.o(23580);
                return;
            }
            // Confirm continues to checkPermissions; cancel only dismisses, leaving the user on
            // this page.
            dialog = CtaDialogs.createCtaDialog(activity,
                    (dialog, which) -> onConfirmClick(dialog, which),
                    (dialog, which) -> onCancelClick(dialog, which));
            CtaDialogs.showDialog(activity, dialog);
        } else {
            checkPermissions();
        }
        AppMethodBeat.o(23580);
    }

    private void checkPermissions() {
        AppMethodBeat.i(23630);
        WalletLog.debugWithTag("NorlatixInfoCTAFragment", "checkPermissions");
        String[] permissions;
        // SDK 33 and above asks for READ_MEDIA_IMAGES, SDK 29 to 32 asks for
        // READ_EXTERNAL_STORAGE, and older releases ask for READ_PHONE_STATE together with
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            permissions =
                    new String[]{
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    };
        }
        // Each permission gets a request-frequency config under the Splash key. 7 * 24 * 60 * 60 *
        // 1000L is 604,800,000 ms, one week, computed as a long so the product cannot overflow
        // int.
        for (String permission : permissions) {
            PermissionFrequencyController.ensureConfig(getActivity(), "Splash", permission,
                    7 * 24 * 60 * 60 * 1000L, 3);
        }
        // Both callbacks end in onFinishCheckPermission, so a denial does not block the page and
        // the flow moves on either way.
        PermissionManager.performRequest(getActivity(), permissions,
                "Splash", "splash", new Request.Callback() {
                    @Override
                    public void onGranted() {
                        AppMethodBeat.i(23418);
                        WalletLog.debugWithTag("NorlatixInfoCTAFragment", "onGranted");
                        onFinishCheckPermission();
                        AppMethodBeat.o(23418);
                    }

                    @Override
                    public void onDenied(String[] permissions) {
                        AppMethodBeat.i(23424);
                        WalletLog.debugWithTag("NorlatixInfoCTAFragment", "onDenied");
                        onFinishCheckPermission();
                        AppMethodBeat.o(23424);
                    }

                    private void onFinishCheckPermission() {
                        AppMethodBeat.i(23429);
                        WalletLog.debugWithTag("NorlatixInfoCTAFragment", "onFinishCheckPermission");
                        onCtaPassed();
                        AppMethodBeat.o(23429);
                    }
                });
        AppMethodBeat.o(23630);
    }

    private void onCtaPassed() {
        AppMethodBeat.i(23635);
        WalletLog.debugWithTag("NorlatixInfoCTAFragment", "onCTAPassed");
        // enterNextStep is posted to the main thread rather than called directly, so the activity
        // start and finish run there whichever thread delivered the permission callback.
        ThreadUtils.postToMain(() -> enterNextStep());
        AppMethodBeat.o(23635);
    }

    private void enterNextStep() {
        AppMethodBeat.i(23675);
        // Because this runs later from a posted task, the activity may no longer be available; in
        // that case nothing further happens.
        if (!ActivityChecker.isActivityAvailable(getActivity())) {
            AppMethodBeat.o(23675);
            return;
        }
        // onPostCTA is reported before the next page is started.
        MiFiAppLifecycle.get().onPostCTA();
        Intent intent = new Intent(getActivity(), NorlatixInfoEntryActivity.class);
        if (splitStyle) {
            // The next page's intent gets the extra flag only when this page is in split style.
            MiuiUtils.addMiuiFlag(intent);
        }
        startActivity(intent);
        // finish comes after startActivity, so the next page is launched before this one closes.
        finish();
        AppMethodBeat.o(23675);
    }

    @Override
    protected boolean isTransNavSupported() {
        return false;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        AppMethodBeat.i(23665);
        super.onConfigurationChanged(newConfig);
        // splitStyle is read again because a configuration change can alter the intent check's
        // outcome for this window; the toolbar is then restyled to match.
        splitStyle = MiuiUtils.isFullscreenIntent(getActivity().getIntent());
        WalletLog.debugWithTag("NorlatixInfoCTAFragment", "onConfigurationChanged, is split style : " + splitStyle);

        setupToolbar();

        // The logo's top margin is reloaded from dimension resources for the new configuration,
        // while its other margins are kept.
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) logoView.getLayoutParams();
        param.setMargins(param.leftMargin,
                getResources().getDimensionPixelSize(R.dimen.norlatix_info_logo_margin_top), param.rightMargin, param.bottomMargin);
        logoView.setLayoutParams(param);

        // An open dialog's scroll area is given the cta_dialog_height of the new configuration;
        // both the dialog and its view may be absent, so both are checked first.
        if (dialog != null && dialog.getView() != null) {
            View scrollView = dialog.getView().findViewById(R.id.cta_fading_scroll);
            if (scrollView != null) {
                ViewGroup.LayoutParams params = scrollView.getLayoutParams();
                params.height = getResources().getDimensionPixelSize(R.dimen.cta_dialog_height);
                scrollView.setLayoutParams(params);
            }
        }
        AppMethodBeat.o(23665);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        AppMethodBeat.i(23689);
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(23689);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(DialogInterface dialog, int which) {
        AppMethodBeat.i(23683);
        WalletLog.debugWithTag("NorlatixInfoCTAFragment", "confirmListener");
        // Confirming goes on to the permission step, which leads to the next page whether or not
        // the permissions are granted.
        checkPermissions();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.o(23683);
    }

    @SensorsDataInstrumented
    private static void onCancelClick(DialogInterface dialog, int which) {
        AppMethodBeat.i(23679);
        WalletLog.debugWithTag("NorlatixInfoCTAFragment", "cancelListener");
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.o(23679);
    }
}
