/*
 * Per-bundle context that creates and drives the bundle's activator. start builds the activator by
 * reflection from the class named in the bundle's location and passes this context to the
 * activator's start. stop forwards to the activator if one exists. A bundle with no location, or
 * with an activator that cannot be created, counts as started successfully.
 */
package app.bundle;

import android.text.TextUtils;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;

import plugin.base.BundleApplication;
import plugin.base.BundleContext;

public class BundleContextImpl extends BundleContext {
    /**
     * Replaced on each start call; it is null when no activator could be created, which makes stop
     * do nothing.
     */
    private BundleApplication activator;
    private final BundleImpl bundle;
    private final BundleManager manager;

    public BundleContextImpl(BundleImpl bundleImpl, BundleManager bundleManager) {
        this.bundle = bundleImpl;
        this.manager = bundleManager;
    }

    protected boolean start() {
        AppMethodBeat.x(52021);
        this.activator = createActivator();
        BundleApplication bundleApplication = this.activator;
        if (bundleApplication == null) {
            AppMethodBeat.B(52021);
            return true;
        }
        // The activator's boolean becomes the start result, which BundleImpl uses to choose
        // between ACTIVE and RESOLVED.
        boolean start = bundleApplication.start(this);
        AppMethodBeat.B(52021);
        return start;
    }

    protected void stop() {
        AppMethodBeat.x(52031);
        BundleApplication bundleApplication = this.activator;
        if (bundleApplication != null) {
            bundleApplication.doInBackground();
        }
        AppMethodBeat.B(52031);
    }

    // Instantiates the activator class named in the bundle's configuration.
    private BundleApplication createActivator() {
        AppMethodBeat.x(52042);
        String location = this.bundle.getLocation();
        if (TextUtils.isEmpty(location)) {
            AppMethodBeat.B(52042);
            return null;
        }
        try {
            // Needs a public no-argument constructor; any failure, including a class that is not a
            // BundleApplication, is logged and yields null.
            BundleApplication bundleApplication = (BundleApplication) Class.forName(location).newInstance();
            AppMethodBeat.B(52042);
            return bundleApplication;
        } catch (Exception e) {
            Log.d("BundleContextImpl", "cannot initialize bundle activator");
            AppMethodBeat.B(52042);
            return null;
        }
    }
}
