/*
 * Routes page URLs to native features. Rules added through addRule pair a URL matcher with a
 * feature name, version and optional builder, and intercept walks them in the order they were
 * added. At the first matching rule whose feature the host reports available, it builds the
 * parameter and callback from the URL, invokes the feature and returns true. A matching rule whose
 * feature is unavailable is logged, and the walk goes on. Log calls go through MifiLogAspect with
 * join points whose static parts are built in the static initializer.
 */
package com.xiaomi.jr.hybrid;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UrlFeatureInterceptor {
    private static JoinPoint.StaticPart fallbackLogPoint = null;
    private static JoinPoint.StaticPart interceptLogPoint = null;
    /**
     * Kept in insertion order; addRule appends to it and intercept reads it.
     */
    private static List<FeatureRule> rules = new ArrayList<>();
    private static JoinPoint.StaticPart responseLogPoint = null;

    public interface FeatureBuilder {
        String buildCallback(String str);

        String buildParam(String str);
    }

    /**
     * One routing rule. builder may be null, in which case the feature gets a null param and a
     * null callback.
     */
    private static class FeatureRule {
        public FeatureBuilder builder;
        public String feature;
        public UrlMatcher matcher;
        public String version;

        private FeatureRule() {
        }
    }

    public interface UrlMatcher {
        boolean match(String str);
    }

    static {
        AppMethodBeat.x(58240);
        initLogPoints();
        AppMethodBeat.B(58240);
    }

    /**
     * Prepares three static join-point descriptions, two for MifiLog.i and one for MifiLog.w, all
     * with message and options. Each log in intercept builds its runtime join point from one of
     * these.
     */
    private static void initLogPoints() {
        AppMethodBeat.x(58260);
        Factory factory = new Factory("UrlFeatureInterceptor.java", UrlFeatureInterceptor.class);
        interceptLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "i", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 52);
        responseLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "i", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 62);
        fallbackLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "w", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 65);
        AppMethodBeat.B(58260);
    }

    /**
     * Logs through MifiLog.i; the join point argument is not used.
     */
    static final void logIntercept(String message, String[] options, JoinPoint thisJoinPoint) {
        AppMethodBeat.x(58242);
        MifiLog.i(message, options);
        AppMethodBeat.B(58242);
    }

    static final void logResponse(String message, String[] options, JoinPoint thisJoinPoint) {
        AppMethodBeat.x(58244);
        MifiLog.i(message, options);
        AppMethodBeat.B(58244);
    }

    public static boolean intercept(FeatureHost featureHost, String url) throws Throwable {
        AppMethodBeat.x(58236);
        // Rules are tried in insertion order, and more than one may match the same URL.
        for (FeatureRule rule : rules) {
            if (rule.matcher.match(url)) {
                String message = "intercept url " + url + " and forward it to feature " + rule.feature + "-" + rule.version;
                String[] options = new String[0];
                JoinPoint joinPoint = Factory.makeJP(interceptLogPoint, null, null, message, options);
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                aspect.aroundCallAutoTaggedMifiLog(new UrlBFeatureCallable(new Object[]{message, options, joinPoint}).linkClosureAndJoinPoint(0));
                // A result of 0 from checkFeature is the only case that invokes the feature; any
                // other value falls through to the fallback log.
                if (featureHost.checkFeature(rule.feature, rule.version, url) == 0) {
                    String feature = rule.feature;
                    FeatureBuilder builder = rule.builder;
                    String callback = null;
                    // Without a builder, both param and callback stay null.
                    String param = builder != null ? builder.buildParam(url) : null;
                    if (builder != null) {
                        callback = builder.buildCallback(url);
                    }
                    // The feature's reply is only logged; the method's result says only whether
                    // some feature took the URL.
                    String response = featureHost.invokeFeature(feature, rule.version, url, param, callback);
                    String responseMessage = "response: " + response;
                    String[] responseOptions = new String[0];
                    JoinPoint responseJoinPoint = Factory.makeJP(responseLogPoint, null, null, responseMessage, responseOptions);
                    MifiLogAspect responseAspect = MifiLogAspect.aspectOf();
                    responseAspect.aroundCallAutoTaggedMifiLog(new UrlCFeatureCallable(new Object[]{responseMessage, responseOptions, responseJoinPoint}).linkClosureAndJoinPoint(0));
                    AppMethodBeat.B(58236);
                    return true;
                }
                // There is no return here, so a later rule matching the same URL may still take
                // it. If none does, the method returns false.
                String fallbackMessage = "feature is not available, fallback to h5 loading";
                String[] fallbackOptions = new String[0];
                JoinPoint fallbackJoinPoint = Factory.makeJP(fallbackLogPoint, null, null, fallbackMessage, fallbackOptions);
                MifiLogAspect fallbackAspect = MifiLogAspect.aspectOf();
                fallbackAspect.aroundCallAutoTaggedMifiLog(new UrlFFeatureCallable(new Object[]{fallbackMessage, fallbackOptions, fallbackJoinPoint}).linkClosureAndJoinPoint(0));
            }
        }
        AppMethodBeat.B(58236);
        return false;
    }

    /**
     * Appends without checking for duplicates. A later rule for the same URL runs only if every
     * earlier matching rule reports its feature unavailable.
     */
    public static void addRule(UrlMatcher matcher, String feature, String version, FeatureBuilder builder) {
        AppMethodBeat.x(58184);
        FeatureRule rule = new FeatureRule();
        rule.matcher = matcher;
        rule.feature = feature;
        rule.version = version;
        rule.builder = builder;
        rules.add(rule);
        AppMethodBeat.B(58184);
    }

    /**
     * Logs through MifiLog.w at warning level; the join point argument is not used.
     */
    static final void logFallback(String message, String[] options, JoinPoint thisJoinPoint) {
        AppMethodBeat.x(58246);
        MifiLog.w(message, options);
        AppMethodBeat.B(58246);
    }
}
