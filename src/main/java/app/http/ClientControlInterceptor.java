/*
 * Turns an optional Client-control header into a RequestOptions tag that other interceptors read
 * through Request.tag, and strips the header so it is not sent to the server. Requests without the
 * header, or with an empty one, pass through untouched.
 */
package app.http;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.http.RequestOptions;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ClientControlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        AppMethodBeat.enter(23232);
        Request oldRequest = chain.request();
        String controlCode = oldRequest.header("Client-control");
        if (TextUtils.isEmpty(controlCode)) {
            Response response = chain.proceed(oldRequest);
            AppMethodBeat.exit(23232);
            return response;
        }

        // The parsed options travel on the request object, so every later interceptor in this
        // chain can read them.
        RequestOptions options = RequestOptions.parse(controlCode);
        Request request = oldRequest.newBuilder()
                .tag(RequestOptions.class, options)
                .removeHeader("Client-control")
                .build();

        Response response = chain.proceed(request);
        AppMethodBeat.exit(23232);
        return response;
    }
}
