package com.xiaomi.jr.hybrid;

/**
 * Placeholder helpers for feature url and name lookup.
 */
public final class FeatureUrlHelper {
    /**
     * Feature url for the given {@link UrlFeatureInterceptor.FeatureBuilder} and url.
     *
     * @param builder {@link UrlFeatureInterceptor.FeatureBuilder}
     * @param url     original url.
     * @return always null.
     */
    public static String getFeatureUrl(UrlFeatureInterceptor.FeatureBuilder builder, String url) {
        // Both arguments are ignored, so callers must handle a null url.
        return null;
    }

    /**
     * Feature name for the given {@link UrlFeatureInterceptor.FeatureBuilder} and url.
     * @param builder {@link UrlFeatureInterceptor.FeatureBuilder}
     * @param url original url.
     * @return always null.
     */
    public static String getFeatureName(UrlFeatureInterceptor.FeatureBuilder builder, String url) {
        // Both arguments are ignored, so callers must handle a null name.
        return null;
    }
}
