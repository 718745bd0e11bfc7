/*
 * When the bundle starts, runs the base start logic, then registers an ActivatePhoneProvider as
 * the account activate provider, and always reports success.
 */
package com.norlatix.account;

import com.selrerio.apm.trace.core.AppMethodBeat;

import activate.ActivatePhoneProvider;
import app.account.AccountProviders;
import plugin.base.BundleApplication;
import plugin.base.BundleContext;

public class Activator extends BundleApplication {
    @Override
    public boolean start(BundleContext context) {
        AppMethodBeat.x(40632);
        super.start(context);
        AccountProviders.setActivateProvider(new ActivatePhoneProvider());
        AppMethodBeat.B(40632);
        return true;
    }
}
