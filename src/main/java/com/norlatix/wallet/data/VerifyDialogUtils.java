/*
 * Starts the "norlatix.verifyIdentity" entry, either directly or after a confirm dialog.
 * startVerifyIdentityOrDialog picks the path by whether a message is given. showVerifyDialog shows
 * a dialog that cannot be cancelled: its confirm button calls startVerifyIdentity, and its quit
 * button only notifies the optional listener. startVerifyIdentity packs the flags and any extra
 * data into a Bundle and enters from the fragment with the caller's request code.
 */
package com.norlatix.wallet.data;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.component.SimpleDialogFragment;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.wallet.platform.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 验证流程弹框辅助类
 */
public class VerifyDialogUtils {

    /**
     * Starts "norlatix.verifyIdentity". canSwitch is stored under "canCancel" and skipResultPage
     * under "skipSuccess"; an empty parentProcessId is not stored.
     */
    public static void startVerifyIdentity(Fragment fragment, final String parentProcessId, boolean canSwitch,
            boolean skipResultPage, Bundle data, final int requestCode) {
        AppMethodBeat.x(88147);
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(parentProcessId)) {
            args.putString("parentProcessId", parentProcessId);
        }
        args.putBoolean("skipSuccess", skipResultPage);
        args.putBoolean("canCancel", canSwitch);
        // Caller data is merged last, so any of its keys named "parentProcessId", "skipSuccess" or
        // "canCancel" override the values set above.
        if (null != data) {
            args.putAll(data);
        }
        EntryManager.getInstance().enterByIdFromFragment("norlatix.verifyIdentity", fragment, args,
                requestCode);
        AppMethodBeat.B(88147);
    }

    public static void startVerifyIdentityOrDialog(final Fragment fragment,
                                                   final String parentProcessId,
                                                   final boolean canSwitch,
                                                   final boolean skipResultPage,
                                                   String title, String message, final int requestCode) {
        AppMethodBeat.x(88137);
        // A null or empty message skips the dialog and starts verification at once, ignoring
        // title; the dialog path passes no extra data and no quit listener.
        if (TextUtils.isEmpty(message)) {
            startVerifyIdentity(fragment, parentProcessId, canSwitch, skipResultPage, null, requestCode);
        } else {
            // showVerifyDialog takes skipSuccessPage before canSwitch, the reverse of
            // startVerifyIdentity, so the arguments here are swapped on purpose to line up.
            showVerifyDialog(fragment, title, message, parentProcessId, skipResultPage, canSwitch, null, requestCode,
                    null);
        }
        AppMethodBeat.B(88137);
    }

    public static void showVerifyDialog(final Fragment fragment, String title, String message,
                                        final String parentProcessId,
                                        final boolean skipSuccessPage, final boolean canSwitch,
                                        final Bundle data, final int requestCode, final DialogInterface.OnClickListener listener) {
        AppMethodBeat.x(88167);
        SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder(1);
        builder.setTitle(title);
        builder.setMessage(message);
        SimpleDialogFragment dialog = builder.create();
        // Confirm dismisses first, then starts verification with the captured arguments, then
        // reports the click to analytics.
        dialog.setPositiveButton(fragment.getString(R.string.norlatix_button_confirm),
            new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    AppMethodBeat.x(88100);
                    dialog.dismiss();
                    startVerifyIdentity(fragment, parentProcessId, canSwitch, skipSuccessPage, data,
                            requestCode);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    AppMethodBeat.B(88100);
                }
            });
        // Quit dismisses and forwards to listener when one is given; it never starts verification.
        dialog.setNegativeButton(R.string.norlatix_quit,
            new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    AppMethodBeat.x(88112);
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    AppMethodBeat.B(88112);
                }
            }); // 取消
        // Because the dialog cannot be cancelled, the user has to choose confirm or quit.
        dialog.setCancelable(false);
        // Shown through fragment.getFragmentManager(), so the fragment needs to be attached; every
        // call uses the same "dialog" tag.
        dialog.show(fragment.getFragmentManager(), "dialog");
        AppMethodBeat.B(88167);
    }
}
