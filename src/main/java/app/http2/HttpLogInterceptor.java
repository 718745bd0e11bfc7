/*
 * Wraps OkHttp's HttpLoggingInterceptor in one shared instance that filters logged requests by URL
 * substring and reshapes the logged text. intercept consults MifiLog.enabled and the
 * include/exclude lists, then hands passing requests to the wrapped interceptor. Its logger
 * callback sends each message to logBody, which shortens oversized multipart parts via
 * sanitizeBody and splits the result into pieces in logChunked. Each piece is logged through
 * MifiLogAspect's around advice, using join-point static parts that ajc$preClinit sets before the
 * singleton is built. configureFromIntent changes the level and filters of that single instance in
 * place.
 */
package app.http2;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HttpLogInterceptor implements Interceptor {
    /**
     * The wrapped interceptor; setLevel changes its level, and it performs the actual request
     * logging.
     */
    private HttpLoggingInterceptor loggingInterceptor;
    /**
     * Substrings matched with contains against the full URL string; null or empty disables that
     * filter.
     */
    private List<String> includePatterns;
    private List<String> excludePatterns;

    private HttpLogInterceptor() {
        AppMethodBeat.i(43538);
        // Starts at BODY, so headers and bodies are logged until setLevel or configureFromIntent
        // changes it.
        loggingInterceptor = new HttpLoggingInterceptor(message -> logBody(message));
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        AppMethodBeat.o(43538);
    }

    private static HttpLogInterceptor sInstance;

    /**
     * Performs the advised MifiLog.d call for a join point; the JoinPoint argument is not read
     * here.
     */
    static final void logDebug_aroundBody0(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.i(43757);
        MifiLog.d(message, options);
        AppMethodBeat.o(43757);
    }

    static {
        AppMethodBeat.i(43753);
        // ajc$tjp_0 and ajc$tjp_1 are declared later in the class but have no initializers, so the
        // values set here are not overwritten.
        ajc$preClinit();
        sInstance = new HttpLogInterceptor();
        AppMethodBeat.o(43753);
    }

    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static final void logDebugChunk_aroundBody2(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.i(43758);
        MifiLog.d(message, options);
        AppMethodBeat.o(43758);
    }

    private static void ajc$preClinit() {
        AppMethodBeat.i(43771);
        Factory factory = new Factory("MifiHttpLoggingInterceptor.java", HttpLogInterceptor.class);
        // Both static parts describe the same MifiLog.d signature; logChunked uses tjp_0 for
        // pieces of a long message and tjp_1 for a message logged whole.
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 213);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 216);
        AppMethodBeat.o(43771);
    }

    /**
     * Takes the text after the first "--" up to the next newline, trimmed; e.g. "--abc\r\nX" gives
     * "abc" because trim drops the "\r". Returns null when there is no "--" or no newline after
     * it.
     */
    private static String extractBoundary(String body) {
        AppMethodBeat.i(43712);
        int start = body.indexOf("--");
        if (start != -1) {
            int end = body.indexOf("\n", start);
            if (end == -1)
                end = body.indexOf("\r\n", start);
            if (end != -1) {
                String boundary = body.substring(start + 2, end).trim();
                AppMethodBeat.o(43712);
                return boundary;
            }
        }
        AppMethodBeat.o(43712);
        return null;
    }

    private static void logBody(String body) {
        AppMethodBeat.i(43751);
        // Sanitizing before chunking lets the placeholder text reduce how many pieces get logged.
        logChunked(sanitizeBody(body));
        AppMethodBeat.o(43751);
    }

    private static void logChunked(String message) {
        try {
            String[] options;
            AppMethodBeat.i(43748);
            int chunkSize = 3000;
            int length = message.length();

            if (length > chunkSize) {
                // For a 7000-character message the pieces are [0,3000), [3000,6000), [6000,7000);
                // i=3 stops the loop since 9000 is not below 7000. Messages of 3000 characters or
                // fewer take the else branch as one piece.
                for (int i = 0; i * chunkSize < length; i++) {
                    int start = i * chunkSize;
                    int end = Math.min(start + chunkSize, length);
                    String chunk = message.substring(start, end);
                    options = new String[0];
                    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, null, null, chunk, options);
                    MifiLogAspect aspect = MifiLogAspect.aspectOf();
                    ProceedingJoinPoint linkClosureAndJoinPoint = new DebugLogClosure(new Object[]{chunk, options, joinPoint}).linkClosureAndJoinPoint(0);
                    aspect.aroundCallAutoTaggedMifiLog(linkClosureAndJoinPoint);
                }
            } else {
                options = new String[0];
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, null, null, message, options);
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                ProceedingJoinPoint linkClosureAndJoinPoint = new InfoLogClosure(new Object[]{message, options, joinPoint}).linkClosureAndJoinPoint(0);
                aspect.aroundCallAutoTaggedMifiLog(linkClosureAndJoinPoint);
            }
            AppMethodBeat.o(43748);
        } catch (Throwable throwable) {
            // sneakyThrow rethrows the original Throwable unwrapped; the throw keyword only
            // satisfies the compiler, since the call itself never returns.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Only bodies starting with "--" are treated as multipart. Pattern.quote makes the split treat
     * the boundary literally even if it contains regex characters. Blank pieces and the bare "--"
     * closing suffix are dropped, each kept part is re-prefixed with the delimiter, and a closing
     * delimiter plus "--" is appended.
     */
    private static String sanitizeBody(String body) {
        AppMethodBeat.i(43693);
        if (!body.startsWith("--")) {
            AppMethodBeat.o(43693);
            return body;
        }

        String boundary = extractBoundary(body);
        if (boundary == null) {
            AppMethodBeat.o(43693);
            return body;
        }

        String delimiter = "--" + boundary;
        String[] parts = body.split(java.util.regex.Pattern.quote(delimiter));
        StringBuilder sb = new StringBuilder();

        for (String part : parts) {
            if (part.trim().isEmpty() || part.trim().equals("--"))
                continue;
            String processedPart = part;
            // 仅按大小限制剔除过大的部分
            int clIndex = part.toLowerCase().indexOf("content-length:");
            if (clIndex != -1) {
                int clLineEnd = part.indexOf("\r\n", clIndex + 15);
                if (clLineEnd == -1)
                    clLineEnd = part.indexOf("\n", clIndex + 15);
                if (clLineEnd != -1) {
                    String clValStr = part.substring(clIndex + 15, clLineEnd).trim();
                    // An unparsable value leaves 0, which keeps the part in full.
                    int clVal = 0;
                    try {
                        clVal = Integer.parseInt(clValStr);
                    } catch (Exception ignored) {
                    }

                    // Example: "Content-Length: 5000" exceeds 4096, so the part becomes its
                    // headers plus one line break, followed by the placeholder. If no blank line
                    // follows the header, the part is kept unchanged.
                    if (clVal > 4096) {
                        int bodyStart = part.indexOf("\r\n\r\n", clLineEnd);
                        if (bodyStart == -1)
                            bodyStart = part.indexOf("\n\n", clLineEnd);

                        if (bodyStart != -1) {
                            String headers = part.substring(0, bodyStart + 2);
                            processedPart = headers + "\n... SKIPPED CONTENT ...\n";
                        }
                    }
                }
            }

            sb.append(delimiter).append(processedPart);
        }
        String string = sb.append(delimiter).append("--").toString();
        AppMethodBeat.o(43693);
        return string;
    }

    /**
     * Returns the instance created during class initialization; every caller shares it.
     */
    public static HttpLogInterceptor getInstance() {
        return sInstance;
    }

    /**
     * 使用新配置更新单例实例。
     * 注意：这会原地修改现有实例，因此依赖此实例的现有拦截器也会自动更新。
     */
    public void configureFromIntent(android.content.Intent intent) {
        AppMethodBeat.i(43611);
        String levelStr = intent.getStringExtra("http_level");
        // A missing or unrecognised "http_level" value falls back to NONE, which turns off logging
        // output.
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        if (levelStr != null) {
            switch (levelStr) {
                case "body":
                    level = HttpLoggingInterceptor.Level.BODY;
                    break;
                case "headers":
                    level = HttpLoggingInterceptor.Level.HEADERS;
                    break;
                case "basic":
                    level = HttpLoggingInterceptor.Level.BASIC;
                    break;
            }
        }
        setLevel(level);

        // Absent extras give null lists, which clears the corresponding filter.
        setIncludePatterns(intent.getStringArrayListExtra("http_include"));
        setExcludePatterns(intent.getStringArrayListExtra("http_exclude"));
        AppMethodBeat.o(43611);
    }

    /**
     * The list is stored by reference and read on each intercept call.
     */
    public void setIncludePatterns(List<String> patterns) {
        this.includePatterns = patterns;
    }

    public void setExcludePatterns(List<String> patterns) {
        this.excludePatterns = patterns;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        AppMethodBeat.i(43580);
        // When MifiLog is disabled the filters are skipped and the request still goes through the
        // logging interceptor.
        if (MifiLog.enabled) {
            okhttp3.Request request = chain.request();
            String url = request.url().toString();

            // 逻辑：如果配置了包含列表，则仅记录包含项（优先级最高）
            if (includePatterns != null && !includePatterns.isEmpty()) {
                boolean included = false;
                for (String pattern : includePatterns) {
                    if (url.contains(pattern)) {
                        included = true;
                        break;
                    }
                }
                if (!included) {
                    // A URL matching no include pattern proceeds directly, bypassing the logging
                    // interceptor.
                    okhttp3.Response response = chain.proceed(request);
                    AppMethodBeat.o(43580);
                    return response;
                }
                // 包含匹配，继续记录 (忽略排除列表)
            }
            // 逻辑：如果配置了排除列表，则跳过匹配项
            else if (excludePatterns != null && !excludePatterns.isEmpty()) {
                for (String pattern : excludePatterns) {
                    if (url.contains(pattern)) {
                        okhttp3.Response response = chain.proceed(request);
                        AppMethodBeat.o(43580);
                        return response;
                    }
                }
            }
        }
        okhttp3.Response response = loggingInterceptor.intercept(chain);
        AppMethodBeat.o(43580);
        return response;
    }

    public void setLevel(HttpLoggingInterceptor.Level level) {
        AppMethodBeat.i(43544);
        loggingInterceptor.setLevel(level);
        AppMethodBeat.o(43544);
    }

    // 抛出切面调用的受检异常而无需声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception propagates without being
        // declared or wrapped.
        throw (T) thrown;
    }
}
