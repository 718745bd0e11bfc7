/*
 * Adds device parameters and two signing fields to every outgoing request when a parameter map is
 * set. intercept picks where they go from the request itself. A POST whose body is
 * x-www-form-urlencoded gets them in a rebuilt form body, and any other request gets them as query
 * parameters. Both paths compute X-Mifi-Key from ApiConfig.publicKey and a device-identity nonce,
 * and X-Mifi-Eps from the filtered JSON of the parameters with the same nonce.
 */
package cert.http;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.DeviceParamsFilter;
import certapi.ApiConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SignInterceptor implements Interceptor {

    /**
     * Replaced by the constructor argument, so it may be null; intercept treats null and empty the
     * same, as nothing to sign.
     */
    private Map<String, String> extraParams = new HashMap<>();

    public SignInterceptor(Map<String, String> params) {
        AppMethodBeat.enter(21070);
        extraParams = params;
        AppMethodBeat.exit(21070);
    }

    /**
     * True only for a POST with a non-null body whose content subtype is x-www-form-urlencoded,
     * such as a FormBody; a JSON POST or a GET returns false.
     */
    private boolean isFormPost(Request request) {
        AppMethodBeat.enter(21102);
        if (!TextUtils.equals(request.method(), "POST")) {
            AppMethodBeat.exit(21102);
            return false;
        }
        RequestBody body = request.body();
        if (body == null) {
            AppMethodBeat.exit(21102);
            return false;
        }
        MediaType type = body.contentType();
        if (type == null) {
            AppMethodBeat.exit(21102);
            return false;
        }
        if (!TextUtils.equals(type.subtype(), "x-www-form-urlencoded")) {
            AppMethodBeat.exit(21102);
            return false;
        }
        AppMethodBeat.exit(21102);
        return true;
    }
    //签名内容拼接到 formbody
    public static Request signFormBody(RequestBody requestBody, Request.Builder requestBuilder, Map<String, String> params) {
        AppMethodBeat.enter(21146);
        FormBody.Builder builder = new FormBody.Builder();
        // A body that is not a FormBody contributes nothing, so its content is replaced by the new
        // form. Fields with empty values are dropped: for example, a=1&b= keeps only a=1.
        if (requestBody instanceof FormBody) {
            FormBody formBody = (FormBody) requestBody;

            for (int i = 0; i < formBody.size(); i++) {
                if (!TextUtils.isEmpty(formBody.encodedValue(i))) {
                    builder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                }
            }
        }

        if (params != null) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                // A parameter is added only when isAllowedKey returns false for its key and its
                // value is non-empty.
                if (!DeviceParamsFilter.isAllowedKey(key) && !TextUtils.isEmpty(value)) {
                    builder.add(key, value);
                }
            }
            // One nonce serves both fields, so the key and the signature are derived from the same
            // value.
            String nonce = DeviceParamsFilter.getDeviceIdentity();
            String formatSk = DeviceParamsFilter.transformValue(ApiConfig.publicKey, nonce);
            builder.add("X-Mifi-Key", formatSk);

            try {
                String encodeStr = DeviceParamsFilter.toFilteredJson(params);
                String signedStr = DeviceParamsFilter.lookupValue(encodeStr, nonce);
                builder.add("X-Mifi-Eps", signedStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // post() sets the method to POST and replaces the old body; with null params the body
        // becomes an empty form.
        requestBuilder.post(builder.build());
        Request request = requestBuilder.build();
        AppMethodBeat.exit(21146);
        return request;
    }

    //签名内容拼接到 url
    public static Request signUrl(HttpUrl.Builder urlBuilder, Request.Builder requestBuilder, Map<String, String> params) {
        AppMethodBeat.enter(21170);
        if (params != null) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                // Same filter as the form path; addQueryParameter encodes the value and appends
                // it, so existing query parameters stay.
                if (!DeviceParamsFilter.isAllowedKey(key) && !TextUtils.isEmpty(value)) {
                    urlBuilder.addQueryParameter(key, value);
                }
            }
            String nonce = DeviceParamsFilter.getDeviceIdentity();
            String formatSk = DeviceParamsFilter.transformValue(ApiConfig.publicKey, nonce);
            urlBuilder.addQueryParameter("X-Mifi-Key", formatSk);
            try {
                String encodeStr = DeviceParamsFilter.toFilteredJson(params);
                String signedStr = DeviceParamsFilter.lookupValue(encodeStr, nonce);
                urlBuilder.addQueryParameter("X-Mifi-Eps", signedStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        requestBuilder.url(urlBuilder.build());
        Request request = requestBuilder.build();
        AppMethodBeat.exit(21170);
        return request;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        AppMethodBeat.enter(21090);
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();
        Request request;

        if (extraParams != null && extraParams.size() > 0) {
            if (!isFormPost(originalRequest)) { // 非表单 POST 请求
                request = signUrl(originalRequest.url().newBuilder(), builder, extraParams);
            } else { // 表单 POST 请求
                request = signFormBody(originalRequest.body(), builder, extraParams);
            }
        } else {
            request = originalRequest;
        }

        Response response = chain.proceed(request);
        AppMethodBeat.exit(21090);
        return response;
    }
}
