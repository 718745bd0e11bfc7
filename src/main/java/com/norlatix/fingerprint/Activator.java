/*
 * Plugin entry point that runs the base bundle startup, initializes FingerprintHelper with the
 * application context, then reports a successful start.
 */
package com.norlatix.fingerprint;

import com.selrerio.apm.trace.core.AppMethodBeat;

import fingerprint.FingerprintHelper;
import plugin.base.BundleApplication;
import plugin.base.BundleContext;

public class Activator extends BundleApplication {
    @Override
    public boolean start(BundleContext context) {
        AppMethodBeat.x(58874);
        super.start(context);
        FingerprintHelper.init(getAppContext());
        AppMethodBeat.B(58874);
        return true;
    }
}
