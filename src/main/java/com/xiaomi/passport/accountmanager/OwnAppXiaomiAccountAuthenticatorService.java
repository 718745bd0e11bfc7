package com.xiaomi.passport.accountmanager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.accountsdk.utils.AccountLogger;

/**
 * For a xiaomi account authenticator, every account must be bound to an account authenticator.
 * When an account operation is requested, Android internally binds to the account authenticator
 * bound to that account to implement specific operations.
 * This class represents a xiaomi account authenticator service.
 */
public class OwnAppXiaomiAccountAuthenticatorService extends Service {

    private static final String TAG = "OwnAppXiaomiAccountAuthenticatorService";

    private OwnAppXiaomiAccountAuthenticator mAuthenticator;

    @Override
    public IBinder onBind(Intent intent) {
        AppMethodBeat.x(97685);
        AccountLogger.log(TAG, "return the AccountAuthenticator binder of package: "
                + getPackageName());
        // Android calls onCreate before any onBind, so mAuthenticator is already set here; every
        // bind receives the same authenticator's binder.
        IBinder iBinder = mAuthenticator.getIBinder();
        AppMethodBeat.B(97685);
        return iBinder;
    }

    @Override
    public void onCreate() {
        AppMethodBeat.x(97684);
        super.onCreate();
        // One authenticator per service instance, created once and shared by all later binds.
        mAuthenticator = new OwnAppXiaomiAccountAuthenticator(this);
        AppMethodBeat.B(97684);
    }
}
