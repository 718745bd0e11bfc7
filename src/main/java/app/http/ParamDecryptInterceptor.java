/*
 * Encrypts outgoing parameter values and decrypts the response body with the account's security
 * key from the ServiceTokenInfo tag. Requests whose RequestOptions turn encryption off, or that
 * carry no account or an empty key, go through unchanged in both directions. Otherwise posts have
 * their form values encrypted and other requests their query values, and a successful response
 * gets its body replaced by the decrypted text.
 */
package app.http;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.CryptoUtils;
import com.norlatix.common.http.RequestOptions;
import com.xiaomi.jr.account.ServiceTokenInfo;

import java.io.IOException;
import java.util.Set;

import net.HttpUtils2;
import app.util.WalletLog;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * parameter encrypt and response decrypt.
 */
public final class ParamDecryptInterceptor implements Interceptor {

    /**
     * Encrypt form body in request with given key.
     */
    private Request encryptFormBody(Request request, String key) {
        AppMethodBeat.enter(23343);
        // Non-form bodies are returned as they are, without encryption.
        if (!(request.body() instanceof FormBody)) {
            AppMethodBeat.exit(23343);
            return request;
        }

        FormBody.Builder formBuilder = new FormBody.Builder();
        FormBody formBody = (FormBody) request.body();
        // Names stay in plain text and keep their order; a field whose encrypted value comes back
        // empty is left out of the new form.
        for (int i = 0; i < formBody.size(); i++) {
            String encryptedValue = CryptoUtils.aesEncrypt(formBody.value(i), key);
            if (!TextUtils.isEmpty(encryptedValue)) {
                formBuilder.add(formBody.name(i), encryptedValue);
            }
        }

        Request newRequest = request.newBuilder().post(formBuilder.build()).build();
        AppMethodBeat.exit(23343);
        return newRequest;
    }

    /**
     * Encrypt query params with given key.
     */
    private Request encryptQueryParams(Request request, String key) {
        AppMethodBeat.enter(23373);
        HttpUrl url = request.url();
        HttpUrl.Builder builder = url.newBuilder();

        Set<String> paramNames = url.queryParameterNames();
        // Each distinct name is visited once and only its first value is encrypted;
        // setQueryParameter then replaces all values of that name. Example: a=1&a=2&b= becomes
        // a=enc(1), with b removed because its value is empty.
        for (String paramName : paramNames) {
            String paramValue = url.queryParameter(paramName);
            if (TextUtils.isEmpty(paramValue)) {
                builder.removeAllQueryParameters(paramName);
                continue;
            }

            String encryptedValue = CryptoUtils.aesEncrypt(paramValue, key);
            if (!TextUtils.isEmpty(encryptedValue)) {
                builder.setQueryParameter(paramName, encryptedValue);
            }
        }

        // get() sets the rebuilt request's method to GET.
        Request newRequest = request.newBuilder().url(builder.build()).get().build();
        AppMethodBeat.exit(23373);
        return newRequest;
    }

    /**
     * Decrypt response with given key.
     */
    private Response decryptResponse(Response response, String key) {
        AppMethodBeat.enter(23397);
        // 401s, other non-2xx responses and an empty key return the response as received.
        if (response.code() == 401
                || !response.isSuccessful() || TextUtils.isEmpty(key)) {
            AppMethodBeat.exit(23397);
            return response;
        }

        ResponseBody body = response.body();
        if (body == null) {
            WalletLog.debugWithTag("Norlatix_http_paramEncrypt", "process response body is null");
            AppMethodBeat.exit(23397);
            return response;
        }
        String decryptedBodyStr = CryptoUtils.aesDecrypt(HttpUtils2.readBody(response), key);
        // An empty decryption result keeps the original response rather than replacing the body
        // with nothing.
        if (TextUtils.isEmpty(decryptedBodyStr)) {
            WalletLog.debugWithTag("Norlatix_http_paramEncrypt", "decode response body is empty");
            AppMethodBeat.exit(23397);
            return response;
        }

        WalletLog.debugWithTag("Norlatix_http_paramEncrypt", "decode response");
        // The decrypted text keeps the original content type.
        ResponseBody decryptedBody = ResponseBody.create(body.contentType(), decryptedBodyStr);
        Response newResponse = response.newBuilder().body(decryptedBody).build();
        AppMethodBeat.exit(23397);
        return newResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        AppMethodBeat.enter(23323);
        Request originRequest = chain.request();
        RequestOptions options = originRequest.tag(RequestOptions.class);
        // A missing RequestOptions tag counts as encryption on.
        if (options != null && !options.getEncrypt()) {
            Response response = chain.proceed(originRequest);
            AppMethodBeat.exit(23323);
            return response;
        }

        ServiceTokenInfo account = originRequest.tag(ServiceTokenInfo.class);
        if (account == null || TextUtils.isEmpty(account.security)) {
            Response response = chain.proceed(originRequest);
            AppMethodBeat.exit(23323);
            return response;
        }
        String key = account.security;
        // The same key encrypts the request and decrypts its response.
        Response response = decryptResponse(chain.proceed(
                HttpUtils2.isPost(originRequest) ? encryptFormBody(originRequest, key) : encryptQueryParams(originRequest, key)), key);
        AppMethodBeat.exit(23323);
        return response;
    }
}
