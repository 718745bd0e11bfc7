/*
 * Provides one shared OkHttp client behind ISimpleHttpRequest for GET, form POST and multipart
 * requests, each available as a blocking call or an enqueued one. init must run before getInstance
 * returns anything but null. The request builders produce a Request. Blocking calls go through
 * execute and return a CacheEntry from parseResponse. Async calls go through enqueueAsync, which
 * hands the same kind of CacheEntry to a Listener. A failure to read a response body is logged
 * through MifiLogAspect using the static join-point part prepared in the static initializer.
 * Multipart requests to one particular host also get query parameters and two derived keys added
 * to the URL.
 */
package app.http2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.http.ISimpleHttpRequest;
import com.xiaomi.jr.common.http.Listener;
import com.xiaomi.jr.common.utils.DeviceParamsFilter;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.common.utils.Utils;

import java.io.IOException;
import java.util.Map;

import app.cloudconfig.CloudFlags;
import com.xiaomi.jr.common.http.CacheEntry;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SimpleHttpRequest2 implements ISimpleHttpRequest {
    /**
     * Null until init runs; each init call replaces it with a new instance and a new client.
     */
    private static SimpleHttpRequest2 instance;
    /**
     * Read only in the special-host branch of multipart, where it is passed to
     * DeviceParamsFilter.transformValue together with the device identity.
     */
    private static final String PUBLIC_KEY;
    /**
     * Describes the MifiLog.w(String, String[]) call; parseResponse builds a concrete join point
     * from it.
     */
    private static JoinPoint.StaticPart logPointcut;
    /**
     * Built once in the constructor and shared by every sync and async call on this instance.
     */
    private OkHttpClient client;

    static {
        AppMethodBeat.x(44555);
        ajc$preClinit();
        // Chosen once at class load from CloudFlags.staging, so later changes to the flag have no
        // effect. ajc$preClinit runs first, so logPointcut is set before any instance can log.
        PUBLIC_KEY = CloudFlags.staging ? "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA14I4nyDJUm5OFYrgCnmvfEFApUurhmInQd4Li89aAK7LjIbhrR1lmT0CifIylFKulr2GHX+wjFd/wof3RpF0pclnwNHKp5EBr0sWmKhoSPwZ71TT861bGr+mzbk6wGSBaGQALrT0shNoXO+Tuixs9UbKGUS4ZJfeJkNGMsr5nL9hBLigwFErytbTWFA/ZoTCar1LKsTavsILUKwhEQhgokHX4N41Z3jqF8m8ossOlIONtztdy/lTx4LgcxFYCUbFQLl2VDNQy/Esdm5liyMtGOJa/jVNu17nmPmWMmeUoz5XW6K8TS1fJlBnVn8AmbjuAGFU6V6mj8LSxHrHOnnkrwIDAQAB" : "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxmtkTJWS8pMVOR7yuxOEhRTB5EW8gxSZBK/F7JJbGKhKqMPpYrmrSD7jec2kb63HTZIuouSNAAor6Nc2kCimG6/B2FAhobA09ofEALveGb5QJkYuAym8AyLjaKbLJHDSCQ1fmt/3N+di/4PMl1l2QsgoQ2FH+H7isU5123RTXjcNUUA5fQ8s4obeZxMtMphxudGJ8NS+TxpP+x6j6Cl07XzZ7fSLQGTWYL0Mze+IY5uxrqHYBmepcCHeRphrFW2riR7iQwCAn0iitZG4CmFhkg+xlZPbjfUy8s+ce0IokGX51RwuSw+reebKVqBGv6Trh3rkJsGXjEZypNeukgb/kQIDAQAB";
        AppMethodBeat.B(44555);
    }

    /**
     * Private so instances come only from init; hostsMap is passed on unchanged to
     * ClientConfigurer.
     */
    private SimpleHttpRequest2(Map<String, String[]> hostsMap) {
        AppMethodBeat.x(44359);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Added before ClientConfigurer gets the builder, so the logging interceptor comes ahead
        // of any network interceptors it adds.
        builder.addNetworkInterceptor(HttpLogInterceptor.getInstance());
        ClientConfigurer.configure(builder, hostsMap);
        this.client = builder.build();
        AppMethodBeat.B(44359);
    }

    private static void ajc$preClinit() {
        AppMethodBeat.x(44565);
        Factory factory = new Factory("SimpleHttpRequest.java", SimpleHttpRequest2.class);
        // Records a call to a void method w taking (String message, String[] options) on MifiLog,
        // which logMessage later performs.
        logPointcut = factory.makeSJP("method-call", factory.makeMethodSig("89", "w", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 217);
        AppMethodBeat.B(44565);
    }

    /**
     * OkHttp runs these callbacks on its own dispatcher thread, so the listener is not called on
     * the caller's thread.
     */
    private void enqueueAsync(Request request, final Listener listener) {
        AppMethodBeat.x(44441);
        this.client.newCall(request).enqueue(new Callback() {
            // A null listener silently drops the result; otherwise success picks onSuccess or
            // onFail, and either one gets the body text or the error message.
            private void dispatch(CacheEntry entry) {
                AppMethodBeat.x(44303);
                if (listener != null) {
                    if (entry.success) {
                        listener.onSuccess(entry.body);
                    } else {
                        listener.onFail(entry.body);
                    }
                }
                AppMethodBeat.B(44303);
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                AppMethodBeat.x(44291);
                // success is never set here, so the transport error reaches the listener through
                // onFail with the exception message.
                CacheEntry entry = new CacheEntry();
                entry.body = e.getMessage();
                dispatch(entry);
                AppMethodBeat.B(44291);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                AppMethodBeat.x(44295);
                CacheEntry entry = SimpleHttpRequest2.this.parseResponse(response);
                // Closed only after parseResponse has read the body string, because closing first
                // would leave nothing to read.
                Utils.closeSafely(response);
                dispatch(entry);
                AppMethodBeat.B(44295);
            }
        });
        AppMethodBeat.B(44441);
    }

    private Request buildGetRequest(String url, Map<String, String> formData) {
        AppMethodBeat.x(44474);
        Request.Builder requestBuilder = new Request.Builder();
        // A throwaway GET request is built only to get a parsed HttpUrl; its URL builder and the
        // same request builder go to signQueryUrl, which returns the final request.
        Request request = RequestSignInterceptor.signQueryUrl(requestBuilder.url(url).get().build().url().newBuilder(), requestBuilder, formData);
        AppMethodBeat.B(44474);
        return request;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so fields with either value are left out. Null
     * blobs are skipped too. Blobs get an empty filename, so they are sent as file parts, while
     * text fields get none.
     */
    private Request buildMultipartRequest(String url, Map<String, String> formData, Map<String, byte[]> data, Map<String, String> headers) {
        AppMethodBeat.x(44524);
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        if (formData != null) {
            for (String key : formData.keySet()) {
                String value = formData.get(key);
                if (!TextUtils.isEmpty(value)) {
                    multipartBuilder.addPart(MultipartBody.Part.createFormData(key, null, RequestBody.create(MediaType.parse("text/plain"), value)));
                }
            }
        }
        if (data != null) {
            for (String key : data.keySet()) {
                byte[] blob = data.get(key);
                if (blob != null) {
                    multipartBuilder.addPart(MultipartBody.Part.createFormData(key, "", RequestBody.create(MediaType.parse("application/octet-stream"), blob)));
                }
            }
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url).post(multipartBuilder.build());
        if (headers != null) {
            for (String key : headers.keySet()) {
                String value = headers.get(key);
                // addHeader keeps any existing header with the same name rather than replacing it.
                if (!TextUtils.isEmpty(value)) {
                    builder.addHeader(key, value);
                }
            }
        }
        Request request = builder.build();
        AppMethodBeat.B(44524);
        return request;
    }

    private Request buildPostRequest(String url, Map<String, String> formData) {
        AppMethodBeat.x(44481);
        // The request builder holds only the URL; signFormBody receives the form data and returns
        // the finished request.
        Request request = RequestSignInterceptor.signFormBody(null, new Request.Builder().url(url), formData);
        AppMethodBeat.B(44481);
        return request;
    }

    /**
     * A null response, a status outside 200–299, or a missing body gives a failed entry; a 404
     * with message "Not Found", for example, gives body "okhttp response fail: Not Found".
     */
    private CacheEntry parseResponse(Response response) {
        AppMethodBeat.x(44543);
        CacheEntry entry = new CacheEntry();
        if (response == null || !response.isSuccessful() || response.body() == null) {
            entry.body = "okhttp response fail: " + (response != null ? response.message() : null);
        } else {
            // success is set only after the body is read, so if string() throws, the entry
            // reports failure.
            try {
                entry.body = response.body().string();
                entry.success = true;
            } catch (IOException e) {
                // woven MifiLog.w call, routed through MifiLogAspect
                String message = "get okhttp response body fail, " + e.getMessage();
                String[] options = new String[0];
                // The join point carries this as the caller, no target, and the message and
                // options as arguments.
                JoinPoint logFor = Factory.makeJP(logPointcut, this, null, message, options);
                try {
                    // The aspect's around advice gets the closure, whose run reaches logMessage.
                    // Anything the advice throws comes back as an IllegalStateException. execute
                    // catches only IOException, so that exception reaches the caller.
                    MifiLogAspect.aspectOf().aroundCallAutoTaggedMifiLog(new RequestClosure2(new Object[]{this, message, options, logFor}).linkClosureAndJoinPoint(4096));
                } catch (Throwable throwable) {
                    throw new IllegalStateException(throwable);
                }
            }
        }
        AppMethodBeat.B(44543);
        return entry;
    }

    public static void init(Map<String, String[]> hostMap) {
        AppMethodBeat.x(44351);
        // Calling init again discards the previous client and any state it held.
        instance = new SimpleHttpRequest2(hostMap);
        AppMethodBeat.B(44351);
    }

    /**
     * Blocks the calling thread until the response arrives. On Android this must stay off the main
     * thread, or the platform throws NetworkOnMainThreadException.
     */
    private CacheEntry execute(Request request) {
        AppMethodBeat.x(44464);
        CacheEntry entry = new CacheEntry();
        Response response = null;
        try {
            response = this.client.newCall(request).execute();
            entry = parseResponse(response);
        } catch (IOException e) {
            // Covers failures of the call itself; the entry keeps the exception message and
            // success stays unset.
            entry.body = e.getMessage();
        } finally {
            // Runs even if parseResponse throws; response is still null when execute itself
            // failed.
            Utils.closeSafely(response);
            AppMethodBeat.B(44464);
        }
        return entry;
    }

    // Target of the woven MifiLog call in parseResponse
    static final void logMessage(SimpleHttpRequest2 simpleHttpRequest2, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(44559);
        com.xiaomi.jr.common.utils.MifiLog.w(message, options);
        AppMethodBeat.B(44559);
    }

    @Override
    public CacheEntry get(String url, Map<String, String> formData) {
        AppMethodBeat.x(44373);
        // Synchronous, so it shares execute's threading rule.
        CacheEntry entry = execute(buildGetRequest(url, formData));
        AppMethodBeat.B(44373);
        return entry;
    }

    @Override
    public void getAsync(String url, Map<String, String> formData, Listener listener) {
        AppMethodBeat.x(44365);
        enqueueAsync(buildGetRequest(url, formData), listener);
        AppMethodBeat.B(44365);
    }

    @Override
    public CacheEntry multipart(String url, Map<String, String> queryParams, Map<String, String> formData, Map<String, byte[]> dataMap, Map<String, String> headers) {
        AppMethodBeat.x(44435);
        // Requests to the help host carry the query params in the URL, plus a key built from PUBLIC_KEY
        if ("support.portal.example".equals(HttpUrl.parse(url).host())) {
            HttpUrl.Builder httpUrlBuilder = HttpUrl.parse(url).newBuilder();
            // Parameters are added only when queryParams is non-null. Note the negation: keys that
            // isAllowedKey accepts are left out of the URL, as are empty values. A failure on one
            // key is printed and that key is skipped.
            if (queryParams != null) {
                for (String key : queryParams.keySet()) {
                    String value = queryParams.get(key);
                    if (!DeviceParamsFilter.isAllowedKey(key) && !TextUtils.isEmpty(value)) {
                        try {
                            httpUrlBuilder.addQueryParameter(key, value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                String identity = DeviceParamsFilter.getDeviceIdentity();
                // Both derived keys depend on the device identity; X-Mifi-Eps is built from the
                // filtered JSON of all queryParams.
                httpUrlBuilder.addQueryParameter("X-Mifi-Key", DeviceParamsFilter.transformValue(PUBLIC_KEY, identity));
                try {
                    httpUrlBuilder.addQueryParameter("X-Mifi-Eps", DeviceParamsFilter.lookupValue(DeviceParamsFilter.toFilteredJson(queryParams), identity));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            CacheEntry entry = execute(buildMultipartRequest(httpUrlBuilder.build().toString(), formData, dataMap, headers));
            AppMethodBeat.B(44435);
            return entry;
        }
        if (formData != null && queryParams != null) {
            // For every other host the query params are merged into the caller's formData map,
            // overwriting keys they share. If formData is null, the query params are dropped.
            formData.putAll(queryParams);
        }
        CacheEntry entry = execute(buildMultipartRequest(url, formData, dataMap, headers));
        AppMethodBeat.B(44435);
        return entry;
    }

    @Override
    public void multipartAsync(String url, Map<String, String> formData, Map<String, byte[]> dataMap, Map<String, String> headers, Listener listener) {
        AppMethodBeat.x(44391);
        // Unlike multipart, there is no query-parameter handling and no special host branch here.
        enqueueAsync(buildMultipartRequest(url, formData, dataMap, headers), listener);
        AppMethodBeat.B(44391);
    }

    @Override
    public CacheEntry post(String url, Map<String, String> formData) {
        AppMethodBeat.x(44385);
        CacheEntry entry = execute(buildPostRequest(url, formData));
        AppMethodBeat.B(44385);
        return entry;
    }

    @Override
    public void postAsync(String url, Map<String, String> formData, Listener listener) {
        AppMethodBeat.x(44379);
        enqueueAsync(buildPostRequest(url, formData), listener);
        AppMethodBeat.B(44379);
    }

    public static SimpleHttpRequest2 getInstance() {
        // Returns null until init has run.
        return instance;
    }
}
