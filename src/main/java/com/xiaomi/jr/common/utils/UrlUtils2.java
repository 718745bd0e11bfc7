/*
 * Parses, edits and checks URLs with android.net.Uri. It adds, reads and removes query parameters,
 * strips queries, swaps scheme and authority, maps resource schemes, and screens URLs before they
 * are opened. Warnings and errors are not logged directly: each site builds a JoinPoint from a
 * static part made in initJoinPoints and hands it to a matching ...Around helper, which rewrites
 * the options argument and calls MifiLog. getQueryParameter follows the same route through
 * getQueryParameterSafe, which turns any Throwable into a logged null.
 */
package com.xiaomi.jr.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.cloudconfig.EnvironmentHolder;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.opt.UncheckedException;
import com.xiaomi.jr.common.opt.UncheckedExceptionAspect;

import java.util.Arrays;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UrlUtils2 {
    /**
     * Static parts for the MifiLog calls and the getQueryParameter execution. Each is null until
     * initJoinPoints runs and is read only when its branch builds a JoinPoint.
     */
    private static JoinPoint.StaticPart fragmentQuestionMarkLogPart;
    private static JoinPoint.StaticPart fragmentHashLogPart;
    private static JoinPoint.StaticPart queryQuestionMarkLogPart;
    private static JoinPoint.StaticPart getQueryParameterPart;
    private static JoinPoint.StaticPart booleanParameterErrorLogPart;
    private static JoinPoint.StaticPart appendParameterErrorLogPart;
    private static JoinPoint.StaticPart arbitraryUrlLogPart;

    /**
     * Adds from=<current environment> unless a from parameter is already present; empty and
     * failure cases are as in appendQueryParameterIfAbsent.
     */
    public static String appendFromParameter(String url) {
        AppMethodBeat.x(16452);
        String result = appendQueryParameterIfAbsent(url, "from", EnvironmentHolder.getEnvironment());
        AppMethodBeat.B(16452);
        return result;
    }

    /**
     * 给 url 增加参数
     * 如果 url 中已经有相应的域，不会附加。否则，会在 url 后面追加相应的域
     * 如果 key 或 value 为空，会直接处理 urls
     *
     * @param url   待处理的地址
     * @param key   目标参数
     * @param value 目标参数
     * @return String
     */
    public static String appendQueryParameterIfAbsent(@NonNull String url, @NonNull String key, @NonNull String value) {
        AppMethodBeat.x(16478);
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            AppMethodBeat.B(16478);
            return url;
        }

        String targetUri;
        try {
            Uri baseUri = Uri.parse(url);
            String getValue = baseUri.getQueryParameter(key);
            if (getValue == null) {
                baseUri = baseUri.buildUpon().appendQueryParameter(key, value).build();
            }
            targetUri = baseUri.toString();
        } catch (Exception ex) {
            String message = "Exception throws " + ex + ", url = " + url;
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(appendParameterErrorLogPart, null, null, message, options);
            logAppendParameterErrorAround(message, options, joinPoint, MifiLogAspect.aspectOf(),
                    (ProceedingJoinPoint) joinPoint);
            AppMethodBeat.B(16478);
            return url;
        }
        AppMethodBeat.B(16478);
        return targetUri;
    }

    /**
     * Strip out the query part of url, including the delimiter 「?」.
     */
    public static String stripQuery(String url) {
        AppMethodBeat.x(16503);
        if (url == null) {
            AppMethodBeat.B(16503);
            return null;
        }
        Uri uri = Uri.parse(url).buildUpon().clearQuery().build();
        String stripped = uri.toString();
        AppMethodBeat.B(16503);
        return stripped;
    }

    /**
     * Get scheme and host of the given URL, separated by 「://」.
     */
    public static String getSchemeAndHost(@NonNull String url) {
        AppMethodBeat.x(16382);
        Uri uri = Uri.parse(url);
        String result = uri.getScheme() + "://" + uri.getHost() + "/";
        AppMethodBeat.B(16382);
        return result;
    }

    public static boolean getBooleanQueryParameter(String url, String key, boolean defaultVal) {
        AppMethodBeat.x(16449);
        boolean result;
        try {
            // A present value other than "false" or "0", ignoring case, is true, and an absent key
            // gives defaultVal. An opaque or null url throws, which is logged as an error and
            // answered with defaultVal.
            result = Uri.parse(url).getBooleanQueryParameter(key, defaultVal);
        } catch (Exception e) {
            String message = e.getMessage();
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(booleanParameterErrorLogPart, null, null, message, options);
            logBooleanParameterErrorAround(message, options, joinPoint, MifiLogAspect.aspectOf(),
                    (ProceedingJoinPoint) joinPoint);
            AppMethodBeat.B(16449);
            return defaultVal;
        }
        AppMethodBeat.B(16449);
        return result;
    }

    /**
     * 获取 url 中的 from 参数
     *
     * @param url String
     * @return String
     */
    public static String getFromParameter(String url) {
        AppMethodBeat.x(16458);
        // Goes through getQueryParameter, so a malformed or opaque url gives null instead of an
        // exception.
        String from = getQueryParameter(url, "from");
        AppMethodBeat.B(16458);
        return from;
    }

    /**
     * Rewrites mifi.resource URLs to android.resource URLs in this app's package and passes
     * miuifile URLs, with width, to MiuiFileUtils.resolveUrl. Other URLs come back unchanged, and
     * empty ones as null.
     */
    public static String resolveResourceUrl(String url, Context context, int width) {
        AppMethodBeat.x(16599);
        if(TextUtils.isEmpty(url)){
            AppMethodBeat.B(16599);
            return null;
        }
        Uri uri = Uri.parse(url);
        if (TextUtils.equals(uri.getScheme(), "mifi.resource")) {
            String type = uri.getAuthority();
            if (TextUtils.equals(type, "image")) {
                type = "drawable";
            }
            // substring(1) drops the leading slash of the path.
            String name = uri.getPath().substring(1);
            url = String.format("android.resource://%s/%s/%s", context.getPackageName(), type, name);
        } else if (TextUtils.equals(uri.getScheme(), "miuifile")) {
            url = MiuiFileUtils.resolveUrl(url, width);
        }
        AppMethodBeat.B(16599);
        return url;
    }

    @UncheckedException
    public static String getQueryParameter(String url, String key) {
        AppMethodBeat.x(16439);
        // url and key are packed into the JoinPoint in this order, and getQueryParameterSafe reads
        // them back by position.
        JoinPoint joinPoint = Factory.makeJP(getQueryParameterPart, null, null, url, key);
        String result = (String) getQueryParameterSafe(url, key, joinPoint, UncheckedExceptionAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
        AppMethodBeat.B(16439);
        return result;
    }

    private static String queryParameterOrNull(String url, String key,JoinPoint joinPoint) {
        AppMethodBeat.x(16673);
        Uri uri = Uri.parse(url);
        // Opaque URIs are answered with null up front, because Uri.getQueryParameter throws on
        // them.
        if (uri.isOpaque()) {
            AppMethodBeat.B(16673);
            return null;
        }

        // Gives the first decoded value, "" when the key has no value, and null when the key is
        // absent.
        String result = uri.getQueryParameter(key);
        AppMethodBeat.B(16673);
        return result;
    }

    /**
     * 安全的url， 防止协议注入
     *
     * @param url String
     * @return boolean
     */
    public static boolean isSafeHttpUrl(String url) {
        AppMethodBeat.x(16556);
        // Empty or null input returns true.
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.B(16556);
            return true;
        }

        // only support http/https protocol
        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            AppMethodBeat.B(16556);
            return false;
        }

        // start is just past "://": 7 for http and 8 for https.
        int start  = url.indexOf("://") + 3;
        final char[] SPECIALS = { '/', '#', '?' };
        int end    = -1;
        int offset = 0;
        // The specials are tried in array order. '/' comes first, and '#' and then '?' are tried
        // only if no earlier special occurs after start. end keeps the first hit, or -1 when none
        // occurs.
        while (offset < SPECIALS.length) {
            end = url.indexOf(SPECIALS[offset++], start);
            if (end > 0) {
                break;
            }
        }

        String authority = url.substring(start, end < 0 ? url.length() : end);
        boolean result = !(authority.contains("@") || authority.contains("\\"));
        AppMethodBeat.B(16556);
        return result;
    }

    /**
     * Null returns false and opaque URIs return true. Otherwise a '?' or '#' in the fragment, or a
     * '?' in the query, logs a warning naming the reason and returns false.
     */
    public static boolean isStandardUrl(String url) {
        AppMethodBeat.x(16431);
        if(url == null){
            AppMethodBeat.B(16431);
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) {
            AppMethodBeat.B(16431);
            return true;
        }
        String fragment = uri.getFragment();
        if (fragment != null) {
            if (fragment.contains("?")) {
                String message = "Non-standard url: " + url + ". Reason: fragment " + fragment + " contains '?'";
                String[] options = new String[0];
                JoinPoint joinPoint = Factory.makeJP(fragmentQuestionMarkLogPart, null, null, message, options);
                logFragmentQuestionMarkAround(message, options, joinPoint, MifiLogAspect.aspectOf(),
                        (ProceedingJoinPoint) joinPoint);
                AppMethodBeat.B(16431);
                return false;
            }
            if (fragment.contains("#")) {
                String message = "Non-standard url: " + url + ". Reason: fragment " + fragment + " contains '#'";
                String[] options = new String[0];
                JoinPoint joinPoint = Factory.makeJP(fragmentHashLogPart, null, null, message, options);
                logFragmentHashAround(message, options, joinPoint, MifiLogAspect.aspectOf(),
                        (ProceedingJoinPoint) joinPoint);
                AppMethodBeat.B(16431);
                return false;
            }
        }
        String query = uri.getQuery();
        if (query != null) {
            if (query.contains("?")) {
                String message = "Non-standard url: " + url + ". Reason: query " + query + " contains '?'";
                String[] options = new String[0];
                JoinPoint joinPoint = Factory.makeJP(queryQuestionMarkLogPart, null, null, message, options);
                logQueryQuestionMarkAround(message, options, joinPoint, MifiLogAspect.aspectOf(),
                        (ProceedingJoinPoint) joinPoint);
                AppMethodBeat.B(16431);
                return false;
            }
        }
        AppMethodBeat.B(16431);
        return true;
    }

    /**
     * The intent is limited to this app's package, so the url passes only if one of the app's own
     * activities can open it. Otherwise a warning is logged and false is returned.
     */
    public static boolean isSafeViewUrl(Context context, String url) {
        AppMethodBeat.x(16574);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(context.getPackageName());
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(arbitraryUrlLogPart, null, null,
                    "Arbitrary url attack has been prevented.", options);
            logArbitraryUrlAround("Arbitrary url attack has been prevented.", options, joinPoint,
                    MifiLogAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
            AppMethodBeat.B(16574);
            return false;
        }
        AppMethodBeat.B(16574);
        return true;
    }

    /**
     * Remove the params in url
     * @param url
     * @param value
     * @return String
     */
    public static String removeQueryParameter(@NonNull String url, String value){
        AppMethodBeat.x(16525);
        Uri uri = Uri.parse(url);
        // value is the parameter name. If the name is absent or its first value is empty, url is
        // returned unchanged.
        if (TextUtils.isEmpty(uri.getQueryParameter(value))) {
            AppMethodBeat.B(16525);
            return url;
        }

        Uri.Builder builder = uri.buildUpon();
        builder.clearQuery();
        try{
            for(String key : uri.getQueryParameterNames()){
                if(TextUtils.equals(key, value)) continue;
                builder.appendQueryParameter(key, uri.getQueryParameter(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String result = builder.build().toString();
        AppMethodBeat.B(16525);
        return result;
    }

    public static String replaceSchemeAndAuthority(@NonNull String dest, @NonNull String target) {
        AppMethodBeat.x(16398);
        Uri destUri = Uri.parse(dest);
        Uri targetUri = Uri.parse(target);
        String result = destUri.buildUpon()
                .scheme(targetUri.getScheme())
                .authority(targetUri.getAuthority())
                .build()
                .toString();
        AppMethodBeat.B(16398);
        return result;
    }

    static {
        // Runs at class initialization, before any static method, so every static part is set
        // before a branch reads it.
        AppMethodBeat.x(16600);
        initJoinPoints();
        AppMethodBeat.B(16600);
    }

    private static void initJoinPoints() {
        AppMethodBeat.x(16762);
        // The factory's file name becomes the file name of each part's source location, which the
        // ...Around helpers read back.
        Factory factory = new Factory("UrlUtils.java", UrlUtils2.class);
        // Each part pairs a join-point kind with a signature, here MifiLog.w or MifiLog.e taking
        // (String message, String[] options), plus a line number for its source location.
        fragmentQuestionMarkLogPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "w", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 69);
        fragmentHashLogPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "w", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 72);
        queryQuestionMarkLogPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "w", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 79);
        // The only method-execution part, describing getQueryParameter(String, String) returning
        // String.
        getQueryParameterPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getQueryParameter", "com.xiaomi.jr.common.utils.UrlUtils", "java.lang.String:java.lang.String", "url:key", "", "java.lang.String"), 91);
        booleanParameterErrorLogPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 104);
        appendParameterErrorLogPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 131);
        arbitraryUrlLogPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "w", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 224);
        AppMethodBeat.B(16762);
    }

    private static final void logQueryQuestionMark(String str, String[] stringArr, JoinPoint joinPoint) {
        AppMethodBeat.x(16643);
        MifiLog.w(str, stringArr);
        AppMethodBeat.B(16643);
    }

    /**
     * The same steps repeat in each ...Around helper below. The args are read from the join point
     * and the last one, the options array, is replaced by a one-element array holding the source
     * file name cut before its last character 46. args[0] is then logged with it. Each call site
     * passes two arguments, so args.length - 1 is 1 and the empty options built there never reach
     * MifiLog.
     */
    private static final void logQueryQuestionMarkAround(String str, String[] stringArr, JoinPoint joinPoint, MifiLogAspect mifiLogAspect, ProceedingJoinPoint proceedingJoinPoint) {
        AppMethodBeat.x(16665);
        Object[] args = proceedingJoinPoint.getArgs();
        // With no arguments, nothing is logged.
        if (args != null && args.length > 0) {
            String sourceFile = proceedingJoinPoint.getSourceLocation().getFileName();
            int lastIndex = sourceFile.lastIndexOf(46);
            args[args.length - 1] = new String[] { sourceFile.substring(0, lastIndex) };
            logQueryQuestionMark((String) args[0], (String[]) args[1], proceedingJoinPoint);
        }
        AppMethodBeat.B(16665);
    }

    /**
     * Error-level logger used when getBooleanQueryParameter fails.
     */
    private static final void logBooleanParameterError(String str, String[] stringArr, JoinPoint joinPoint) {
        AppMethodBeat.x(16685);
        MifiLog.e(str, stringArr);
        AppMethodBeat.B(16685);
    }

    private static final void logBooleanParameterErrorAround(String str, String[] stringArr, JoinPoint joinPoint, MifiLogAspect mifiLogAspect, ProceedingJoinPoint proceedingJoinPoint) {
        AppMethodBeat.x(16703);
        Object[] args = proceedingJoinPoint.getArgs();
        if (args != null && args.length > 0) {
            String sourceFile = proceedingJoinPoint.getSourceLocation().getFileName();
            int lastIndex = sourceFile.lastIndexOf(46);
            args[args.length - 1] = new String[] { sourceFile.substring(0, lastIndex) };
            logBooleanParameterError((String) args[0], (String[]) args[1], proceedingJoinPoint);
        }
        AppMethodBeat.B(16703);
    }

    /**
     * Error-level logger used when appendQueryParameterIfAbsent fails.
     */
    private static final void logAppendParameterError(String str, String[] stringArr, JoinPoint joinPoint) {
        AppMethodBeat.x(16705);
        MifiLog.e(str, stringArr);
        AppMethodBeat.B(16705);
    }

    private static final void logAppendParameterErrorAround(String str, String[] stringArr, JoinPoint joinPoint, MifiLogAspect mifiLogAspect, ProceedingJoinPoint proceedingJoinPoint) {
        AppMethodBeat.x(16721);
        Object[] args = proceedingJoinPoint.getArgs();
        if (args != null && args.length > 0) {
            String sourceFile = proceedingJoinPoint.getSourceLocation().getFileName();
            int lastIndex = sourceFile.lastIndexOf(46);
            args[args.length - 1] = new String[] { sourceFile.substring(0, lastIndex) };
            logAppendParameterError((String) args[0], (String[]) args[1], proceedingJoinPoint);
        }
        AppMethodBeat.B(16721);
    }

    /**
     * Warning for a url rejected by isSafeViewUrl.
     */
    private static final void logArbitraryUrl(String str, String[] stringArr, JoinPoint joinPoint) {
        AppMethodBeat.x(16726);
        MifiLog.w(str, stringArr);
        AppMethodBeat.B(16726);
    }

    private static final void logArbitraryUrlAround(String str, String[] stringArr, JoinPoint joinPoint, MifiLogAspect mifiLogAspect, ProceedingJoinPoint proceedingJoinPoint) {
        AppMethodBeat.x(16736);
        Object[] args = proceedingJoinPoint.getArgs();
        if (args != null && args.length > 0) {
            String sourceFile = proceedingJoinPoint.getSourceLocation().getFileName();
            int lastIndex = sourceFile.lastIndexOf(46);
            args[args.length - 1] = new String[] { sourceFile.substring(0, lastIndex) };
            logArbitraryUrl((String) args[0], (String[]) args[1], proceedingJoinPoint);
        }
        AppMethodBeat.B(16736);
    }

    private static final void logFragmentQuestionMark(String str, String[] stringArr, JoinPoint joinPoint) {
        AppMethodBeat.x(16604);
        MifiLog.w(str, stringArr);
        AppMethodBeat.B(16604);
    }

    private static final void logFragmentQuestionMarkAround(String str, String[] stringArr, JoinPoint joinPoint, MifiLogAspect mifiLogAspect, ProceedingJoinPoint proceedingJoinPoint) {
        AppMethodBeat.x(16620);
        Object[] args = proceedingJoinPoint.getArgs();
        if (args != null && args.length > 0) {
            String sourceFile = proceedingJoinPoint.getSourceLocation().getFileName();
            int lastIndex = sourceFile.lastIndexOf(46);
            args[args.length - 1] = new String[] { sourceFile.substring(0, lastIndex) };
            logFragmentQuestionMark((String) args[0], (String[]) args[1], proceedingJoinPoint);
        }
        AppMethodBeat.B(16620);
    }

    private static final void logFragmentHash(String str, String[] stringArr, JoinPoint joinPoint) {
        AppMethodBeat.x(16622);
        MifiLog.w(str, stringArr);
        AppMethodBeat.B(16622);
    }

    private static final void logFragmentHashAround(String str, String[] stringArr, JoinPoint joinPoint, MifiLogAspect mifiLogAspect, ProceedingJoinPoint proceedingJoinPoint) {
        AppMethodBeat.x(16639);
        Object[] args = proceedingJoinPoint.getArgs();
        if (args != null && args.length > 0) {
            String sourceFile = proceedingJoinPoint.getSourceLocation().getFileName();
            int lastIndex = sourceFile.lastIndexOf(46);
            args[args.length - 1] = new String[] { sourceFile.substring(0, lastIndex) };
            logFragmentHash((String) args[0], (String[]) args[1], proceedingJoinPoint);
        }
        AppMethodBeat.B(16639);
    }

    /**
     * Reads url and key from the join point rather than its own parameters and calls
     * queryParameterOrNull. Any Throwable, Errors included, becomes an error log with the
     * arguments and a null result, so getQueryParameter never throws and null means absent, opaque
     * or failed.
     */
    private static final Object getQueryParameterSafe(String url, String key, JoinPoint joinPoint, UncheckedExceptionAspect uncheckedExceptionAspect, ProceedingJoinPoint proceedingJoinPoint) {
        AppMethodBeat.x(16681);
        Object[] args = proceedingJoinPoint.getArgs();
        try {
            Object result = queryParameterOrNull((String) args[0], (String) args[1], proceedingJoinPoint);
            AppMethodBeat.B(16681);
            return result;
        } catch (Throwable e) {
            MifiLog.e("UncheckedException", "Caught @UncheckedException:\n args=" + Arrays.toString(args), e);
            AppMethodBeat.B(16681);
            return null;
        }
    }
}
