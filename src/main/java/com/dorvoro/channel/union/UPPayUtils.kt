/*
 * Queries the UnionPay assist library for the list of direct apps, caching the first successful
 * answer in a shared field, and classifies secure-element status and error strings. getDirectApps
 * wraps the suspending getUnionDirectApps for blocking callers, and the other predicates compare
 * their arguments with fixed strings and combine the results.
 */
package com.dorvoro.channel.union

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.unionpay.IUnionCallback
import com.unionpay.UPPayAssistEx
import com.dorvoro.common.utils.XmpLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object UPPayUtils {
    private const val TAG = "UPPayUtils"
    /**
     * Set only from a non-null onResult bundle; once set, getUnionDirectApps returns it without
     * calling the library again.
     */
    private var sDirectApps: List<String>? = null

    // Blocks the caller for at most 300 ms while the direct apps are queried.
    fun getDirectApps(context: Context): List<String>? {
        return runBlocking {
            withTimeoutOrNull(300) {
                var result: List<String>? = null
                // The job is launched outside runBlocking's scope, so when the 300 ms timeout ends
                // the wait, the query keeps running and may still fill sDirectApps for a later
                // call.
                val job = GlobalScope.launch {
                    result = getUnionDirectApps(context)
                }
                job.join()
                result
            }
        }
    }

    suspend fun getUnionDirectApps(context: Context?): List<String>? {
        sDirectApps?.let {
            return it
        }
        val startTime = System.currentTimeMillis()
        return withContext(Dispatchers.IO) {
            var resultApps: List<String>? = null
            try {
                resultApps = withTimeout(500) {
                    async {
                        // Turns the callback into a suspension; a null bundle in onResult never
                        // resumes it, so the 500 ms timeout ends the wait.
                        return@async suspendCoroutine { emitter ->
                            UPPayAssistEx.getDirectApps(context, null, null, object : IUnionCallback {
                                override fun onError(code: String, msg: String) {
                                    XmpLog.d(TAG, "get direct apps failed code : $code ; msg : $msg")
                                    // An error resumes with null and leaves the cache empty, so
                                    // the next call queries again.
                                    emitter.resume(null)
                                }

                                override fun onResult(bundle: Bundle?) {
                                    bundle?.let {
                                        sDirectApps = it.getStringArrayList("directApps")
                                        emitter.resume(sDirectApps)
                                    }
                                }
                            })
                        }
                    }.await().also {
                        XmpLog.d(TAG, "get direct apps cost : ${System.currentTimeMillis() - startTime}")
                    }
                }
            } catch (e: Exception) {
                XmpLog.d(TAG, "get direct apps timeout")
            }
            return@withContext resultApps
        }
    }

    fun isNorlaTixAvailableOnError(seName: String?, seType: String?, errorCode: String?, errorDesc: String?): Boolean {
        // Example: with matching seName and seType and errorCode "02", this is true whatever
        // errorDesc holds.
        return isNorlaTixStatusAvailable(seName, seType) && (isIgnoreError(errorDesc) || isNoCardError(errorCode))
    }

    fun isNorlaTixStatusAvailable(seName: String?, seType: String?): Boolean {
        return TextUtils.equals(seName, "Mi Pay") && TextUtils.equals(seType, "25")
    }

    fun isIgnoreError(errorDesc: String?): Boolean {
        // The whole description must match exactly, brackets and spaces included.
        return TextUtils.equals("[ 304 ]", errorDesc) || TextUtils.equals("[ 305 ]", errorDesc) || TextUtils.equals("[ 307 ]", errorDesc) || TextUtils.equals("[ 308 ]", errorDesc)
    }

    fun isNoCardError(errorCode: String?): Boolean {
        return TextUtils.equals(errorCode, "02")
    }
}
