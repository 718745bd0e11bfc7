/*
 * Turns the Client-control request header into an ApiControl tag and strips the header so that it
 * is not sent, which gives later interceptors their per-request switches. Without the header no
 * tag is set and the request goes on unchanged.
 */
package com.norlatix.network.interceptors

import com.norlatix.network.internal.ApiControl
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ClientControlInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val req = chain.request()
        val header = req.header("Client-control")
        if (header != null) {
            return chain.proceed(
                    req.newBuilder()
                            .tag(ApiControl::class.java, ApiControl.parse(header))
                            .removeHeader("Client-control").build()
            )
        }
        return chain.proceed(req)
    }
}
