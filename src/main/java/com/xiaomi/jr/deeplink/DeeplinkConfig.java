package com.xiaomi.jr.deeplink;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The route table that DeeplinkUtils.openDeeplink reads: exact routes by url (normal form, without
 * query), pattern routes tried in the order they were added, a table from old links to new ones,
 * the route for urls that nothing else takes, the url translator and the url processor.
 */
public class DeeplinkConfig {

    /** Converts urls between this environment's hosts and their normal form. */
    public interface UrlTranslator {
        String toEnv(String input);

        String toNormal(String input);
    }

    /** Rewrites a url before it is routed. */
    public interface DeeplinkProcessor {
        String process(Object caller, String url);
    }

    /** Builds the target of a url; null opens nothing. */
    public interface RouteBuilder {
        DeeplinkPolicy.Target build(String url);
    }

    static final Map<String, RouteBuilder> simpleRoutes = new LinkedHashMap<>();
    static final Map<DeeplinkPolicy.DeeplinkMatcher, RouteBuilder> patternRoutes = new LinkedHashMap<>();
    static final Map<String, String> deprecatedTable = new LinkedHashMap<>();
    static RouteBuilder defaultRouteBuilder;
    static UrlTranslator urlTranslator;
    static DeeplinkProcessor deeplinkProcessor;

    public static void addSimpleRouteBuilders(Map<String, RouteBuilder> builders) {
        for (Map.Entry<String, RouteBuilder> entry : builders.entrySet()) {
            simpleRoutes.put(DeeplinkUtils.stripQuery(entry.getKey()), entry.getValue());
        }
    }

    public static void addPatternRouteBuilders(Map<DeeplinkPolicy.DeeplinkMatcher, RouteBuilder> builders) {
        patternRoutes.putAll(builders);
    }

    public static void addDeprecatedDeeplinkTable(Map<String, String> table) {
        for (Map.Entry<String, String> entry : table.entrySet()) {
            deprecatedTable.put(DeeplinkUtils.stripQuery(entry.getKey()), entry.getValue());
        }
    }

    public static void setDefaultRouteBuilder(RouteBuilder builder) {
        defaultRouteBuilder = builder;
    }

    public static void setUrlTranslator(UrlTranslator translator) {
        urlTranslator = translator;
    }

    public static void setDeeplinkProcessor(DeeplinkProcessor processor) {
        deeplinkProcessor = processor;
    }
}
