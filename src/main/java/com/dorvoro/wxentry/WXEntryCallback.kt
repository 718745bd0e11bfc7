/*
 * Listener contract for WeChat entry events, with an event type and its data as a Bundle.
 */
package com.dorvoro.wxentry

import android.os.Bundle

interface WXEntryCallback {
    fun onRequest(type: Int, data: Bundle)
    fun onResponse(type: Int, data: Bundle)
}
