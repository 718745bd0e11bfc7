package app.http2;

import android.content.Context;

import com.google.gson.Gson;
import com.xiaomi.jr.common.utils.ServiceMappingUtils;
import com.xiaomi.jr.http.JsonConverterFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.session.SessionTracker;
import app.support.TimeoutConfig;
import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * One Retrofit client: a base URL, the interceptors of its requests and the converters of their
 * bodies (plain strings, then JSON through Gson or a type's own parse, see JsonConverterFactory). GlobalHolder keeps the app's shared one.
 */
public class ClientConfigurer {
    private final OkHttpClient client;
    private Retrofit retrofit;

    private ClientConfigurer(OkHttpClient client, Retrofit retrofit) {
        this.client = client;
        this.retrofit = retrofit;
    }

    /**
     * Settings every client of the app shares: requests go to the hosts of the environment that
     * ServiceMappingUtils maps their URLs to, with the request timeout. The signed parameters of
     * signedParams (host patterns to parameter names) are signed where the requests are built
     * (SimpleHttpRequest2 through RequestSignInterceptor; WebHttpManager keeps their patterns).
     */
    public static void configure(OkHttpClient.Builder builder, Map<String, String[]> signedParams) {
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            String url = request.url().toString();
            String mapped = ServiceMappingUtils.toEnvUrl(url);
            return chain.proceed(mapped.equals(url) ? request : request.newBuilder().url(mapped).build());
        });
        builder.connectTimeout(TimeoutConfig.requestTimeout, TimeUnit.SECONDS)
                .readTimeout(TimeoutConfig.requestTimeout, TimeUnit.SECONDS)
                .writeTimeout(TimeoutConfig.requestTimeout, TimeUnit.SECONDS);
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public static class Builder {
        private final Context context;
        private String baseUrl;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private final List<Interceptor> networkInterceptors = new ArrayList<>();
        private SessionTracker sessionTracker;
        private Authenticator authenticator;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * Interceptors run in the order they are added.
         */
        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder addNetworkInterceptor(Interceptor interceptor) {
            networkInterceptors.add(interceptor);
            return this;
        }

        /**
         * Each request then carries the process's session id and network type, as the headers
         * X-Session-Id and X-Network-Type.
         */
        public Builder sessionTracker(SessionTracker sessionTracker) {
            this.sessionTracker = sessionTracker;
            return this;
        }

        public Builder authenticator(Authenticator authenticator) {
            this.authenticator = authenticator;
            return this;
        }

        public ClientConfigurer build() {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (sessionTracker != null) {
                final SessionTracker tracker = sessionTracker;
                builder.addInterceptor(chain -> chain.proceed(withSession(chain.request(), tracker)));
            }
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            for (Interceptor interceptor : networkInterceptors) {
                builder.addNetworkInterceptor(interceptor);
            }
            if (authenticator != null) {
                builder.authenticator(authenticator);
            }
            configure(builder, null);
            OkHttpClient client = builder.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(JsonConverterFactory.create(new Gson()))
                    .build();
            return new ClientConfigurer(client, retrofit);
        }

        private static Request withSession(Request request, SessionTracker tracker) {
            Request.Builder builder = request.newBuilder();
            if (tracker.getSessionId() != null) {
                builder.header("X-Session-Id", tracker.getSessionId());
            }
            builder.header("X-Network-Type", tracker.getNetworkType());
            return builder.build();
        }
    }
}
