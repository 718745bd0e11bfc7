/*
 * Keeps a registry of ServiceInfo per service type and a cache of Retrofit proxies keyed by type
 * and interface class, both guarded by one lock. getService builds a proxy the first time a pair
 * is requested. The proxy uses an OkHttp client whose interceptors run in order: add the common
 * query parameters the URL lacks, log, rewrite one form field, then append extra query parameters.
 * The interceptors look up the ServiceInfo on every request, so replacing it through
 * registerServiceInfo affects cached proxies, while the base URL is fixed when the proxy is built.
 */
package com.xiaomi.mirec.net;

import android.util.Pair;

import com.xiaomi.jr.common.utils.ServiceMappingUtils;
import com.xiaomi.mirec.SystemInfo;

import io.reactivex.functions.Function;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.Retrofit;

public class RetrofitAdapter {

    private static final int CONNECT_TIMEOUT_MILLIS = 10;
    private static final int READ_TIMEOUT_MILLIS = 10;

    private static final Object lock = new Object();
    /**
     * The outer key is the service type, the inner key is the interface class, and the value is
     * the Retrofit proxy built for that pair.
     */
    private static final HashMap<Integer, HashMap<Class, Object>> serviceMap = new HashMap<>();
    private static final HashMap<Integer, ServiceInfo> serviceInfoMap = new HashMap<>();

    /**
     * With source retention the annotation marks int parameters in source only and is dropped at
     * compile time, so any int can still be passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ServiceType {
        int COMMON = 0;

        int O2O = 1;

        int LOGIN = 2;

        int COMMENT = 3;

        int COIN = 5;

        int RECOMMEND = 6;

        int UPLOAD_LOG = 7;

        int SUBSCRIBE = 8;

        int SERVERSTAT = 9;

        int ADSTAT = 10;

        int AUTOSPEED = 11;

        int SUGGESTION = 12;

        int OPEN = 13;
    }

    static {
        // A type with no registration here has no ServiceInfo until registerServiceInfo is called
        // for it.
        registerServiceInfo(ServiceType.COMMON, new CommonServiceInfo());
        registerServiceInfo(ServiceType.O2O, new O2OServiceInfo());
        registerServiceInfo(ServiceType.RECOMMEND, new RecommendServiceInfo());
        registerServiceInfo(ServiceType.UPLOAD_LOG, new UploadLogServiceInfo());
        registerServiceInfo(ServiceType.SERVERSTAT, new StatServiceInfo());
        registerServiceInfo(ServiceType.ADSTAT, new AdStatServiceInfo());
        registerServiceInfo(ServiceType.AUTOSPEED, new AutoSpeedServiceInfo());
        registerServiceInfo(ServiceType.SUGGESTION, new SuggestionServiceInfo());
        registerServiceInfo(ServiceType.OPEN, new OpenServiceInfo());
    }

    public static void registerServiceInfo(@ServiceType int serviceType, ServiceInfo serviceInfo) {
        synchronized (lock) {
            serviceInfoMap.put(serviceType, serviceInfo);
        }
    }

    private static <T> T createService(@ServiceType int serviceType, Class<T> classType) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Common parameters are added only when the URL has no value under that key, so an
        // explicit query wins. With common a=1, a URL holding a=2 keeps a=2, and one without a
        // gets a=1 appended.
        builder.addInterceptor(chain -> proceedRequest(chain, chain1 -> {
            Request request = chain1.request();
            HttpUrl url = request.url();
            HttpUrl.Builder urlBuilder = url.newBuilder();
            Map<String, String> commonParameters = getServiceInfo(serviceType).getCommonParameters();
            if (commonParameters != null) {
                String key, value;
                for (Map.Entry<String, String> entry : commonParameters.entrySet()) {
                    key = entry.getKey();
                    value = entry.getValue();
                    if (url.queryParameter(key) == null) {
                        urlBuilder.addQueryParameter(key, value);
                    }
                }
            }
            return urlBuilder.build();
        }));
        builder.connectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIMEOUT_MILLIS, TimeUnit.SECONDS);
        // Logging sits after the common-parameter step but before the form rewrite and the extra
        // parameters, so a debug BODY log shows neither of those two changes.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(SystemInfo.isDebugMode() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(interceptor);
        builder.addInterceptor(chain -> appendFormBody(serviceType, chain));
        // Extra parameters are computed from the request after the form rewrite and are always
        // appended, so a key already in the URL gains a second value.
        builder.addInterceptor(chain -> proceedRequest(chain, chain1 -> {
            Request request = chain1.request();
            HttpUrl url = request.url();
            HttpUrl.Builder urlBuilder = url.newBuilder();
            Map<String, String> extraParameters = getServiceInfo(serviceType).getExtraParameters(request);
            if (extraParameters != null) {
                for (Map.Entry<String, String> entry : extraParameters.entrySet()) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            return urlBuilder.build();
        }));
        // The scalars converter is registered before Gson, so String return types get the raw body
        // text and other types are parsed by Gson.
        return new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(getRequestUrl(serviceType))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(classType);
    }

    /**
     * Rebuilds the POST body only when the ServiceInfo supplies a pair and the body is a non-empty
     * FormBody; otherwise the request passes through. Each field whose name equals the pair's
     * first value has its value run through the second. With the pair (data, f), data=x&k=y
     * becomes data=f(x)&k=y. If the function throws, that field keeps its original value.
     */
    private static Response appendFormBody(int serviceType, Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Pair<String, Function<String, String>> formBody = getServiceInfo(serviceType).getFormBody();
        if (formBody == null) return chain.proceed(request);

        RequestBody body = request.body();
        if (!(body instanceof FormBody)) return chain.proceed(request);

        FormBody formBody2 = (FormBody) body;
        int size = formBody2.size();
        if (size == 0) return chain.proceed(request);

        FormBody.Builder newFormBodyBuilder = new FormBody.Builder();
        String formBodyValue;
        for (int i = 0; i < size; i++) {
            if (Objects.equals(formBody.first, formBody2.name(i))) {
                formBodyValue = formBody2.value(i);
                try {
                    newFormBodyBuilder.add(formBody2.name(i), formBody.second.apply(formBodyValue));
                } catch (Exception e) {
                    newFormBodyBuilder.add(formBody2.name(i), formBodyValue);
                    e.printStackTrace();
                }
            } else {
                newFormBodyBuilder.add(formBody2.name(i), formBody2.value(i));
            }
        }

        // Because it is built with post(), the rewritten request is a POST carrying the new body
        // and keeps the original URL and headers.
        Request newRequest = request.newBuilder()
                .post(newFormBodyBuilder.build())
                .build();
        return chain.proceed(newRequest);
    }

    /**
     * An IOException while proceeding is passed on to the caller. Any other throwable while
     * building the URL or proceeding is swallowed, and null is returned.
     */
    private static Response proceedRequest(Interceptor.Chain chain, Function<Interceptor.Chain, HttpUrl> function) throws IOException {
        try {
            HttpUrl newUrl = function.apply(chain);
            Request newRequest = chain.request().newBuilder()
                    .url(newUrl)
                    .build();
            return chain.proceed(newRequest);
        } catch (IOException e) {
            throw e;
        } catch (Throwable throwable) {
            return null;
        }
    }

    private static String getRequestUrl(@ServiceType int serviceType) {
        // The host app's service mapping picks the host of the environment.
        return ServiceMappingUtils.toEnvUrl(getServiceInfo(serviceType).getBaseUrl());
    }

    public static ServiceInfo getServiceInfo(@ServiceType int serviceType) {
        synchronized (lock) {
            return serviceInfoMap.get(serviceType);
        }
    }

    /**
     * Creation happens inside the lock, so concurrent callers get the same instance per type and
     * class. If creation throws, for example for a type with no ServiceInfo, nothing is cached,
     * null is returned and the next call tries again.
     */
    public static <T> T getService(@ServiceType int serviceType, Class<T> classType) {
        synchronized (lock) {
            putIfAbsent(serviceMap, serviceType, java.util.HashMap::new);
            putIfAbsent(serviceMap.get(serviceType), classType, () -> createService(serviceType, classType));
            return (T) serviceMap.get(serviceType).get(classType);
        }
    }

    /**
     * A key mapped to null counts as absent, and an exception from the callable is printed and
     * leaves the map unchanged.
     */
    private static <K, V> void putIfAbsent(HashMap<K, V> map, K key, Callable<V> callable) {
        if (map.get(key) == null) {
            try {
                map.put(key, callable.call());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
