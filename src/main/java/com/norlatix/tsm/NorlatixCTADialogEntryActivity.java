/*
 * Shows the consent dialog when consent is not yet recorded and returns the user's answer as the
 * activity result. onCreate checks CtaStore. If consent is already recorded, the activity finishes
 * at once with RESULT_OK. Otherwise showCtaDialog builds the dialog, whose agree and disagree
 * callbacks finish with RESULT_OK or RESULT_CANCELED. Once the dialog has been shown,
 * shouldReshowCta makes configuration changes rebuild it, and onDestroy dismisses it.
 */
package com.norlatix.tsm;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.app.AlertDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.cta.CtaDialogs;
import app.cta.CtaStore;
import app.util.WalletLog;

public class NorlatixCTADialogEntryActivity extends AppCompatActivity {
    /**
     * Set true by showCtaDialog and never cleared in this class, so each later configuration
     * change that the activity handles rebuilds the dialog.
     */
    private boolean shouldReshowCta;

    private final String logTag;

    private AlertDialog ctaDialog;

    public NorlatixCTADialogEntryActivity() {
        AppMethodBeat.x(36592);
        logTag = NorlatixCTADialogEntryActivity.class.getSimpleName();
        AppMethodBeat.B(36592);
    }


    /**
     * The result is set before finish so the launching activity receives it: RESULT_OK for
     * agreement or existing consent, RESULT_CANCELED for refusal.
     */
    private void finishWithResult(int result) {
        AppMethodBeat.x(36615);
        WalletLog.debugWithTag(logTag, "doResult==");
        this.setResult(result);
        this.finish();
        AppMethodBeat.B(36615);
    }

    @SensorsDataInstrumented
    private void onAgree(DialogInterface dialog, int which) {
        AppMethodBeat.x(36655);
        finishWithResult(Activity.RESULT_OK);
        // The tracking call still runs after finishWithResult, because finish only schedules the
        // close.
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.B(36655);
    }

    @SensorsDataInstrumented
    private void onDisagree(DialogInterface dialog, int which) {
        AppMethodBeat.x(36651);
        finishWithResult(Activity.RESULT_CANCELED);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.B(36651);
    }

    private void dismissCtaDialog() {
        AppMethodBeat.x(36645);
        if (null != ctaDialog) {
            // dismissAllowingStateLoss avoids the state-loss exception when the dialog is
            // dismissed after state was saved, as in onDestroy. Nulling the field makes a second
            // call a no-op.
            ctaDialog.dismissAllowingStateLoss();
            ctaDialog = null;
        }
        AppMethodBeat.B(36645);
    }

    private void showCtaDialog() {
        AppMethodBeat.x(36627);
        WalletLog.debugWithTag(logTag, "showCTADialog==");
        // Drops the current dialog first, so a rebuild never leaves two dialogs stacked.
        dismissCtaDialog();
        ctaDialog =
                CtaDialogs.createCtaDialog(this, (dialog, which) -> {
                    onAgree(dialog, which);
                },(dialog, which) -> {
                    onDisagree(dialog, which);
                });
        ctaDialog.show(getSupportFragmentManager(), "cta");
        shouldReshowCta = true;
        AppMethodBeat.B(36627);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        AppMethodBeat.x(36612);
        super.onConfigurationChanged(newConfig);
        WalletLog.debugWithTag(logTag, "onConfigurationChanged==");
        // Only reached when the activity handles the change itself; the dialog is rebuilt under
        // the new configuration.
        if (shouldReshowCta) {
            showCtaDialog();
        }
        AppMethodBeat.B(36612);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.x(36606);
        super.onCreate(savedInstanceState);
        WalletLog.debugWithTag(logTag, "onCreate==");

        // Defaults to false when the extra is absent, so the lock-screen flag is applied only on
        // request.
        boolean isShowWhenLocked = getIntent().getBooleanExtra("isShowWhenLocked", false);
        WalletLog.debugWithTag(logTag, "isShowWhenLocked==" + isShowWhenLocked);
        if (isShowWhenLocked) {
            TsmUtils.setShowOnLockScreen(this, true);
        }

        if (!CtaStore.isPassed()) {
            showCtaDialog();
        } else {
            finishWithResult(Activity.RESULT_OK);
        }
        AppMethodBeat.B(36606);
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.x(36635);
        dismissCtaDialog();
        super.onDestroy();
        WalletLog.debugWithTag(logTag, "onDestroy==");
        AppMethodBeat.B(36635);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        AppMethodBeat.x(36632);
        super.onNewIntent(intent);
        WalletLog.debugWithTag(logTag, "onNewIntent==");
        AppMethodBeat.B(36632);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }
}
