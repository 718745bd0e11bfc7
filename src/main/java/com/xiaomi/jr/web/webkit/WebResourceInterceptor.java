/*
 * Loads a WebView's GET requests over http or https through the shared OkHttp client from
 * WebHttpManager. shouldInterceptRequest filters the request, and fetch copies its URL and headers
 * into an OkHttp request, runs it, and wraps the status, headers and body stream in a
 * WebResourceResponse. An IOException is logged through MifiLogAspect's around advice, using a
 * LogMessageClosure and the static join point part that the static initializer builds before any
 * fetch can run.
 */
package com.xiaomi.jr.web.webkit;

import android.annotation.TargetApi;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import app.http2.WebHttpManager;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@TargetApi(21)
class WebResourceInterceptor {
    /**
     * Static part for the MifiLog.e call site; it is set once by initJoinPointParts and shared by
     * every join point that fetch builds.
     */
    private static JoinPoint.StaticPart logCallPart = null;

    static {
        AppMethodBeat.x(36281);
        initJoinPointParts();
        AppMethodBeat.B(36281);
    }

    private static void initJoinPointParts() {
        AppMethodBeat.x(36286);
        Factory factory = new Factory("WebResourceInterceptor.java", WebResourceInterceptor.class);
        // Describes a call to MifiLog.e(String, String[]) returning void, with parameters named
        // message and options.
        logCallPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 65);
        AppMethodBeat.B(36286);
    }

    /**
     * Target that LogMessageClosure proceeds into; joinPoint is not used, and only message and
     * options reach MifiLog.e.
     */
    static final void logMessage(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(36283);
        MifiLog.e(message, options);
        AppMethodBeat.B(36283);
    }

    /**
     * A map can hold one value per name, so repeated headers are joined with commas in arrival
     * order: "Set-Cookie: a" then "Set-Cookie: b" gives "a,b". TreeMap keys are compared
     * case-sensitively, and empty headers give an empty map.
     */
    private static Map<String, String> toHeaderMap(Headers headers) {
        AppMethodBeat.x(36278);
        Map<String, String> map = new TreeMap();
        int size = headers.size();
        for (int i = 0; i < size; i++) {
            String name = headers.name(i);
            String value = headers.value(i);
            if (map.containsKey(name)) {
                map.put(name, ((String) map.get(name)) + "," + value);
            } else {
                map.put(name, value);
            }
        }
        AppMethodBeat.B(36278);
        return map;
    }

    static WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        AppMethodBeat.x(36227);
        // Only an exact "GET" passes; TextUtils.equals also accepts a null method, which returns
        // null here.
        if (TextUtils.equals(request.getMethod(), "GET")) {
            String scheme = request.getUrl().getScheme();
            // Scheme match is case-sensitive, so any other scheme returns null without a fetch.
            if (scheme.equals("http") || scheme.equals("https")) {
                WebResourceResponse fetchResponse = fetchResponse(request);
                AppMethodBeat.B(36227);
                return fetchResponse;
            } else {
                AppMethodBeat.B(36227);
                return null;
            }
        } else {
            AppMethodBeat.B(36227);
            return null;
        }
    }

    private static WebResourceResponse fetchResponse(WebResourceRequest request) {
        try {
            // fetch declares Throwable; whatever it throws goes through rethrow unchanged, so this
            // method declares no checked exception.
            return fetch(request);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }

    private static WebResourceResponse fetch(WebResourceRequest request) throws Throwable {
        AppMethodBeat.x(36259);
        Request.Builder builder = new Request.Builder().url(request.getUrl().toString()).get();
        builder.headers(Headers.of(request.getRequestHeaders()));
        Request req = builder.build();
        OkHttpClient client = WebHttpManager.getInstance().getClient();
        Response httpResponse;
        try {
            // execute blocks the calling thread until the response headers arrive or the call
            // fails.
            httpResponse = client.newCall(req).execute();
        } catch (IOException e) {
            String message = e.toString();
            String[] options = new String[0];
            // MifiLog.e call routed through MifiLogAspect's around advice
            JoinPoint joinPoint = Factory.makeJP(logCallPart, null, null, message, options);
            MifiLogAspect.aspectOf().aroundCallAutoTaggedMifiLog(new LogMessageClosure(new Object[]{message, options, joinPoint}).linkClosureAndJoinPoint(0));
            // After logging, the failure falls through to the empty response at the end.
            httpResponse = null;
        }
        if (httpResponse != null) {
            // A non-2xx response is closed to release its connection, and null is returned.
            if (!httpResponse.isSuccessful()) {
                httpResponse.close();
                AppMethodBeat.B(36259);
                return null;
            }
            ResponseBody body = httpResponse.body();
            if (body != null) {
                String encoding = httpResponse.header("Content-Encoding", "");
                String message = httpResponse.message();
                // OkHttp gives HTTP/2 responses an empty message, and WebResourceResponse rejects
                // an empty reason phrase, so "NONE" takes its place.
                if (TextUtils.isEmpty(message)) {
                    message = "NONE";
                }
                // The body stream is passed on unread and is not closed here, so whoever reads the
                // response must close it.
                WebResourceResponse response = new WebResourceResponse("", encoding, httpResponse.code(), message, toHeaderMap(httpResponse.headers()), body.byteStream());
                AppMethodBeat.B(36259);
                return response;
            }
        }
        // Reached when execute threw an IOException or the body was null; it returns an empty
        // response, not null.
        WebResourceResponse webResourceResponse = new WebResourceResponse(null, null, null);
        AppMethodBeat.B(36259);
        return webResourceResponse;
    }
}
