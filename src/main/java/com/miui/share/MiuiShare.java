/*
 * Static entry point to the share module. Callers register a result listener and a stat delegate,
 * then either open the chooser activity or build a single delegate for one share type.
 * setShareResult and close forward to ShareDelegateManager.
 */
package com.miui.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.share.chooser.ShareChooserActivity;

public class MiuiShare {
    public static void close() {
        AppMethodBeat.x(75949);
        ShareDelegateManager.close();
        AppMethodBeat.B(75949);
    }

    public static void cleanup(Context context) {
    }

    public static ShareDelegate newShareDelegate(Activity activity, Bundle config, String shareType) {
        AppMethodBeat.x(75953);
        // The type string is mapped through ShareType.fromString before the manager builds the
        // delegate.
        ShareDelegate delegate = ShareDelegateManager.newShareDelegate(ShareType.fromString(shareType), config, activity);
        AppMethodBeat.B(75953);
        return delegate;
    }

    public static void setOnShareResultListener(OnShareResultListener onShareResultListener) {
        AppMethodBeat.x(75954);
        ShareResultManager.setShareResultListener(onShareResultListener);
        AppMethodBeat.B(75954);
    }

    public static void setShareResult(Intent intent) {
        AppMethodBeat.x(75959);
        ShareDelegateManager.setResult(intent);
        AppMethodBeat.B(75959);
    }

    public static void setStatDelegate(ShareStatDelegate shareStatDelegate) {
        AppMethodBeat.x(75964);
        ShareStatDelegate.setShareStatDelegate(shareStatDelegate);
        AppMethodBeat.B(75964);
    }

    /**
     * A true result only means the chooser activity was started, not that anything was shared. An
     * unavailable activity, or a null intent or config, returns false and starts nothing.
     */
    public static boolean showShareChooser(Activity activity, Intent intent, Bundle config) {
        AppMethodBeat.x(75946);
        if (!ShareUtils.isActivityAvailable(activity)) {
            AppMethodBeat.B(75946);
            return false;
        } else if (intent == null || config == null) {
            AppMethodBeat.B(75946);
            return false;
        } else {
            // Both exposure events are recorded before the chooser starts, so the cancel event is
            // logged even if the user later shares; with no stat delegate, nothing is recorded.
            if (ShareStatDelegate.shareStatDelegate() != null) {
                ShareStatDelegate.shareStatDelegate().recordExpose("share_popup");
                ShareStatDelegate.shareStatDelegate().recordExpose("share_popup_Cancel");
            }
            // The caller's intent and config travel as extras for ShareChooserActivity to read.
            Intent chooserIntent = new Intent(activity, ShareChooserActivity.class);
            chooserIntent.putExtra("com.miui.share.extra.intent", intent);
            chooserIntent.putExtra("com.miui.share.extra.config", config);
            activity.startActivity(chooserIntent);
            AppMethodBeat.B(75946);
            return true;
        }
    }

    public static ShareStatDelegate statDelegate() {
        AppMethodBeat.x(75965);
        ShareStatDelegate shareStatDelegate = ShareStatDelegate.shareStatDelegate();
        AppMethodBeat.B(75965);
        return shareStatDelegate;
    }

    /**
     * Private constructor; the class is used only through its static methods.
     */
    private MiuiShare() {
    }
}
