/*
 * Adds common parameters (language, country, package, signing, version, network, user and device
 * ids) to each request that passes through this interceptor. intercept sends requests that
 * HttpUtils2.isPost accepts to buildPostRequest, which rebuilds the form body, and all others to
 * buildGetRequest, which rebuilds the query string. Both start from createBaseParams and then put
 * the request's own parameters on top, so a request field with the same name as a base field is
 * the one put last. If either builder throws, the original request is sent unchanged.
 */
package app.http;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.AppInfo;
import com.norlatix.common.data.DeviceManager;
import com.norlatix.common.data.RequestParams;
import com.xiaomi.jr.account.XiaomiAccountManager;

import java.io.IOException;
import java.util.Set;

import net.HttpUtils2;
import app.util.WalletLog;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class BaseParamInterceptor implements Interceptor {
    private static final String TAG = "Norlatix_http_baseParam";

    /**
     * Reads every value through the static getters on each call; nothing is stored on the
     * interceptor between requests.
     */
    private void addBaseParams(RequestParams params) {
        AppMethodBeat.enter(23527);
        WalletLog.debugWithTag(TAG, "add base param");
        params.put("la", AppInfo.getLanguage());
        params.put("co", AppInfo.getCountry());
        params.put("package", AppInfo.getInstance().getPackageName());
        params.put("apkSign", AppInfo.getInstance().getApkSign());
        params.put("version", AppInfo.getInstance().getVersionName());
        params.put("versionCode", AppInfo.getInstance().getVersionCode());
        params.put("networkType", AppInfo.getNetworkType());
        params.put("networkMeter", AppInfo.getNetworkMeter());
        params.put("userId", XiaomiAccountManager.getUserId());
        params.put("deviceId", DeviceManager.getInstance().getDeviceId());
        AppMethodBeat.exit(23527);
    }

    /**
     * Build get request with base params.
     *
     * @param oldRequest raw get request
     */
    private Request buildGetRequest(Request oldRequest) {
        AppMethodBeat.enter(23488);
        WalletLog.debugWithTag(TAG, "create get request");
        RequestParams params = createBaseParams();
        HttpUrl oldUrl = oldRequest.url();
        HttpUrl.Builder urlBuilder = oldUrl.newBuilder();

        // Each query pair is put into params and its name is stripped from the builder, so after
        // the loop the URL has no query and every name is added back once from params. Example:
        // with ?la=fr&x=1 the request's la=fr is put after the base la, and x is added alongside
        // the base keys.
        int paramCount = oldUrl.querySize();
        for (int i = 0; i < paramCount; i++) {
            String name = oldUrl.queryParameterName(i);
            params.put(oldUrl.queryParameterName(i), oldUrl.queryParameterValue(i));
            urlBuilder.removeAllQueryParameters(name);
        }

        Set<String> allKeys = params.getParams().keySet();
        for (String key : allKeys) {
            // A null value makes toString throw; intercept catches that and sends the original
            // request.
            urlBuilder.addQueryParameter(key, params.get(key).toString());
        }
        Request request = oldRequest.newBuilder().url(urlBuilder.build()).build();
        AppMethodBeat.exit(23488);
        return request;
    }

    /**
     * Build post request with base params.
     *
     * @param oldRequest raw post request
     */
    private Request buildPostRequest(Request oldRequest) {
        AppMethodBeat.enter(23462);
        WalletLog.debugWithTag(TAG, "create post request");
        RequestParams params = createBaseParams();

        RequestBody body = oldRequest.body();
        // Only form bodies have their fields carried over; the new body is always a FormBody built
        // from params.
        if (body instanceof FormBody) {
            FormBody form = (FormBody) body;
            int paramCount = form.size();
            for (int i = 0; i < paramCount; i++) {
                params.put(form.name(i), form.value(i));
            }
        }

        Set<String> allKeys = params.getParams().keySet();
        FormBody.Builder builder = new FormBody.Builder();
        for (String key : allKeys) {
            builder.add(key, params.get(key).toString());
        }
        // post() replaces the old body and sets the method to POST.
        Request request = oldRequest.newBuilder()
                .post(builder.build())
                .build();
        AppMethodBeat.exit(23462);
        return request;
    }

    /**
     * Create base params with common data.
     */
    private RequestParams createBaseParams() {
        AppMethodBeat.enter(23499);
        RequestParams params = new RequestParams();
        addBaseParams(params);
        AppMethodBeat.exit(23499);
        return params;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        AppMethodBeat.enter(23435);
        Request originalRequest = chain.request();
        Request request = originalRequest;
        // request stays the original if either builder throws, so a parameter failure does not
        // stop the call.
        try {
            if (HttpUtils2.isPost(originalRequest)) {
                request = buildPostRequest(originalRequest);
            } else {
                request = buildGetRequest(originalRequest);
            }
        } catch (Exception e) {
            WalletLog.debugWithTagAndThrowable(TAG, "create request failed", e);
        }

        Response response = chain.proceed(request);
        AppMethodBeat.exit(23435);
        return response;
    }
}
