package app.bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class BundleConfigurer {
    /**
     * Name and symbolic name are both the package string. The location is
     * packageName.BuildConfig.BUNDLE_ACTIVATOR, or null if it cannot be read.
     */
    public static void configure(String packageName, BundleImpl bundleImpl) {
        AppMethodBeat.x(52202);
        String activatorClass = (String) BundleUtils.getBuildConfigValue(packageName, "BUNDLE_ACTIVATOR");
        bundleImpl.setName(packageName);
        bundleImpl.setSymbolicName(packageName);
        bundleImpl.setLocation(activatorClass);
        AppMethodBeat.B(52202);
    }
}
