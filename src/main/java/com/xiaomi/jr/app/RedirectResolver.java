/*
 * Resolves one hop of an HTTP redirect. resolveRedirect sends a GET with automatic redirect
 * following turned off and, on a 3xx status, returns the first Location header value. No log call
 * is made directly: each is wrapped in an AspectJ around-closure together with a join point built
 * from a static part, and the closure is handed to MifiLogAspect. Those static parts are shared
 * static fields filled once by initJoinPoints from the static initializer, so they are set before
 * resolveRedirect can run.
 */
package com.xiaomi.jr.app;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.common.utils.MifiLog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * redirect resolver
 */
public class RedirectResolver {

    /**
     * Forwards message and options to MifiLog.d; the join point is accepted but never read.
     */
    static final void logDebugAdvice(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(3403);
        MifiLog.d(message, options);
        AppMethodBeat.B(3403);
    }

    /**
     * Same as logDebugAdvice, differing only in the id passed to AppMethodBeat.
     */
    static final void logDebugAdviceAlt(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(3409);
        MifiLog.d(message, options);
        AppMethodBeat.B(3409);
    }

    /**
     * Passes message, throwable and options to MifiLog.w; the join point is not read.
     */
    static final void logWarnAdvice(String message, Throwable throwable, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(3413);
        MifiLog.w(message, throwable, options);
        AppMethodBeat.B(3413);
    }

    static {
        // Runs once when the class loads, so every static part that resolveRedirect passes to
        // Factory.makeJP is already assigned.
        AppMethodBeat.x(3398);
        initJoinPoints();
        AppMethodBeat.B(3398);
    }

    /**
     * Returns the redirect target, or null when the status is outside 300 to 399, when Location is
     * absent or empty, or when an Exception is raised; callers cannot tell these null cases apart.
     */
    public static String resolveRedirect(String url) throws Throwable {
        AppMethodBeat.x(3298);
        org.aspectj.lang.JoinPoint joinpoint;
        MifiLogAspect logAspect = null;
        HttpURLConnection conn = null;
        try {
            String redirectUrl = null;
            conn = (HttpURLConnection)(new URL(url)).openConnection();
            // Without this, HttpURLConnection would follow the redirect on its own and report the
            // final status, so neither the 3xx code nor its Location header would be visible here.
            conn.setInstanceFollowRedirects(false);
            conn.setRequestMethod("GET");
            // Sends the request; a connection failure throws here and is handled by the catch
            // block.
            int responseCode = conn.getResponseCode();
            String codeMessage = "http " + url + ": code=" + responseCode;
            String[] codeOptions = new String[0];
            joinpoint = Factory.makeJP(codeLogPoint, null, null, codeMessage, codeOptions);
            logAspect = MifiLogAspect.aspectOf();
            MifiLogDebugClosure codeLogClosure = new MifiLogDebugClosure(new Object[]{codeMessage, codeOptions, joinpoint});
            // Hands the closure, linked to its join point, to MifiLogAspect instead of calling
            // MifiLog directly.
            logAspect.aroundCallAutoTaggedMifiLog(codeLogClosure.linkClosureAndJoinPoint(0));
            // Covers 300 to 399 inclusive, so a 304 also enters this branch; without a Location
            // header, redirectUrl stays null.
            if (responseCode >= 300 && responseCode < 400) {
                Map<String, List<String>> headerFields = conn.getHeaderFields();
                if (headerFields != null && headerFields.containsKey("Location")) {
                    List<String> list = headerFields.get("Location");
                    if (list != null && !list.isEmpty()) {
                        // Only the first Location value is used, and any further values are
                        // ignored.
                        redirectUrl = list.get(0);
                        String redirectMessage = "http redirect url: " + redirectUrl;
                        String[] redirectOptions = new String[0];
                        JoinPoint joinpoint2 = Factory.makeJP(redirectLogPoint, null, null, redirectMessage, redirectOptions);
                        logAspect = MifiLogAspect.aspectOf();
                        MifiLogInfoClosure logInfoClosure = new MifiLogInfoClosure(new Object[]{redirectMessage, redirectOptions, joinpoint2});
                        logAspect.aroundCallAutoTaggedMifiLog(logInfoClosure.linkClosureAndJoinPoint(0));
                    }
                }
            }
            return redirectUrl;
        } catch (Exception ex) {
            String errorMessage = "http " + url + ": exception=" + ex;
            String[] errorOptions = new String[0];
            // The args array puts the exception between message and options, matching the
            // three-parameter signature held by errorLogPoint.
            joinpoint = Factory.makeJP(errorLogPoint, null, null, new Object[]{errorMessage, ex, errorOptions});
            logAspect = MifiLogAspect.aspectOf();
            MifiLogErrorClosure errorLogClosure = new MifiLogErrorClosure(new Object[]{errorMessage, ex, errorOptions, joinpoint});
            logAspect.aroundCallAutoTaggedMifiLog(errorLogClosure.linkClosureAndJoinPoint(0));
            return null;
        } finally {
            // conn is still null if URL parsing or openConnection threw, and this check keeps the
            // finally block from raising a NullPointerException.
            if (conn != null) {
                conn.disconnect();
            }
            AppMethodBeat.B(3298);
        }
    }

    private static JoinPoint.StaticPart codeLogPoint;

    private static JoinPoint.StaticPart redirectLogPoint;

    private static JoinPoint.StaticPart errorLogPoint;

    private static JoinPoint.StaticPart bodyLogPoint;

    private static JoinPoint.StaticPart disconnectLogPoint;

    private static JoinPoint.StaticPart closeWarnPoint;

    /**
     * Builds each call-site static part once. The file name, signature strings and trailing
     * numbers are fixed metadata stored in each part, and resolveRedirect only reuses these
     * objects.
     */
    private static void initJoinPoints() {
        AppMethodBeat.x(3443);
        Factory factory = new Factory("BasicHttpRequest.java", RedirectResolver.class);
        codeLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 29);
        redirectLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 36);
        errorLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "w", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:java.lang.Throwable:[Ljava.lang.String;", "message:t:options", "", "void"), 42);
        bodyLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 68);
        disconnectLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 77);
        closeWarnPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "w", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:java.lang.Throwable:[Ljava.lang.String;", "message:t:options", "", "void"), 81);
        AppMethodBeat.B(3443);
    }

}
