package com.norlatix.fingerprint.sdk.common;

import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;

/**
 * Loads the KeyProxy implementation by class name, so this package does not depend on it at
 * compile time.
 */
public class KeyProxyCreator {
    private static final String PREFIX_CLASS_NAME_KEY_PROXY = "com.norlatix.fingerprint.sdk.";

    private static final String SUFFIX_CLASS_NAME_KEY_PROXY = ".KeyProxy";

    // The product argument is not used; the v23 proxy is always tried first.
    public static IKeyProxy create(String product) {
        if (!TextUtils.isEmpty("v23")) {
            // Builds "com.norlatix.fingerprint.sdk.v23.KeyProxy". That class needs a public
            // no-argument constructor.
            String className = PREFIX_CLASS_NAME_KEY_PROXY + "v23".toLowerCase() +
                    SUFFIX_CLASS_NAME_KEY_PROXY;
            try {
                return (IKeyProxy) Class.forName(className).getConstructor().newInstance();
            } catch (ClassNotFoundException | NoSuchMethodException | SecurityException
                    | InstantiationException | IllegalAccessException | IllegalArgumentException
                    | InvocationTargetException e) {
                // fall back to the default proxy
            }
        }
        // Reached when any reflection step fails.
        return new KeyProxy();
    }
}
