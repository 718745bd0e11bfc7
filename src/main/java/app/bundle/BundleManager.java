/*
 * Finds the plugin bundles listed by the host package, registers and starts them, and can later
 * stop them on a background thread. init replaces the singleton and runs setUp. setUp splits the
 * bundle list, creates each bundle, and keeps those that validate and reach RESOLVED. It then
 * passes every listed name to the extension loader on a thread pool and starts the kept bundles on
 * the calling thread. getInstance returns null until init has been called.
 */
package app.bundle;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.core.runtime.OSGiBundle;

import extension.ExtensionManager;

import java.util.ArrayList;
import java.util.List;

public class BundleManager {
    /**
     * Replaced on every init call; earlier managers are no longer reachable through getInstance.
     */
    private static BundleManager instance;
    private final Context appContext;
    /**
     * Validated bundles in list order, started by setUp and stopped by stopBundles.
     */
    private final List<BundleImpl> bundles;
    private final BundleRegistry registry;

    /**
     * Loads extension modules for every listed name off the calling thread, independently of
     * bundle start.
     */
    private static class InstallTask extends AsyncTask<Void, Void, Void> {
        private String[] names;

        InstallTask(String[] names) {
            this.names = names;
        }

        @Override
        protected Void doInBackground(Void... params) {
            AppMethodBeat.x(52068);
            ExtensionManager.getInstance().loadModules(this.names);
            AppMethodBeat.B(52068);
            return null;
        }
    }

    /**
     * Calls stop on each bundle in the shared list from a pool thread; only ACTIVE bundles
     * actually change state.
     */
    private static class StopTask extends AsyncTask<Void, Void, Void> {
        private List<BundleImpl> bundles;

        StopTask(List<BundleImpl> list) {
            this.bundles = list;
        }

        @Override
        protected Void doInBackground(Void... params) {
            AppMethodBeat.x(52053);
            for (BundleImpl bundleImpl : this.bundles) {
                bundleImpl.stop();
            }
            AppMethodBeat.B(52053);
            return null;
        }
    }

    /**
     * Rejects an empty name or symbolic name and any symbolic name already registered. Example:
     * the list "a;;a" gives "a" (registered), "" (empty, rejected) and "a" again (duplicate,
     * rejected), so one bundle is kept.
     */
    private boolean isValid(BundleImpl bundleImpl) {
        AppMethodBeat.x(52174);
        if (TextUtils.isEmpty(bundleImpl.getName()) || TextUtils.isEmpty(bundleImpl.getSymbolicName())) {
            AppMethodBeat.B(52174);
            return false;
        } else if (this.registry.contains(bundleImpl.getSymbolicName())) {
            AppMethodBeat.B(52174);
            return false;
        } else {
            AppMethodBeat.B(52174);
            return true;
        }
    }

    private BundleManager(Context context) {
        AppMethodBeat.x(52082);
        this.registry = new BundleRegistry();
        this.appContext = context.getApplicationContext();
        this.bundles = new ArrayList<>();
        AppMethodBeat.B(52082);
    }

    /**
     * Builds a fresh manager and sets it up synchronously, apart from the extension loading.
     */
    public static void init(Context context) {
        AppMethodBeat.x(52084);
        instance = new BundleManager(context);
        instance.initialize(context);
        AppMethodBeat.B(52084);
    }

    private void initialize(Context context) {
        AppMethodBeat.x(52088);
        setUp(context);
        AppMethodBeat.B(52088);
    }

    // The bundle list is a ';'-separated string read from the host package.
    private void fetchAndInstallBundles(Context context, List<BundleImpl> list) {
        AppMethodBeat.x(52116);
        String[] split = ((String) BundleUtils.getBundleList(context.getPackageName())).split(";");
        for (String packageName : split) {
            BundleImpl bundle = createBundle(packageName);
            // createBundle returns either null or a RESOLVED bundle, so this keeps exactly the
            // valid ones.
            if (!(bundle == null || bundle.getState() != OSGiBundle.STATE.RESOLVED)) {
                list.add(bundle);
            }
        }
        // All raw names, including rejected ones, go to the extension loader.
        installBundles(split);
        AppMethodBeat.B(52116);
    }

    private BundleImpl createBundle(String packageName) {
        AppMethodBeat.x(52157);
        BundleImpl bundleImpl = new BundleImpl(this, packageName);
        // Stays UNINSTALLED until validation succeeds; a rejected bundle is dropped and never
        // registered.
        bundleImpl.setState(OSGiBundle.STATE.UNINSTALLED);
        configureBundle(packageName, bundleImpl);
        if (!isValid(bundleImpl)) {
            AppMethodBeat.B(52157);
            return null;
        }
        // Registering before returning is what makes later entries with the same symbolic name
        // fail isValid.
        this.registry.register(bundleImpl);
        bundleImpl.setState(OSGiBundle.STATE.RESOLVED);
        AppMethodBeat.B(52157);
        return bundleImpl;
    }

    private void setUp(Context context) {
        AppMethodBeat.x(52094);
        fetchAndInstallBundles(context, this.bundles);
        // Starting begins only after every bundle has been created and registered.
        startBundles(this.bundles);
        AppMethodBeat.B(52094);
    }

    private void configureBundle(String packageName, BundleImpl bundleImpl) {
        AppMethodBeat.x(52161);
        BundleConfigurer.configure(packageName, bundleImpl);
        AppMethodBeat.B(52161);
    }

    private void installBundles(String[] names) {
        AppMethodBeat.x(52124);
        new InstallTask(names).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        AppMethodBeat.B(52124);
    }

    private void startBundles(List<BundleImpl> list) {
        AppMethodBeat.x(52139);
        for (BundleImpl bundleImpl : list) {
            // A false result leaves the bundle RESOLVED and is otherwise ignored.
            bundleImpl.start();
        }
        AppMethodBeat.B(52139);
    }

    public void stopBundles() {
        AppMethodBeat.x(52130);
        // Asynchronous, so this returns before the bundles have stopped.
        new StopTask(this.bundles).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        AppMethodBeat.B(52130);
    }

    public static BundleManager getInstance() {
        return instance;
    }

    public Context getContext() {
        return this.appContext;
    }
}
