/*
 * start records the given BundleContext and the BundleManager context in static fields, which the
 * static getters read. The fields are shared across all instances, so the last start wins, and
 * both are null before start. doInBackground and stop do nothing.
 */
package plugin.base;

import android.content.Context;

import app.bundle.BundleManager;

public abstract class BundleApplication {
    private static Context sApplicationContext;
    private static BundleContext sBundleContext;

    public boolean start(BundleContext bundleContext) {
        sBundleContext = bundleContext;
        sApplicationContext = BundleManager.getInstance().getContext();
        return true;
    }

    public void doInBackground() {
    }

    public boolean stop(BundleContext bundleContext) {
        return true;
    }

    public static Context getAppContext() {
        return sApplicationContext;
    }

    public static BundleContext getBundleContext() {
        return sBundleContext;
    }
}
