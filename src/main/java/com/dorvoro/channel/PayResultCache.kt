/*
 * Keeps payment results in a process-wide map keyed by caller string. Each result is stored as a
 * Bundle with errcode, errDesc and result. Entries stay until removeResult is called, and caching
 * the same key again replaces the earlier result.
 */
package com.dorvoro.channel

import android.os.Bundle

import java.util.concurrent.ConcurrentHashMap

/**
 * 线程安全
 * 用于通知支付结果
 */
object PayResultCache {

    private val sCache: MutableMap<String, Bundle> = ConcurrentHashMap<String, Bundle>()


    private fun makeResult(code: Int, message: String, result: String?): Bundle {
        val bundle = Bundle()
        bundle.putInt("errcode", code)
        bundle.putString("errDesc", message)
        bundle.putString("result", result)
        return bundle
    }

    fun cacheResult(key: String, code: Int, message: String, result: String?) {
        sCache[key] = makeResult(code, message, result)
    }

    fun getResult(key: String): Bundle? {
        return sCache[key]
    }

    fun removeResult(key: String) {
        sCache.remove(key)
    }
}
