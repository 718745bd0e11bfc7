/*
 * Extends the scaffold app controller so that clearing the cache also tears down share,
 * agreement-update and guard state, then runs the base cleanup and reports completion only after
 * ReminderUtil calls back.
 */
package com.xiaomi.jr.app.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.feature.share.ShareController;
import com.xiaomi.jr.guard.GuardManager;
import com.xiaomi.jr.reminder.ReminderUtil;

import app.agreement.AgreementUpdateManager;

@Keep
public class MiFiAppControllerImpl extends com.xiaomi.jr.scaffold.app.MiFiAppControllerImpl {
    public MiFiAppControllerImpl(Application application) {
        super(application);
    }

    @Override
    protected void clearCache(Context context, PostCleanObserver observer) {
        AppMethodBeat.enter(6128);
        ShareController.cleanup(context);
        AgreementUpdateManager.getInstance().cancelPending();
        GuardManager.getInstance().clearGuardPrefs(context);
        // Runs after the guard prefs are cleared, so the scene check works from the reset state.
        GuardManager.getInstance().checkScene(context);

        super.clearCache(context, observer);

        ReminderUtil.startWithListener(context, () -> {
            AppMethodBeat.enter(6132);
            // The observer may be null; when set, it is told from this listener, not straight
            // after super.clearCache returns.
            if (observer != null) {
                observer.onPostClean();
            }
            AppMethodBeat.exit(6132);
        });
        AppMethodBeat.exit(6128);
    }
}
