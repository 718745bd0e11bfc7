/*
 * Decides how leaving the app is carried out: a null activity, or one whose launching intent is
 * not in split mode, ends the whole app through the app controller. Otherwise an entry activity in
 * the caller's package is brought forward.
 */
package com.xiaomi.jr.app.visitor;

import android.app.Activity;
import android.content.Intent;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MiuiUtil;
import com.xiaomi.jr.scaffold.app.MiFiAppController;

public class ExitHelper {
    public static void exitApp(Activity activity) {
        AppMethodBeat.x(13723);
        if (activity == null || !MiuiUtil.isInSplitMode(activity.getIntent())) {
            MiFiAppController.get().exit();
        } else {
            Intent intent = new Intent().setClassName(activity, "com.norlatix.info.ui.NorlatixInfoEntryActivity");
            intent.putExtra("dismiss_cta_dialog", true);
            // SINGLE_TOP with CLEAR_TOP reuses an existing entry activity and drops the activities
            // above it, and the dismiss_cta_dialog extra is set for it to read.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
        AppMethodBeat.B(13723);
    }
}
