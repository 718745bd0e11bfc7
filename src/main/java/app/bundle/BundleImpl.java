/*
 * One plugin bundle and its lifecycle state; name, symbolic name and activator location are set
 * after construction. start moves a RESOLVED bundle through STARTING to ACTIVE when its context
 * starts, or back to RESOLVED when it does not. stop returns an ACTIVE bundle to RESOLVED after
 * stopping its context. The context is created lazily, once, and shared by both calls.
 */
package app.bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.core.runtime.OSGiBundle;

import plugin.base.BundleContext;

public class BundleImpl implements OSGiBundle {
    private BundleContextImpl bundleContext;
    private final BundleManager manager;
    private final String packageName;
    /**
     * Volatile, so a state set on one thread, such as the pool thread used when stopping, is
     * visible to readers on other threads.
     */
    private volatile OSGiBundle.STATE state;
    private String symbolicName;
    private String name;
    private String location;

    BundleImpl(BundleManager bundleManager, String packageName) {
        this.manager = bundleManager;
        this.packageName = packageName;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getSymbolicName() {
        return this.symbolicName;
    }

    @Override
    public OSGiBundle.STATE getState() {
        return this.state;
    }

    String getLocation() {
        return this.location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSymbolicName(String symbolicName) {
        this.symbolicName = symbolicName;
    }

    public void setState(OSGiBundle.STATE newState) {
        this.state = newState;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean start() {
        AppMethodBeat.x(52377);
        // Only a RESOLVED bundle may start; in any other state this returns false without touching
        // the context.
        if (getState() != OSGiBundle.STATE.RESOLVED) {
            AppMethodBeat.B(52377);
            return false;
        }
        setState(OSGiBundle.STATE.STARTING);
        boolean start = ((BundleContextImpl) getBundleContext()).start();
        OSGiBundle.STATE newState = start ? OSGiBundle.STATE.ACTIVE : OSGiBundle.STATE.RESOLVED;
        setState(newState);
        if (newState == OSGiBundle.STATE.ACTIVE) {
            AppMethodBeat.B(52377);
            return true;
        }
        AppMethodBeat.B(52377);
        return false;
    }

    public void stop() {
        AppMethodBeat.x(52396);
        // Only an ACTIVE bundle is stopped; calling stop again or on a bundle that never started
        // does nothing.
        if (getState() != OSGiBundle.STATE.ACTIVE) {
            AppMethodBeat.B(52396);
            return;
        }
        ((BundleContextImpl) getBundleContext()).stop();
        setState(OSGiBundle.STATE.RESOLVED);
        AppMethodBeat.B(52396);
    }

    @Override
    public BundleContext getBundleContext() {
        BundleContextImpl bundleContextImpl;
        AppMethodBeat.x(52409);
        // Synchronized so that concurrent callers share a single context, which keeps the
        // activator created in start reachable from stop.
        synchronized (this) {
            if (this.bundleContext == null) {
                this.bundleContext = new BundleContextImpl(this, this.manager);
            }
            bundleContextImpl = this.bundleContext;
        }
        AppMethodBeat.B(52409);
        return bundleContextImpl;
    }

    @Override
    public String toString() {
        AppMethodBeat.x(52415);
        // Uses name, which prints as "null" until setName has been called.
        String description = "Bundle: " + this.name;
        AppMethodBeat.B(52415);
        return description;
    }
}
