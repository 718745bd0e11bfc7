/*
 * Holds the app id that WXEntryActivity uses and a map of listeners keyed by WxEntryKey. Callers
 * register before a WeChat action and unregister afterwards. dispatchResponse turns each response
 * into a Bundle and sends it, together with its type, to every listener that is still reachable.
 */
package com.dorvoro.wxentry

import android.os.Bundle

import com.selrerio.apm.trace.core.AppMethodBeat
import com.tencent.mm.opensdk.modelbase.BaseResp

import java.lang.ref.WeakReference
import java.util.HashMap

object WxEntryCallbackRegistry {
    /**
     * Weak references keep the registry from holding callbacks alive. Entries whose callback has
     * been collected stay in the map until unregisterCallback removes them.
     */
    private val callbacks = HashMap<WxEntryKey, WeakReference<WXEntryCallback>>()
    var appId: String = ""
        set(value) {
            AppMethodBeat.x(89458)
            field = value
            AppMethodBeat.B(89458)
        }

    init {
        AppMethodBeat.x(89517)
        AppMethodBeat.B(89517)
    }

    fun registerCallback(key: WxEntryKey, callback: WXEntryCallback) {
        AppMethodBeat.x(89485)
        // Registering again with an equal key replaces the earlier callback.
        callbacks[key] = WeakReference(callback)
        AppMethodBeat.B(89485)
    }

    fun unregisterCallback(key: WxEntryKey) {
        AppMethodBeat.x(89491)
        callbacks.remove(key)
        AppMethodBeat.B(89491)
    }

    fun dispatchResponse(resp: BaseResp) {
        AppMethodBeat.x(89479)
        // One Bundle is shared by all callbacks, so a change made by one callback is visible to
        // those that run after it.
        val data = Bundle().also { resp.toBundle(it) }
        // HashMap gives no fixed order, so callbacks must not depend on which one runs first.
        for (entry in callbacks.values) {
            entry.get()?.onResponse(resp.type, data)
        }
        AppMethodBeat.B(89479)
    }
}
