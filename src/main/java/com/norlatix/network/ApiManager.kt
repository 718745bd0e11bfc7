/*
 * Creates and caches service instances for API interfaces and runs calls on them, turning each
 * outcome into a Callback. Every callApi and getApi overload builds a key from the base URL
 * followed by the interface's canonical name. If an instance of the requested type is already
 * stored under that key, it is reused. Otherwise the overload asks ApiClientHolder's client to
 * create the service and stores it. callApi then runs the caller's block on Dispatchers.IO and
 * wraps either the response or any Exception. Overloads without a Context use Client's application
 * context.
 */
package com.norlatix.network

import android.content.Context
import com.norlatix.network.internal.ApiClientHolder
import com.norlatix.network.internal.BaseResponse
import com.norlatix.network.internal.ErrorInfo
import com.dorvoro.common.utils.Client
import com.dorvoro.common.utils.XmpLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

object ApiManager {

    const val TAG = "ApiManager"

    // API instances keyed by base URL plus interface name
    val sApiCache: MutableMap<String, Any> = ConcurrentHashMap()

    /**
     * The block is crossinline because it is invoked inside the withContext lambda rather than
     * directly in this function body.
     */
    suspend inline fun <reified T : Any, reified R : BaseResponse> callApi(
        apiClass: Class<T>,
        baseUrl: String,
        crossinline block: suspend (T) -> R
    ): Callback<R> {
        val context = Client.getApplicationContext()
        return try {
            // For example, base URL "base/" and interface com.x.UserApi give the key
            // "base/com.x.UserApi"; nothing is inserted between the two parts.
            val cacheKey = baseUrl + apiClass.canonicalName
            val cache = sApiCache[cacheKey]
            // Because T is reified, the is-T check is real at run time, so an entry of another
            // type under the same key is replaced rather than returned.
            val api = if (sApiCache.containsKey(cacheKey) && cache is T) {
                cache
            } else {
                ApiClientHolder.getClient(context, baseUrl).createService(apiClass).also {
                    sApiCache[cacheKey] = it
                }
            }
            // Only the block runs on the IO dispatcher; the caller resumes on its own dispatcher
            // with the response.
            val response = withContext(Dispatchers.IO) {
                block(api)
            }
            Callback(response)
        } catch (e: Exception) {
            XmpLog.d(TAG, "call api error: " + e.message, e)
            Callback<R>(ErrorInfo(e))
        }
    }

    /**
     * Same steps as the first overload, but the client is obtained with the supplied Context.
     */
    suspend inline fun <reified T : Any, reified R : BaseResponse> callApi(
        context: Context,
        apiClass: Class<T>,
        baseUrl: String,
        crossinline block: suspend (T) -> R
    ): Callback<R> {
        return try {
            val cacheKey = baseUrl + apiClass.canonicalName
            val cache = sApiCache[cacheKey]
            val api = if (sApiCache.containsKey(cacheKey) && cache is T) {
                cache
            } else {
                ApiClientHolder.getClient(context, baseUrl).createService(apiClass).also {
                    sApiCache[cacheKey] = it
                }
            }
            val response = withContext(Dispatchers.IO) {
                block(api)
            }
            Callback(response)
        } catch (e: Exception) {
            XmpLog.d(TAG, "call api error: " + e.message, e)
            Callback<R>(ErrorInfo(e))
        }
    }

    /**
     * The API class is taken from the type of the block's parameter.
     */
    suspend inline fun <reified T : Any, reified R : BaseResponse> callApi(
        baseUrl: String,
        crossinline block: suspend (T) -> R
    ): Callback<R> = callApi(T::class.java, baseUrl, block)

    suspend inline fun <reified T : Any, reified R : BaseResponse> callApi(
        context: Context,
        baseUrl: String,
        crossinline block: suspend (T) -> R
    ): Callback<R> = callApi(context, T::class.java, baseUrl, block)

    /**
     * Returns the cached or newly created service without making a call, so exceptions from client
     * creation propagate to the caller.
     */
    inline fun <reified T : Any> getApi(apiClass: Class<T>, baseUrl: String): T {
        val context = Client.getApplicationContext()
        val cacheKey = baseUrl + apiClass.canonicalName
        val cache = sApiCache[cacheKey]
        return if (sApiCache.containsKey(cacheKey) && cache is T) {
            cache
        } else {
            ApiClientHolder.getClient(context, baseUrl).createService(apiClass).also {
                sApiCache[cacheKey] = it
            }
        }
    }

    inline fun <reified T : Any> getApi(context: Context, apiClass: Class<T>, baseUrl: String): T {
        val cacheKey = baseUrl + apiClass.canonicalName
        val cache = sApiCache[cacheKey]
        return if (sApiCache.containsKey(cacheKey) && cache is T) {
            cache
        } else {
            ApiClientHolder.getClient(context, baseUrl).createService(apiClass).also {
                sApiCache[cacheKey] = it
            }
        }
    }
}
