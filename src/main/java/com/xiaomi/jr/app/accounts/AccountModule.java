/*
 * Wires up account handling at startup. init registers a STOP-stage interceptor that finishes an
 * activity launched with the intent in XiaomiServiceTokenHelper.currentIntent. It also registers
 * snippet 112 to open the user info page, resets login state if the system account changed, and
 * installs MiFiAccountProviderImpl and MiFiAccountStateListener. initPassportSDK configures
 * PassportSDK from that provider and throws unless init has already installed it.
 */
package com.xiaomi.jr.app.accounts;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import account.AccountManagerInitializer;
import account.AccountProviderManager;
import account.ManagerHolder;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.accountsdk.account.stat.AccountStatInterface;
import com.xiaomi.jr.account.AccountLogoutHelper;
import com.xiaomi.jr.account.IAccountProvider;
import com.xiaomi.jr.account.XiaomiServiceTokenHelper;
import com.xiaomi.jr.common.CustomizedSnippets;
import com.xiaomi.jr.common.lifecycle.Interceptor;
import com.xiaomi.jr.common.lifecycle.InterceptorManager;
import com.xiaomi.jr.scaffold.app.MiFiAppController;
import com.xiaomi.passport.PassportSDK;
import com.xiaomi.passport.interfaces.AuthenticatorIntentInterface;

public class AccountModule {

    public static final Interceptor stopInterceptor;
    static {
        AppMethodBeat.i(115);
        // The lambda adapts finishMatchingActivity to the Interceptor signature. It is built once
        // in the static block, so init always adds this same instance.
        stopInterceptor = (activity, savedInstanceState) -> finishMatchingActivity(activity, savedInstanceState);
        AppMethodBeat.o(115);
    }

    public static void initPassportSDK(Application app) {
        AppMethodBeat.i(90);
        IAccountProvider accountProvider = AccountProviderManager.getProvider();
        // Fails fast when the registered provider is not a MiFiAccountProviderImpl, and a null
        // provider fails too, since instanceof is false for null. The trace exit is recorded
        // before the throw so the enter and exit marks stay paired.
        if (!(accountProvider instanceof MiFiAccountProviderImpl)) {
            IllegalArgumentException exception = new IllegalArgumentException("accountProvider does not match");
            AppMethodBeat.o(90);
            throw exception;
        }

        boolean useSystem = accountProvider.isUseSystem();
        Log.d("[mifi-login]", "initPassportSDK " + useSystem);

        PassportSDK.init(app, new PassportSDK.SDKInitParams(useSystem, false).statType(AccountStatInterface.AccountStatType.ONETRACK));
        // The one useSystem value sets both the SDK init mode and, negated, the flag given to
        // MiFiLoginIntent.
        AuthenticatorIntentInterface.set(new MiFiLoginIntent(!useSystem));
        AppMethodBeat.o(90);
    }

    public static void init(Application app) {
        AppMethodBeat.i(78);
        InterceptorManager.getInstance().addInterceptor(Interceptor.Stage.STOP, stopInterceptor);
        // prepare callbacks
        CustomizedSnippets.registerSnippet(112, os -> openAccountInfo(app, os));

        // prepare accountProvider
        MiFiAccountProviderImpl accountProvider = new MiFiAccountProviderImpl(app);

        // This runs before the new provider is registered. If the system account differs, the
        // provider is marked logged out, the session is logged out and the app cache is cleared,
        // all before setProvider below.
        boolean systemAccountChanged = AccountProviderManager.clearIfSystemAccountChanged(app);
        if (systemAccountChanged) {
            accountProvider.setAccountState(app, false);
            AccountLogoutHelper.logout(app);
            MiFiAppController.get().clearCache(app);
        }

        // The provider and the state manager are both set before AccountManagerInitializer.init,
        // which runs last.
        AccountProviderManager.setProvider(accountProvider);
        ManagerHolder.setManager(new MiFiAccountStateListener());
        AccountManagerInitializer.init(app);
        AppMethodBeat.o(78);
    }

    private static Object openAccountInfo(Application app, Object[] os) {
        AppMethodBeat.i(96);
        UserInfoNavigator.openUserInfo(app);
        AppMethodBeat.o(96);
        return null;
    }

    private static boolean finishMatchingActivity(Activity activity, Bundle savedInstanceState) {
        AppMethodBeat.i(108);
        Intent activityIntent = activity.getIntent();
        // The check compares by reference, so only the exact Intent object stored in currentIntent
        // finishes the activity; an equal but distinct intent does not.
        if (XiaomiServiceTokenHelper.currentIntent == activityIntent) {
            // we should finish activity if intent is equal
            activity.finish();
        }
        AppMethodBeat.o(108);
        // Returns true whether or not the activity was finished.
        return true;
    }
}
