/*
 * Lets a static IMockServer answer requests in place of the network. When a server is set,
 * intercept asks lookupMockResponse for a body keyed by the request URL, and buildMockResponse
 * wraps it in a 200 JSON response; a missing, empty or malformed body falls back to the real call.
 * With no server, every request goes straight through.
 */
package app.http;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.http.IMockServer;

import java.io.IOException;
import java.net.URL;

import app.util.WalletLog;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class MockInterceptor implements Interceptor {
    private static final String TAG = "conn_MockInterceptor";

    /**
     * Static, so one mock server is shared by all interceptor instances and by the static lookup.
     */
    private static IMockServer mockServer;

    /**
     * Build mock response with given response content.
     *
     * @param responseContent mock response body
     */
    private Response buildMockResponse(Chain chain, String responseContent) throws IOException {
        AppMethodBeat.enter(23290);
        // Null or empty content means there is no mock for this URL.
        if (TextUtils.isEmpty(responseContent)) {
            Response response = chain.proceed(chain.request());
            AppMethodBeat.exit(23290);
            return response;
        }

        try {
            // A body that is not a JSON object also throws here and falls back to the real
            // request.
            JSONObject responseJson = new JSONObject(responseContent);
            // both fields must be present, otherwise the real request is sent
            responseJson.getInt("errcode");
            responseJson.getString("errDesc");

            Response.Builder builder = new Response.Builder();
            // The mock response reuses the current request and returns responseContent unchanged
            // as an application/json body with status 200.
            Response response = builder.code(200)
                    .message("mock success")
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .addHeader("content-type", "application/json")
                    .body(ResponseBody.create(MediaType.parse("application/json"), responseContent))
                    .build();
            AppMethodBeat.exit(23290);
            return response;
        } catch (JSONException e) {
            WalletLog.debugWithTagAndThrowable(TAG,
                    "build mock response failed, content: " + responseContent, e);
            Response response = chain.proceed(chain.request());
            AppMethodBeat.exit(23290);
            return response;
        }
    }

    /**
     * Returns null when no mock server is set, which buildMockResponse treats like an empty body.
     */
    public static String lookupMockResponse(URL url) {
        AppMethodBeat.enter(23261);
        if (hasMockServer()) {
            String res = mockServer.getMockResponse(url);
            AppMethodBeat.exit(23261);
            return res;
        }
        AppMethodBeat.exit(23261);
        return null;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        AppMethodBeat.enter(23271);
        if (hasMockServer()) {
            WalletLog.debugWithTag(TAG, "has mock server");
            Response response = buildMockResponse(chain, lookupMockResponse(chain.request().url().url()));
            AppMethodBeat.exit(23271);
            return response;
        }

        Response response = chain.proceed(chain.request());
        AppMethodBeat.exit(23271);
        return response;
    }

    public static boolean hasMockServer() {
        return mockServer != null;
    }
}
