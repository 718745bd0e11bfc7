/*
 * Before sending a request whose ApiControl tag sets isNeedDeviceId, runs DeviceManager's
 * device-id check on the calling thread. Untagged requests, and those that don't need an id, pass
 * straight on.
 */
package com.norlatix.network.interceptors

import com.norlatix.network.data.DeviceManager
import com.norlatix.network.internal.ApiControl
import com.dorvoro.common.utils.XmpLog
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class DeviceInterceptor : Interceptor {
    companion object {
        private const val TAG = "DeviceInterceptor"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val req = chain.request()
        val control = req!!.tag(ApiControl::class.java)
        if (control != null && control!!.isNeedDeviceId) {
            XmpLog.d(TAG, "need device id")
            // This call is not wrapped in a try, so anything it throws leaves intercept and the
            // request is not sent.
            DeviceManager.get()!!.checkDeviceId()
        }
        return chain!!.proceed(req)
    }
}
