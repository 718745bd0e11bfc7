/*
 * Signs login requests with an MD5 hex digest of the method, URL path, sorted non-empty parameters
 * and the account's security key, and appends it as a signature query parameter. The key comes
 * from the ServiceTokenInfo tag; requests with login turned off in RequestOptions, or without an
 * account or key, are sent unsigned. Posts are signed over their form fields and other requests
 * over their query; in both, repeated names collapse to one value and the request is rebuilt so
 * the sent parameters match the signed ones.
 */
package app.http;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.CryptoUtils;
import com.norlatix.common.http.RequestOptions;
import com.xiaomi.jr.account.ServiceTokenInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.HttpUtils2;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.util.WalletLog;

/**
 * Compute signature from http request parameters.
 */
public class SignatureInterceptor implements Interceptor {

    /**
     * Compute signature of get request.
     *
     * @param originRequest original get request
     * @param key           security key for signature
     */
    private Request signGetRequest(Request originRequest, String key) {
        AppMethodBeat.enter(23714);
        HttpUrl oldUrl = originRequest.url();
        // TreeMap sorts the names and keeps the last value for a repeated name.
        TreeMap<String, String> paramMap = new TreeMap<>();

        int paramCount = oldUrl.querySize();
        for (int i = 0; i < paramCount; i++) {
            paramMap.put(oldUrl.queryParameterName(i), oldUrl.queryParameterValue(i));
        }

        String signature = computeSignature(originRequest.method(),
                oldUrl.uri().getPath(),
                paramMap,
                key);
        HttpUrl.Builder urlBuilder;
        // Example: ?b=2&a=1&a=3 gives the map {a=3, b=2}; size 2 is below 3, so the query becomes
        // a=3&b=2 before the signature is added. Without repeats the original query and its order
        // are kept.
        if (paramMap.size() < oldUrl.querySize()) {
            // duplicate names were collapsed in the map, rebuild the query from it
            urlBuilder = oldUrl.newBuilder().query(null);
            Set<String> allKeys = paramMap.keySet();
            for (String paramKey : allKeys) {
                String paramValue = paramMap.get(paramKey);
                urlBuilder.addQueryParameter(paramKey, paramValue);
            }
        } else {
            urlBuilder = oldUrl.newBuilder();
        }

        // The signature is added after the other parameters and is not part of the signed map.
        HttpUrl newUrl = urlBuilder.addQueryParameter("signature", signature).build();
        Request signedRequest = originRequest.newBuilder().url(newUrl).build();
        AppMethodBeat.exit(23714);
        return signedRequest;
    }

    /**
     * Compute signature of post request.
     *
     * @param originRequest original post request
     * @param key           security key for signature
     */
    private Request signPostRequest(Request originRequest, String key) {
        AppMethodBeat.enter(23678);
        // Non-form posts are logged and sent unsigned.
        if (!(originRequest.body() instanceof FormBody)) {
            WalletLog.error("shouldn't reach here, in request " + originRequest.toString());
            AppMethodBeat.exit(23678);
            return originRequest;
        }

        FormBody form = (FormBody) originRequest.body();
        TreeMap<String, String> paramMap = new TreeMap<>();
        int paramCount = form.size();
        for (int i = 0; i < paramCount; i++) {
            paramMap.put(form.name(i), form.value(i));
        }
        String signature = computeSignature(originRequest.method(),
                originRequest.url().url().getPath(),
                paramMap,
                key);
        Request request = originRequest;

        // As with GET, the form is rebuilt from the sorted map only when repeated names were
        // collapsed.
        if (paramMap.size() < form.size()) {
            // build request again
            FormBody.Builder builder = new FormBody.Builder();
            Set<String> allKeys = paramMap.keySet();
            for (String paramKey : allKeys) {
                String paramValue = paramMap.get(paramKey);
                builder.add(paramKey, paramValue);
            }
            request = originRequest.newBuilder().post(builder.build()).build();
        }

        // For posts the signature goes in the URL query, not in the form body.
        HttpUrl newUrl = request.url().newBuilder()
                .addQueryParameter("signature", signature).build();
        Request signedRequest = request.newBuilder().url(newUrl).build();
        AppMethodBeat.exit(23678);
        return signedRequest;
    }

    /**
     * Returns null when CryptoUtils.md5 yields no bytes; otherwise returns the hex form from
     * bytesToHex.
     */
    private String md5(String input) {
        AppMethodBeat.enter(23744);
        byte[] bytes = CryptoUtils.md5(input);
        if (bytes == null) {
            AppMethodBeat.exit(23744);
            return null;
        }

        String str = CryptoUtils.bytesToHex(bytes);
        AppMethodBeat.exit(23744);
        return str;
    }

    /**
     * Compute signature with given parameters and security key.
     */
    private String computeSignature(String method, String path, TreeMap<String, String> paramMap, String key) {
        AppMethodBeat.enter(23738);
        // Parts are joined with & in this order: upper-cased method, path, name=value pairs, key;
        // an empty method, path or key is left out, as is any pair with an empty value. Example:
        // method get, path /api/x, {a=1, b=} and key K join to GET&/api/x&a=1&K before hashing.
        List<String> builder = new ArrayList<>();
        if (!TextUtils.isEmpty(method)) {
            builder.add(method.toUpperCase());
        }
        if (!TextUtils.isEmpty(path)) {
            builder.add(path);
        }
        // the TreeMap keeps the keys sorted
        if (paramMap != null && !paramMap.isEmpty()) {
            Set<Map.Entry<String, String>> allParams = paramMap.entrySet();
            for (Map.Entry<String, String> pair : allParams) {
                if (TextUtils.isEmpty(pair.getValue())) {
                    continue;
                }
                builder.add(String.format("%s=%s", pair.getKey(), pair.getValue()));
            }
        }

        if (!TextUtils.isEmpty(key)) {
            builder.add(key);
        }
        String signature = md5(TextUtils.join("&", builder));
        AppMethodBeat.exit(23738);
        return signature;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        AppMethodBeat.enter(23647);
        Request oldRequest = chain.request();

        RequestOptions options = oldRequest.tag(RequestOptions.class);
        if (options != null && !options.getLogin()) {
            Response response = chain.proceed(oldRequest);
            AppMethodBeat.exit(23647);
            return response;
        }

        ServiceTokenInfo account = oldRequest.tag(ServiceTokenInfo.class);
        // A missing RequestOptions tag counts as login required; an account without a security key
        // is not signed.
        if (account == null || TextUtils.isEmpty(account.security)) {
            Response response = chain.proceed(oldRequest);
            AppMethodBeat.exit(23647);
            return response;
        }
        String key = account.security;
        Request signedRequest = HttpUtils2.isPost(oldRequest) ?
                signPostRequest(oldRequest, key) : signGetRequest(oldRequest, key);
        Response response = chain.proceed(signedRequest);
        AppMethodBeat.exit(23647);
        return response;
    }
}
