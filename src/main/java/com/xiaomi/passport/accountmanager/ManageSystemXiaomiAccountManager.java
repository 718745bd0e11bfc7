/*
 * Handles account-removal requests without removing anything: the request starts a future whose
 * work returns a bundle with a false "booleanResult" and an intent for the account home screen.
 * The caller's callback and handler go to that future.
 */
package com.xiaomi.passport.accountmanager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.selrerio.apm.trace.core.AppMethodBeat;

class ManageSystemXiaomiAccountManager extends OwnSystemXiaomiAccountManager {
    public ManageSystemXiaomiAccountManager(Context context) {
        super(context);
    }

    @Override
    public XiaomiAccountManagerFuture<Bundle> removeXiaomiAccount(XiaomiAccountManagerCallback<Bundle> xiaomiAccountManagerCallback, Handler handler) {
        AppMethodBeat.x(95336);
        XiaomiAccountManagerFuture<Bundle> future = new XiaomiAccountManagerFuture<Bundle>(xiaomiAccountManagerCallback, handler) {

            // The account is not removed here; the result carries an intent to the account home screen instead.
            public Bundle buildRemoveResultBundle() throws Exception {
                AppMethodBeat.x(92214);
                Bundle bundle = new Bundle();
                // false tells the caller that no account was removed.
                bundle.putBoolean("booleanResult", false);
                // The qualified this reaches the outer manager's method from inside the anonymous
                // future class.
                bundle.putParcelable("intent", ManageSystemXiaomiAccountManager.this.getAccountHomeActivityIntent());
                AppMethodBeat.B(92214);
                return bundle;
            }

            @Override
            public Bundle doWork() throws Exception {
                AppMethodBeat.x(92216);
                Bundle result = buildRemoveResultBundle();
                AppMethodBeat.B(92216);
                return result;
            }
        }.start();
        AppMethodBeat.B(95336);
        return future;
    }
}
