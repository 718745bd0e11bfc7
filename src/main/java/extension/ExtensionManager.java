/*
 * Loads one FilterCatalog class per bundle by reflection and indexes its FilterItem entries by
 * name and its FilterCategory entries by label in two process-wide maps. loadModules builds each
 * class name from the bundle's BUNDLE_NAME build value plus ".ModuleExtension", creates the class
 * through createInstance, then registers items before categories. Registration keeps the first
 * entry for a key, so later duplicates are ignored. Each map is guarded by synchronizing on
 * itself, and getModule and getModuleNames read the item map.
 */
package extension;

import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.bundle.BundleUtils;

import app.counter.filter.FilterCategory;
import app.counter.filter.FilterCatalog;
import app.counter.filter.FilterItem;

public class ExtensionManager {

    private static final String TAG = "ExtensionManager";

    /**
     * Created eagerly in the static initializer, so getInstance returns the same instance on every
     * call.
     */
    private static final ExtensionManager INSTANCE;
    static {
        AppMethodBeat.x(52598);
        INSTANCE = new ExtensionManager();
        AppMethodBeat.B(52598);
    }

    public static ExtensionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Keyed by FilterCategory label and written only through addService.
     */
    private final Map<String, FilterCategory> extensionServices;
    /**
     * Keyed by FilterItem name; the first registration for a name wins.
     */
    private final Map<String, FilterItem> extensionModules;

    private ExtensionManager() {
        AppMethodBeat.x(52436);
        extensionServices = new HashMap<>();
        extensionModules = new HashMap<>();
        AppMethodBeat.B(52436);
    }

    /**
     * The cast throws ClassCastException for a non-String value, which loadModules catches and
     * logs.
     */
    private String getBundleName(String bundle) {
        AppMethodBeat.x(52594);
        String bundleName = (String) BundleUtils.getBuildConfigValue(bundle, "BUNDLE_NAME");
        AppMethodBeat.B(52594);
        return bundleName;
    }

    private void registerExtensions(FilterCatalog catalog) {
        AppMethodBeat.x(52481);
        // A null catalog, which createInstance returns on failure, is skipped.
        if (catalog == null) {
            AppMethodBeat.B(52481);
            return;
        }
        registerModules(catalog);
        registerServices(catalog);
        AppMethodBeat.B(52481);
    }

    private void registerModules(FilterCatalog catalog) {
        AppMethodBeat.x(52499);
        // Group keys whose item list is null are skipped.
        for (String groupKey : catalog.getGroupKeys()) {
            List<FilterItem> modules = catalog.getItems(groupKey);
            if (modules != null) {
                for (FilterItem module : modules) {
                    addModule(module);
                }
            }
        }
        AppMethodBeat.B(52499);
    }

    private void registerServices(FilterCatalog catalog) {
        AppMethodBeat.x(52515);
        Collection<FilterCategory> services = catalog.getCategories();
        if (services == null || services.isEmpty()) {
            AppMethodBeat.B(52515);
            return;
        }

        for (FilterCategory service : services) {
            addService(service);
        }
        AppMethodBeat.B(52515);
    }

    private void addModule(FilterItem module) {
        AppMethodBeat.x(52543);
        if (module == null) {
            AppMethodBeat.B(52543);
            return;
        }
        synchronized (extensionModules) {
            // On a duplicate name the existing item stays. For example, a second bundle defining
            // the same name leaves the first bundle's item in place.
            if (!extensionModules.containsKey(module.getName())) {
                extensionModules.put(module.getName(), module);
            }
        }
        AppMethodBeat.B(52543);
    }

    private void addService(FilterCategory service) {
        AppMethodBeat.x(52529);
        if (service == null) {
            AppMethodBeat.B(52529);
            return;
        }
        synchronized (extensionServices) {
            if (!extensionServices.containsKey(service.getLabel())) {
                extensionServices.put(service.getLabel(), service);
            }
        }
        AppMethodBeat.B(52529);
    }

    public FilterItem getModule(String name) {
        AppMethodBeat.x(52582);
        synchronized (extensionModules) {
            FilterItem item = extensionModules.get(name);
            AppMethodBeat.B(52582);
            return item;
        }
    }

    public Set<String> getModuleNames() {
        AppMethodBeat.x(52566);
        synchronized (extensionModules) {
            // keySet is a view backed by the map, so it reflects later registrations. The lock is
            // held only while the view is obtained.
            Set<String> keySet = extensionModules.keySet();
            AppMethodBeat.B(52566);
            return keySet;
        }
    }

    public void loadModules(String... modules) {
        AppMethodBeat.x(52472);
        if (modules == null || modules.length < 1) {
            AppMethodBeat.B(52472);
            return;
        }
        // The item-map lock is held across the whole loop; addModule re-enters the same monitor,
        // which Java's reentrant locks allow.
        synchronized (extensionModules) {
            for (String module : modules) {
                // Example: BUNDLE_NAME "com.x.y" gives "com.x.y.ModuleExtension". A missing value
                // gives "null.ModuleExtension", which fails to load, is logged, and registers
                // nothing.
                String className = getBundleName(module) + ".ModuleExtension";
                Log.d(TAG, "load module " + className);
                try {
                    FilterCatalog catalog = createInstance(className, FilterCatalog.class);
                    registerExtensions(catalog);
                } catch (Exception e) {
                    Log.d(TAG, "load class failed: " + className, e);
                }
            }
        }
        AppMethodBeat.B(52472);
    }

    /**
     * Returns null when the class is absent, is not a subtype of clazz, or cannot be created
     * through an accessible no-argument constructor. Exceptions thrown by the constructor itself
     * are not caught here.
     */
    public <T> T createInstance(String className, Class<T> clazz) {
        AppMethodBeat.x(52592);
        try {
            Class<?> aClass = Class.forName(className);
            // Checked before instantiating, so a class of the wrong type is never constructed.
            if (clazz.isAssignableFrom(aClass)) {
                @SuppressWarnings("unchecked")
                T obj = ((Class<T>) aClass.asSubclass(clazz)).newInstance();
                AppMethodBeat.B(52592);
                return obj;
            }
        } catch (IllegalAccessException | InstantiationException | ClassNotFoundException e) {
            Log.d(TAG, "load class failed", e);
        }
        AppMethodBeat.B(52592);
        return null;
    }

}
