package app.bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class BundleConfigurer {
    /**
     * Name and symbolic name are both the package string. The location is
     * str.BuildConfig.BUNDLE_ACTIVATOR, or null if it cannot be read.
     */
    public static void configure(String str, BundleImpl bundleImpl) {
        AppMethodBeat.x(52202);
        String activatorClass = (String) BundleUtils.getBuildConfigValue(str, "BUNDLE_ACTIVATOR");
        bundleImpl.setName(str);
        bundleImpl.setSymbolicName(str);
        bundleImpl.setLocation(activatorClass);
        AppMethodBeat.B(52202);
    }
}
