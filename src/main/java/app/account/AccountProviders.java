package app.account;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.account.IActivateProvider;
import com.xiaomi.jr.account.IAccountProvider;
import com.xiaomi.jr.account.XiaomiAccountManager;

/**
 * Process-wide holders for the account and activation providers. The account provider is the one
 * the app gives XiaomiAccountManager. Each getter returns null until its setter runs, and a later
 * set replaces the earlier provider.
 */
public final class AccountProviders {
    private static IActivateProvider activateProvider;


    public static void setAccountProvider(IAccountProvider inprovider) {
        AppMethodBeat.x(7415);
        junit.framework.Assert.assertNotNull(inprovider);
        XiaomiAccountManager.setAccountProvider(inprovider);
        AppMethodBeat.B(7415);
    }

    public static void setActivateProvider(IActivateProvider inprovider) {
        AppMethodBeat.x(7422);
        junit.framework.Assert.assertNotNull(inprovider);
        activateProvider = inprovider;
        AppMethodBeat.B(7422);
    }

    public static IAccountProvider getAccountProvider() {
        return XiaomiAccountManager.getAccountProvider();
    }

    public static IActivateProvider getActivateProvider() {
        return activateProvider;
    }
}
