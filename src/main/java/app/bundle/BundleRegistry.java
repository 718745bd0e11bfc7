/*
 * Maps symbolic names to bundles so BundleManager can reject duplicates; register would overwrite
 * an existing entry, but BundleManager checks contains first.
 */
package app.bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

public class BundleRegistry {
    private final Map<String, BundleImpl> bundleMap;

    public BundleRegistry() {
        AppMethodBeat.x(52229);
        this.bundleMap = new HashMap<>();
        AppMethodBeat.B(52229);
    }

    public void register(BundleImpl bundle) {
        AppMethodBeat.x(52235);
        this.bundleMap.put(bundle.getSymbolicName(), bundle);
        AppMethodBeat.B(52235);
    }

    public boolean contains(String str) {
        AppMethodBeat.x(52248);
        boolean containsKey = this.bundleMap.containsKey(str);
        AppMethodBeat.B(52248);
        return containsKey;
    }
}
