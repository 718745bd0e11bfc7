/*
 * Builds one OkHttpClient and a Retrofit layered on it from a Builder's settings, then hands out
 * service proxies that share both. The constructor makes the OkHttp client first and passes it
 * into the Retrofit build, which also maps the base URL and installs ParsableConverterFactory. The
 * Builder is read only during construction, so changing it afterwards does not affect a client
 * that is already built.
 */
package com.norlatix.network.internal

import com.google.gson.Gson
import com.selrerio.apm.trace.core.AppMethodBeat
import com.xiaomi.jr.common.utils.ServiceMappingUtils
import okhttp3.Authenticator
import okhttp3.CertificatePinner
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * ApiClient
 *
 *常用的http请求帮助方法：
 * <ul>
 * <li> 链式创建，初始化: [Builder]
 * <li> 创建接口定义: T createService(Class&lt;T&gt; server)
 * </ul>
 */
class ApiClient private constructor(builder: Builder) {

    private val okHttpClient: OkHttpClient
    private val retrofit: Retrofit

    /**
     * Order matters here: buildRetrofit takes okHttpClient as an argument, so okHttpClient must be
     * assigned first.
     */
    init {
        AppMethodBeat.x(24045)
        okHttpClient = buildOkHttpClient(builder)
        retrofit = buildRetrofit(okHttpClient, builder)
        AppMethodBeat.B(24045)
    }

    /**
     * create service
     *
     * @param serviceClass service interface class
     * @param T            service type
     * @return the service instance
     */
    fun <T> createService(serviceClass: Class<T>): T {
        AppMethodBeat.x(24051)
        // Each call returns a new proxy, but all proxies share this Retrofit, its converter and
        // the one OkHttpClient.
        val service = retrofit.create(serviceClass)
        AppMethodBeat.B(24051)
        return service
    }


    private fun buildOkHttpClient(httpBuilder: Builder): OkHttpClient {
        AppMethodBeat.x(24094)
        // Connect, read and write timeouts are fixed at 90 seconds each, and the Builder offers no
        // way to change them.
        val builder = OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
        // Optional settings are applied only when they are non-null; otherwise OkHttp keeps its
        // own defaults.
        httpBuilder.authenticator?.let { builder.authenticator(it) }
        httpBuilder.cookieJar?.let { builder.cookieJar(it) }
        httpBuilder.certificatePinner?.let { builder.certificatePinner(it) }
        // Interceptors run in list order, so the order of the addInterceptor calls is the order of
        // the chain.
        for (interceptor in httpBuilder.interceptors) {
            builder.addInterceptor(interceptor)
        }
        for (interceptor in httpBuilder.networkInterceptors) {
            builder.addNetworkInterceptor(interceptor)
        }
        val client = builder.build()
        AppMethodBeat.B(24094)
        return client
    }

    private fun buildRetrofit(okHttpClient: OkHttpClient, httpBuilder: Builder): Retrofit {
        AppMethodBeat.x(24098)
        // Retrofit rejects, with IllegalArgumentException, a base URL that is not a valid HTTP URL
        // or whose path does not end in a slash.
        val retrofit = Retrofit.Builder()
                // The host app's service mapping picks the host of the environment.
                .baseUrl(ServiceMappingUtils.toEnvUrl(httpBuilder.mBaseUrl))
                .addConverterFactory(ParsableConverterFactory.create(Gson()))
                .client(okHttpClient)
                .build()
        AppMethodBeat.B(24098)
        return retrofit
    }

    class Builder {

        /**
         * If baseUrl() was never called, reading this in build() fails with
         * UninitializedPropertyAccessException rather than the IllegalStateException below.
         */
        lateinit var mBaseUrl: String
        val interceptors: MutableList<Interceptor> = ArrayList()
        val networkInterceptors: MutableList<Interceptor> = ArrayList()
        /**
         * Can be set only through the chaining methods below; null means the setting was not
         * configured.
         */
        var authenticator: Authenticator? = null
            private set
        var cookieJar: CookieJar? = null
            private set
        var certificatePinner: CertificatePinner? = null
            private set

        fun addInterceptor(interceptor: Interceptor): Builder {
            AppMethodBeat.x(23959)
            interceptors.add(interceptor)
            AppMethodBeat.B(23959)
            return this
        }

        fun authenticator(authenticator: Authenticator): Builder {
            AppMethodBeat.x(23977)
            this.authenticator = authenticator
            AppMethodBeat.B(23977)
            return this
        }

        fun cookieJar(cookieJar: CookieJar): Builder {
            AppMethodBeat.x(23989)
            this.cookieJar = cookieJar
            AppMethodBeat.B(23989)
            return this
        }

        fun baseUrl(url: String): Builder {
            AppMethodBeat.x(23950)
            mBaseUrl = url
            AppMethodBeat.B(23950)
            return this
        }

        /**
         * Only an empty string is rejected here; a URL made only of whitespace passes this check.
         */
        fun build(): ApiClient {
            AppMethodBeat.x(24014)
            // The closing trace call runs before the throw, so the opening call at the top is
            // still matched.
            if (mBaseUrl.isEmpty()) {
                AppMethodBeat.B(24014)
                throw java.lang.IllegalStateException("base url is null")
            }
            val client = ApiClient(this)
            AppMethodBeat.B(24014)
            return client
        }
    }

    companion object

}
