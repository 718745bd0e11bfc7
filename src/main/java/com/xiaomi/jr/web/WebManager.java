/*
 * Holds process-wide static settings for web pages and decides whether a url counts as trusted.
 * addViewConfig and setTrustedDomains fill shared lists, and applyViewConfigs and isSafeUrl then
 * read them. isSafeUrl checks the url with UrlUtils2. On a rejection it sends a warning through
 * MifiLogAspect, using the join point described in the static initializer. Otherwise it matches
 * the mapped host against the trusted domains. The download listener, the domain provider and the
 * lazily created StaticResourceApi sit in static fields behind plain accessors.
 */
package com.xiaomi.jr.web;

import android.net.Uri;
import android.webkit.DownloadListener;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.common.utils.ServiceMappingUtils;
import com.xiaomi.jr.common.utils.UrlUtils2;
import com.xiaomi.jr.web.staticresource.StaticResourceApi;
import com.xiaomi.jr.web.webkit.WebViewConfig;

import app.http2.GlobalHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WebManager {

    private static StaticResourceApi staticResourceApi;

    public interface InsecureDomainProvider {
        List<String> getWhiteDomains();
    }


    private static DownloadListener downloadListener;
    private static InsecureDomainProvider insecureDomainProvider;
    /**
     * Set once by the static initializer, so it is ready before isSafeUrl can build a join point
     * from it.
     */
    private static JoinPoint.StaticPart logWarnCallPart;
    /**
     * Starts empty, so until setTrustedDomains supplies a list, every url that reaches the domain
     * check is refused.
     */
    private static List<String> trustedDomains = new ArrayList<>();
    private static List<WebViewConfig> viewConfigs = new ArrayList<>();

    static {
        AppMethodBeat.x(30894);
        initStaticParts();
        AppMethodBeat.B(30894);
    }

    // AspectJ join point metadata for the MifiLog.w call in isSafeUrl
    private static void initStaticParts() {
        AppMethodBeat.x(30907);
        Factory factory = new Factory("WebManager.java", WebManager.class);
        logWarnCallPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "w", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;",
                        "message:options", "", "void"), 61);
        AppMethodBeat.B(30907);
    }

    public static void applyViewConfigs(WebFragment fragment, String url) {
        AppMethodBeat.x(30877);
        // Each config whose match accepts the url configures the fragment, in the order added; if
        // none match, the fragment is left as it was.
        for (WebViewConfig viewConfig : viewConfigs) {
            if (viewConfig.match(url)) {
                viewConfig.config(fragment);
            }
        }
        AppMethodBeat.B(30877);
    }

    public static StaticResourceApi getStaticResourceApi() {
        AppMethodBeat.x(30819);
        // The first call builds the api through GlobalHolder's create, and later calls return that
        // same instance.
        if (staticResourceApi == null) {
            staticResourceApi = GlobalHolder.getInstance().create(StaticResourceApi.class);
        }
        StaticResourceApi api = staticResourceApi;
        AppMethodBeat.B(30819);
        return api;
    }

    /**
     * A url passes only if UrlUtils2.isSafeHttpUrl accepts it and its host (of its normal form,
     * see ServiceMappingUtils) matches a trusted domain; a missing host or an empty list gives false.
     */
    public static boolean isSafeUrl(String url) {
        try {
            AppMethodBeat.x(30859);
            // With logging enabled, a _debug=true query parameter returns true before any check;
            // without the parameter the default false lets the checks run.
            if (MifiLog.enabled && UrlUtils2.getBooleanQueryParameter(url, "_debug", false)) {
                AppMethodBeat.B(30859);
                return true;
            }
            if (!UrlUtils2.isSafeHttpUrl(url)) {
                String message = "FORBIDDEN! Url is vulnerable. " + url;
                String[] options = new String[0];
                // Builds the join point for this call site with no this or target, since MifiLog.w
                // is called statically, and with the message and options as arguments.
                JoinPoint joinPoint = Factory.makeJP(logWarnCallPart, null, null, message, options);
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                Object[] closureState = {message, options, joinPoint};
                // The aspect's around advice gets the message, options and join point packed in a
                // WebManagerLogClosure; the url is refused whatever that advice does.
                aspect.aroundCallAutoTaggedMifiLog(new WebManagerLogClosure(closureState).linkClosureAndJoinPoint(0));
                AppMethodBeat.B(30859);
                return false;
            }

            // A page of a host that the service mapping points elsewhere counts as that host.
            String host = Uri.parse(ServiceMappingUtils.toNormalUrl(url)).getHost();
            if (host != null) {
                // The first trusted domain that matches ends the search with true; a null host
                // skips the loop and falls through to false.
                for (String trustedDomain : trustedDomains) {
                    if (matchesDomain(host, trustedDomain)) {
                        AppMethodBeat.B(30859);
                        return true;
                    }
                }
            }
            AppMethodBeat.B(30859);
            return false;
        } catch (Throwable thrown) {
            // Passes any throwable on unchanged, checked ones included, even though isSafeUrl
            // declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * Compares in lower case under Locale.ROOT. A leading dot, as in .example.com, accepts
     * a.example.com and example.com. Without the dot, example.com accepts example.com and
     * b.example.com but not badexample.com, because the suffix must begin with a dot. A null or
     * empty domain matches nothing.
     */
    private static boolean matchesDomain(String host, String domain) {
        if (domain == null || domain.isEmpty()) {
            return false;
        }
        String h = host.toLowerCase(Locale.ROOT);
        String d = domain.toLowerCase(Locale.ROOT);
        if (d.startsWith(".")) {
            return h.endsWith(d) || h.equals(d.substring(1));
        }
        return h.equals(d) || h.endsWith("." + d);
    }

    public static void addViewConfig(WebViewConfig viewConfig) {
        AppMethodBeat.x(30863);
        // Duplicates are kept, so a config added twice is applied twice by applyViewConfigs.
        viewConfigs.add(viewConfig);
        AppMethodBeat.B(30863);
    }

    // Original body of the MifiLog.w call advised in isSafeUrl
    static final void logWarnAroundBody(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(30899);
        MifiLog.w(message, options);
        AppMethodBeat.B(30899);
    }

    static DownloadListener getDownloadListener() {
        return downloadListener;
    }

    public static void setDownloadListener(DownloadListener dl) {
        downloadListener = dl;
    }

    public static void setInsecureDomainProvider(InsecureDomainProvider provider) {
        insecureDomainProvider = provider;
    }

    public static void setTrustedDomains(List<String> trustedDomains) {
        // Stores the caller's list object itself, so later changes to that list are seen by
        // isSafeUrl.
        WebManager.trustedDomains = trustedDomains;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
