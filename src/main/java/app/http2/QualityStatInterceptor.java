/*
 * Records per-request quality statistics and tags each returned response with a header. intercept
 * proceeds with the request and times it. For a successful response with a body, it reads a copy
 * of the body as JSON and takes the integer under the jsonKey given to the constructor. It reports
 * URL, outcome type, status, that value and elapsed time to StatTracker.trackRequest and sets
 * header "mifi_net_quality_stat_interceptor_cache". On failure it reports the exception's simple
 * name, then returns the response if one was received, or a synthesized 503.
 */
package app.http2;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.internal.Util;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

import app.notify.StatTracker;

public class QualityStatInterceptor implements Interceptor {

    private String jsonKey;

    public QualityStatInterceptor(String jsonKey) {
        this.jsonKey = jsonKey;
    }

    private String readBody(okhttp3.Response response) throws IOException {
        AppMethodBeat.i(43956);
        BufferedSource source = response.body().source();
        // Buffers the whole body; reading from a clone leaves the buffer intact so later readers
        // still get the full body. A contentLength of 0 yields null, while -1 (unknown) is still
        // read.
        source.request(Long.MAX_VALUE);

        Buffer buffer = source.buffer();
        String bodyString = null;
        if (response.body().contentLength() != 0) {
            bodyString = buffer.clone().readUtf8();
        }
        AppMethodBeat.o(43956);
        return bodyString;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        AppMethodBeat.i(43950);
        var url = chain.request().url().toString();
        var startTime = System.currentTimeMillis();


        okhttp3.Response response = null;
        int code = 0;
        long costTime = 0;

        try {
            response = chain.proceed(chain.request());
            code = response.code();
            costTime = System.currentTimeMillis() - startTime;

            // Stays true for unsuccessful or bodiless responses; otherwise true only when the
            // status is not 200, e.g. a successful 204 still counts as an error.
            boolean errorCode = true;
            int error = 0;
            if (response.isSuccessful() && response.body() != null) {
                String body = readBody(response);
                JSONObject json = new JSONObject(body == null ? "{}" : body);
                // optInt yields 0 when the key is missing, which also sets the header to "true".
                error = json.optInt(jsonKey);
                errorCode = code == 200 ? false : true;
            }

            if (!TextUtils.isEmpty(url)) {
                StatTracker.trackRequest(url, errorCode ? 1 : 0, code, error, 0, "", costTime);
            }
            Response quaResponse = response.newBuilder()
                    .header("mifi_net_quality_stat_interceptor_cache", error != 0 ? "false" : "true")
                    .build();
            AppMethodBeat.o(43950);
            return quaResponse;

        } catch (SocketTimeoutException s) {
            if (!TextUtils.isEmpty(url)) {
                StatTracker.trackRequest(url, 2, code, 0, 0, s.getClass().getSimpleName(),
                        response == null ? System.currentTimeMillis() - startTime : costTime);
            }

        } catch (JSONException j) {
            if (!TextUtils.isEmpty(url)) {
                StatTracker.trackRequest(url, 1, code, 0, 0, j.getClass().getSimpleName(),
                        response == null ? System.currentTimeMillis() - startTime : costTime);
            }

        } catch (IOException e) {
            if (!TextUtils.isEmpty(url)) {
                StatTracker.trackRequest(url, 1, code, 0, 0, e.getClass().getSimpleName(),
                        response == null ? System.currentTimeMillis() - startTime : costTime);
            }

        } catch (Throwable t) {
            if (!TextUtils.isEmpty(url)) {
                StatTracker.trackRequest(url, 1, code, 0, 0, "",
                        response == null ? System.currentTimeMillis() - startTime : costTime);
            }
        }

        // Reached after a caught failure that came after proceed, such as a body that is not a
        // JSON object; the response is still returned, with header "true".
        if (response != null) {
            Response quaResponse = response.newBuilder()
                    .header("mifi_net_quality_stat_interceptor_cache", "true")
                    .build();
            AppMethodBeat.o(43950);
            return quaResponse;
        }

        // When proceed itself threw, a 503 with an empty body tied to the original request is
        // returned instead of propagating the exception.
        Response build = new Response.Builder()
                .code(503)
                .message("Connection Shutdown Exception: The connection is closed.")
                .body(Util.EMPTY_RESPONSE)
                .protocol(Protocol.HTTP_1_1)
                .request(chain.request()).build();
        AppMethodBeat.o(43950);
        return build;
    }
}
