package com.norlatix.common.data;

/**
 * The kind of MIUI build the device runs, from the system's miui.os.Build; false on other systems.
 */
public class MiuiBuild {

    public static boolean isAlphaBuild() {
        return flag("IS_ALPHA_BUILD");
    }

    public static boolean isDevelopmentBuild() {
        return flag("IS_DEVELOPMENT_VERSION");
    }

    public static boolean isStableBuild() {
        return flag("IS_STABLE_VERSION");
    }

    private static boolean flag(String name) {
        try {
            return Class.forName("miui.os.Build").getField(name).getBoolean(null);
        } catch (Exception e) {
            return false;
        }
    }
}
