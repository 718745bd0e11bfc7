/*
 * Runs two network checks on a URL and reports the outcome as a string map, not as an exception.
 * checkRedirect makes a request without following redirects and records the status code and any
 * Location target. checkHijackWithSsl fetches the URL with a TLS context whose trust manager
 * rejects no certificate, and records status, headers and body. A failure in either is logged
 * through the logging aspect by a closure holding message, options and join point, and is stored
 * under an "error" key. Both methods use 30-second connect and read timeouts and disconnect in
 * finally.
 */
package app.netcheck;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.common.utils.MifiLog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WebTestUtils {
    /**
     * Static join point descriptions for the two error log calls, built once by the static
     * initializer.
     */
    private static JoinPoint.StaticPart redirectErrorJoinPoint;
    private static JoinPoint.StaticPart sslErrorJoinPoint;

    static {
        AppMethodBeat.x(49325);
        initJoinPoints();
        AppMethodBeat.B(49325);
    }

    private static void initJoinPoints() {
        AppMethodBeat.x(49333);
        Factory factory = new Factory("WebTestUtils.java", WebTestUtils.class);
        redirectErrorJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 45);
        sslErrorJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 105);
        AppMethodBeat.B(49333);
    }

    public static Map<String, String> checkRedirect(String url) throws Throwable {
        AppMethodBeat.x(49269);
        Map<String, String> result = new HashMap<>();
        HttpURLConnection connection = null;
        try {
            // A scheme that yields no HttpURLConnection, such as file:, fails this cast and lands
            // in the catch as a ClassCastException.
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Following redirects would make getResponseCode report the final target and lose the
            // first hop's Location.
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            result.put("code", String.valueOf(code));
            // Any 3xx counts, including 304, which usually carries no Location, so the stored
            // value can be null.
            if (code >= 300 && code < 400) {
                result.put("redirect", connection.getHeaderField("Location"));
            }
        } catch (Exception e) {
            // MifiLog.e call routed through MifiLogAspect
            String message = "Failed to check url hijack: " + e;
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(redirectErrorJoinPoint, null, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            Object[] state = {message, options, joinPoint};
            aspect.aroundCallAutoTaggedMifiLog(new HijackErrorLogClosure(state).linkClosureAndJoinPoint(0));
            result.put("error", e.toString());
        } finally {
            // Stays null if the URL could not be parsed or opened.
            if (connection != null) {
                connection.disconnect();
            }
            AppMethodBeat.B(49269);
        }
        return result;
    }

    public static Map<String, String> checkHijackWithSsl(String url) throws Throwable {
        AppMethodBeat.x(49323);
        // Keys: "code", "resHeader" (the header map's toString) and "resContent" on success;
        // "error" on failure, next to any keys filled before it.
        Map<String, String> result = new HashMap<>();
        BufferedReader bufferedReader = null;
        HttpURLConnection connection = null;
        SSLContext defaultSslContext = null;
        InputStream is = null;
        SSLSocketFactory factory = null;
        try {
            // The default socket factory is kept so finally can put it back; defaultSslContext
            // only marks that one was found, and init with nulls uses the platform's default
            // managers.
            factory = HttpsURLConnection.getDefaultSSLSocketFactory();
            if (factory == null) {
                defaultSslContext = null;
            } else {
                defaultSslContext = SSLContext.getInstance("TLS");
            }

            if (defaultSslContext != null) {
                defaultSslContext.init(null, null, null);
            }
            // Its checks never throw, so whatever certificate chain the server presents, the
            // handshake goes through and the response can be recorded.
            TrustManager[] noCheckTrustManagers = new TrustManager[]{new X509TrustManager() {


                @Override
                public void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }};
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // 使用不验证的sslContext进行请求
            sslContext.init(null, noCheckTrustManagers, new SecureRandom());
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Only HTTPS connections get the permissive factory, and only this connection; plain
            // HTTP URLs are fetched as they are.
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(sslContext.getSocketFactory());
            }
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            // Status and headers are recorded first, so they stay in the result even when reading
            // the body fails.
            result.put("code", String.valueOf(connection.getResponseCode()));
            result.put("resHeader", String.valueOf(connection.getHeaderFields()));
            is = connection.getInputStream();
            bufferedReader = new BufferedReader(new InputStreamReader(is));
            StringBuilder respBody = new StringBuilder();
            while (true) {
                // readLine strips line terminators, so the stored body holds its lines joined with
                // no separators.
                String tempLine = bufferedReader.readLine();
                if (tempLine == null) {
                    break;
                }
                respBody.append(tempLine);
            }
            result.put("resContent", respBody.toString());
        } catch (Exception e) {
            // MifiLog.e call routed through MifiLogAspect
            String message = "Failed to check url hijack: " + e;
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(sslErrorJoinPoint, null, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            Object[] state = {message, options, joinPoint};
            aspect.aroundCallAutoTaggedMifiLog(new HijackWarningLogClosure(state).linkClosureAndJoinPoint(0));
            result.put("error", e.toString());
        } finally {
            // Reinstates the factory read at the start whenever one was found.
            if (defaultSslContext != null) {
                HttpsURLConnection.setDefaultSSLSocketFactory(factory);
            }
            // Reader first, then the stream; either one is still null if the failure came before
            // it was opened.
            Utils.closeSafely(bufferedReader);
            Utils.closeSafely(is);
            if (connection != null) {
                connection.disconnect();
            }
            AppMethodBeat.B(49323);
        }
        return result;
    }

    /**
     * Does the actual error log for checkRedirect once HijackErrorLogClosure runs; joinPoint is
     * not read.
     */
    static final void logHijackError(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(49327);
        MifiLog.e(message, options);
        AppMethodBeat.B(49327);
    }

    /**
     * Does the actual error log for checkHijackWithSsl once HijackWarningLogClosure runs;
     * joinPoint is not read.
     */
    static final void logSslHijackError(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(49328);
        MifiLog.e(message, options);
        AppMethodBeat.B(49328);
    }
}
