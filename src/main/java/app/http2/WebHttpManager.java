/*
 * Builds and holds an OkHttp client for web requests, together with a regex compiled from the same
 * map of URL patterns to parameter names. WebHttpManagerBuilder collects that map, and build
 * passes it to the private constructor. The constructor configures the client with the map and
 * also compiles the map's keys into one alternation. Each line of the client's BASIC HTTP log goes
 * through logWithAspect, which wraps it in a WebHttpLogClosure with a join point made from the
 * static part prepared at class load, so the logging aspect's around advice handles it. build does
 * not store the manager; only setInstance does.
 */
package app.http2;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import cert.http.ServiceTokenAuthenticator;

public class WebHttpManager {
    /**
     * Null until setInstance is called. It is volatile so getInstance, which takes no lock, sees
     * the manager most recently stored.
     */
    private static volatile WebHttpManager instance = null;
    /**
     * Set by the static initializer at class load, before any logWithAspect call can read it.
     */
    private static JoinPoint.StaticPart logStaticPart = null;
    private OkHttpClient client;
    private Pattern signedUrlPattern;

    public static class WebHttpManagerBuilder {
        private Context context;
        /**
         * Keyed by URL wildcard pattern; adding the same pattern again replaces its parameter
         * list, and iteration order is unspecified.
         */
        private Map<String, String[]> signedParams = new HashMap();

        public WebHttpManagerBuilder(Context context) {
            AppMethodBeat.x(44587);
            this.context = context;
            AppMethodBeat.B(44587);
        }

        public WebHttpManagerBuilder addSignedParam(String urlPattern, String[] params) {
            AppMethodBeat.x(44593);
            this.signedParams.put(urlPattern, params);
            AppMethodBeat.B(44593);
            return this;
        }

        public WebHttpManager build() {
            AppMethodBeat.x(44595);
            WebHttpManager webHttpManager = new WebHttpManager(this.context, this.signedParams);
            AppMethodBeat.B(44595);
            return webHttpManager;
        }
    }

    static {
        AppMethodBeat.x(44685);
        initLogJoinPoint();
        AppMethodBeat.B(44685);
    }

    private static void initLogJoinPoint() {
        AppMethodBeat.x(44696);
        Factory factory = new Factory("WebHttpManager.java", WebHttpManager.class);
        // Describes a call to the logger's static d method taking a message and an options array.
        // Each join point made in logWithAspect reuses this static part.
        logStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 57);
        AppMethodBeat.B(44696);
    }

    // Joins the map keys, turned from wildcards into regexes, into one alternation.
    private Pattern buildUrlPattern(Map<String, String[]> map) {
        AppMethodBeat.x(44647);
        String regex = null;
        if (map != null) {
            for (String urlPattern : map.keySet()) {
                String urlRegex = urlPattern.replace(".", "\\.").replace("*", ".*");
                if (regex == null) {
                    regex = urlRegex;
                } else {
                    regex = regex + "|" + urlRegex;
                }
            }
        }
        // An empty or null map leaves regex null, so getSignedUrlPattern returns null rather than
        // a pattern that matches nothing.
        Pattern pattern = regex != null ? Pattern.compile(regex) : null;
        AppMethodBeat.B(44647);
        return pattern;
    }

    static final void logDebug(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(44688);
        MifiLog.d(message, options);
        AppMethodBeat.B(44688);
    }

    private static void logWithAspect(String message) {
        try {
            AppMethodBeat.x(44678);
            String[] options = new String[0];
            // The join point carries no this or target object, and the options array is empty on
            // every call.
            JoinPoint joinPoint = Factory.makeJP(logStaticPart, null, null, message, options);
            // The aspect's around advice receives the closure, and running it calls logDebug with
            // the same message and options.
            MifiLogAspect.aspectOf().aroundCallAutoTaggedMifiLog(new WebHttpLogClosure(new Object[]{message, options, joinPoint}).linkClosureAndJoinPoint(0));
            AppMethodBeat.B(44678);
        } catch (Throwable thrown) {
            // Any throwable from the advice, checked or not, is rethrown unchanged through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    private static OkHttpClient createClient(Context context, Map<String, String[]> map) {
        AppMethodBeat.x(44667);
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(message -> logWithAspect(message));
        // BASIC level logs only the request and response lines, without headers or bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Redirects are not followed, so 3xx responses reach the caller. The authenticator, cookie
        // jar and logging interceptor are set before ClientConfigurer.configure, which receives
        // the same builder and map.
        builder.authenticator(new ServiceTokenAuthenticator(context)).cookieJar(new AppCookieJar(context)).addNetworkInterceptor(httpLoggingInterceptor).followRedirects(false);
        ClientConfigurer.configure(builder, map);
        OkHttpClient okHttpClient = builder.build();
        AppMethodBeat.B(44667);
        return okHttpClient;
    }

    public static synchronized void setInstance(WebHttpManager webHttpManager) {
        instance = webHttpManager;
    }

    private WebHttpManager(Context context, Map<String, String[]> map) {
        AppMethodBeat.x(44621);
        this.client = createClient(context, map);
        this.signedUrlPattern = buildUrlPattern(map);
        AppMethodBeat.B(44621);
    }

    public static WebHttpManager getInstance() {
        return instance;
    }

    public OkHttpClient getClient() {
        return this.client;
    }

    public Pattern getSignedUrlPattern() {
        return this.signedUrlPattern;
    }

    // Rethrows a throwable from the aspect without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T erases to Throwable, so a checked exception is thrown without being
        // wrapped. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
