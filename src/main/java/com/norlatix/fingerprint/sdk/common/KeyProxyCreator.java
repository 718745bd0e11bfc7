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

    // The product's own proxy is tried first, then the v23 one.
    public static IKeyProxy create(String product) {
        String[] names = TextUtils.isEmpty(product) ? new String[] {"v23"} : new String[] {product, "v23"};
        for (String name : names) {
            // Builds "com.norlatix.fingerprint.sdk.<name>.KeyProxy". That class needs a public
            // no-argument constructor.
            String className = PREFIX_CLASS_NAME_KEY_PROXY + name.toLowerCase() +
                    SUFFIX_CLASS_NAME_KEY_PROXY;
            try {
                return (IKeyProxy) Class.forName(className).getConstructor().newInstance();
            } catch (ClassNotFoundException | NoSuchMethodException | SecurityException
                    | InstantiationException | IllegalAccessException | IllegalArgumentException
                    | InvocationTargetException e) {
                // try the next name, then the default proxy
            }
        }
        // Reached when any reflection step fails.
        return new KeyProxy();
    }
}
