/*
 * Helpers for reading OkHttp requests and responses. The header constants are "name:value" strings
 * whose semicolon-separated flags combine the login, encryption and device-id options.
 */
package com.norlatix.network

import android.text.TextUtils
import okhttp3.Request
import okhttp3.Response

object HttpUtils {
    const val HEADER_SKIP_ALL = "Client-control:skipAll"
    const val HEADER_LOGIN = "Client-control:needLogin"
    const val HEADER_ENCRYPT = "Client-control:needEncrypt"
    const val HEADER_NEED_DEVICE = "Client-control:needDeviceId"
    const val HEADER_LOGIN_ENCRYPT = "Client-control:needLogin;needEncrypt"
    const val HEADER_LOGIN_DEVICE = "Client-control:needLogin;needDeviceId"
    const val HEADER_LOGIN_ENCRYPT_DEVICE = "Client-control:needLogin;needEncrypt;needDeviceId"

    val header: String
        get() = ""

    fun getResponseBodyAsString(response: Response): String? {
        return try {
            val source = response.body()?.source()
            // Requesting Long.MAX_VALUE buffers the whole body, and reading a clone of that buffer
            // leaves the body readable by later consumers.
            source?.request(Long.MAX_VALUE)
            val buffer = source?.buffer()
            // Returns null for a declared length of zero or a missing body, while an unknown
            // length of -1 is still read.
            if ((response.body()?.contentLength() == 0L || buffer == null)) {
                null
            } else {
                buffer.clone()?.readUtf8()
            }
        } catch (e: Exception) {
            null
        }
    }

    fun isPost(request: Request): Boolean {
        return TextUtils.equals(request.method(), "POST")
    }
}
