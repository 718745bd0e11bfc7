/*
 * Uploads device attributes to obtain a device id from the server, caches it in memory and lets
 * callers wait for it. innerUpload replaces the shared future, then blocks in runBlocking while
 * the API call runs, completing that future with the id or with the error. checkDeviceId and
 * uploadDeviceInfo both hold the same lock. Both return early when the cached id is non-empty;
 * otherwise they wait up to ten seconds on the current future or start a new upload.
 */
package com.norlatix.network.data

import com.google.gson.annotations.SerializedName
import com.norlatix.network.ApiManager
import com.norlatix.network.internal.BaseResponse
import com.dorvoro.common.data.FutureTaskWrapper
import com.dorvoro.common.utils.Client
import com.dorvoro.common.utils.XmpLog
import kotlinx.coroutines.runBlocking
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import java.util.TreeMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * 负责 deviceId 相关的上传，缓存
 */
class DeviceManager {
    internal interface UploadApi {
        @POST("api/device")
        @Headers("Client-control:needLogin;needEncrypt")
        @FormUrlEncoded
        suspend fun upload(@FieldMap params: Map<String, String>): DeviceInfo
    }

    /**
     * Response model; Gson fills deviceId from the JSON field of the same name.
     */
    internal class DeviceInfo : BaseResponse() {
        @SerializedName("deviceId")
        val deviceId = ""
    }

    private val lock = Any()
    /**
     * An empty string means no id yet; every check treats a non-empty value as done.
     */
    internal var deviceIdCache = ""
    /**
     * Null until the first upload; each innerUpload replaces it. After a failure it keeps the
     * exception.
     */
    internal var future: FutureTaskWrapper<String>? = null
    val deviceId: String
        get() = deviceIdCache

    /**
     * Sorted TreeMap of form fields; entries with empty values are removed through the iterator,
     * so an empty OAID leaves only four fields sent.
     */
    private fun getDeviceParams(): Map<String, String> {
        val tmpParams: MutableMap<String, String> = TreeMap()
        tmpParams["model"] = Client.getBuildModel()
        tmpParams["brand"] = Client.getBuildBrand()
        tmpParams["systemVersion"] = Client.getBuildSystemVersion()
        tmpParams["xiaomiDeviceToken"] =
            Client.getXiaomiDeviceToken()
        tmpParams["oaid"] = Client.getOAID()

        val keyIterator: MutableIterator<*> = tmpParams.keys.iterator()
        while (keyIterator.hasNext()) {
            val key = keyIterator.next() as String
            val value =
                tmpParams[key]
            if (value == null || value.isEmpty()) {
                keyIterator.remove()
            }
        }
        return tmpParams
    }

    /**
     * Both callers hold the lock here. On success it sets both the future and the cache. On
     * failure only the future is set, so a later get throws ExecutionException.
     */
    private fun innerUpload() {
        future = FutureTaskWrapper()
        runBlocking {
            ApiManager.callApi(Client.getApplicationContext(), HostManager.getNorlatixBaseUrl()) { api: UploadApi ->
                api.upload(getDeviceParams())
            }.handleSuccess { result ->
                XmpLog.d(TAG, "upload device success")
                future!!.set(result.deviceId)
                deviceIdCache = result.deviceId
            }.handleError { _, _, e ->
                XmpLog.d(TAG, "upload device failed ", e)
                future!!.setException(e)
            }
        }
    }

    /**
     * Returns true once an id is cached. Trace: on the first call the future is null, so it
     * uploads; if that fails it returns false without retrying. On a later call the stored failure
     * throws again, so it uploads once more and waits for that result.
     */
    fun checkDeviceId(): Boolean {
        synchronized(lock) {
            XmpLog.d(
                TAG,
                "check DeviceId isNotEmpty: " + (deviceIdCache.isNotEmpty()) + " future is null " + (future == null)
            )
            if (deviceIdCache.isNotEmpty()) {
                return true
            }
            val first = future == null
            if (first) {
                innerUpload()
            }
            return try {
                // A null future yields "" and so false; the wait is capped at ten seconds.
                val deviceId = future?.get(10, TimeUnit.SECONDS) ?: ""
                deviceIdCache = deviceId
                deviceId.isNotEmpty()
            } catch (ex: ExecutionException) {
                if (first) {
                    // 第一次发起,不再重试
                    false
                } else {
                    innerUpload()
                    try {
                        val deviceId = future?.get(10, TimeUnit.SECONDS) ?: ""
                        deviceIdCache = deviceId
                        deviceId.isNotEmpty()
                    } catch (retryEx: Exception) {
                        XmpLog.d(TAG, "retry check device id failed", retryEx)
                        false
                    }
                }
            } catch (ex: InterruptedException) {
                XmpLog.d(TAG, "check device id failed", ex)
                false
            } catch (ex: TimeoutException) {
                XmpLog.d(TAG, "check device id failed", ex)
                false
            }
        }
    }

    /**
     * The log line reads the fields before the lock is taken.
     */
    fun uploadDeviceInfo() {
        XmpLog.d(
            TAG,
            "upload DeviceId isNotEmpty: " + (deviceIdCache.isNotEmpty()) + " future is null " + (future == null)
        )
        synchronized(lock) {
            // Waits on a pending future first; all three failures only log. A new upload starts
            // only if the id is still empty.
            if (deviceIdCache.isEmpty()) {
                if (future != null) {
                    try {
                        val deviceId = future!!.get(10, TimeUnit.SECONDS)
                        deviceIdCache = deviceId
                    } catch (ex: ExecutionException) {
                        XmpLog.d(TAG, "last upload failed")
                    } catch (ex: InterruptedException) {
                        XmpLog.d(TAG, "last upload failed")
                    } catch (ex: TimeoutException) {
                        XmpLog.d(TAG, "last upload failed")
                    }
                    if (deviceIdCache.isNotEmpty()) {
                        return
                    }
                }
                innerUpload()
            }
        }
    }

    companion object {
        private const val TAG = "DeviceManager"
        @Volatile
        private var instance: DeviceManager? = null
        fun get(): DeviceManager {
            if (instance == null) {
                synchronized(DeviceManager::class.java) {
                    if (instance == null) {
                        instance = DeviceManager()
                    }
                }
            }
            return instance!!
        }
    }
}
