/*
 * Keeps one ApiClient per base URL for the life of the process, creating it on first request with
 * a fixed interceptor chain, cookie jar and authenticator. Lookup and creation happen under one
 * lock, so concurrent first calls for the same URL create a single client.
 */
package com.norlatix.network.internal

import android.content.Context
import com.selrerio.apm.trace.core.AppMethodBeat
import com.norlatix.network.data.DefaultCookieJar
import com.norlatix.network.interceptors.AccountInterceptor
import com.norlatix.network.interceptors.BaseParamsInterceptor
import com.norlatix.network.interceptors.ClientControlInterceptor
import com.norlatix.network.interceptors.DeviceInterceptor
import com.norlatix.network.interceptors.ParamEncryptInterceptor
import okhttp3.Authenticator

@PublishedApi
internal object ApiClientHolder {
    /**
     * Keyed by the exact string, so URLs that differ only by a trailing slash get separate
     * clients; entries are never removed.
     */
    private val clients: MutableMap<String, ApiClient> = LinkedHashMap()

    @PublishedApi
    @Synchronized
    internal fun getClient(context: Context, baseUrl: String): ApiClient {
        AppMethodBeat.x(24186)
        if (!clients.containsKey(baseUrl)) {
            clients[baseUrl] = createClient(context, baseUrl)
        }
        // Non-null because the entry was stored just above while the lock was held.
        val client: ApiClient = clients[baseUrl]!!
        AppMethodBeat.B(24186)
        return client
    }

    private fun createClient(context: Context, baseUrl: String): ApiClient {
        AppMethodBeat.x(24205)
        val client = ApiClient.Builder()
                .baseUrl(baseUrl)
                .addInterceptor(ClientControlInterceptor())
                .addInterceptor(AccountInterceptor(context))
                .addInterceptor(BaseParamsInterceptor())
                .addInterceptor(ParamEncryptInterceptor())
                .addInterceptor(DeviceInterceptor())
                .cookieJar(DefaultCookieJar(context))
                .authenticator(Authenticator.NONE)
                .build()
        AppMethodBeat.B(24205)
        return client
    }

}
