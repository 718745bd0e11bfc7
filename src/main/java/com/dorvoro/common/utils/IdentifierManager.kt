/*
 * Reads an OAID through reflection on a platform class, which is loaded once when the object is
 * first used. If the class, its instance or the method can't be obtained, the error is logged, the
 * fields stay null and getOAID returns an empty string. The first non-empty result is cached, and
 * empty results are retried on each call.
 */
package com.dorvoro.common.utils

import android.annotation.SuppressLint
import android.content.Context
import java.lang.reflect.Method

@SuppressLint("PrivateApi")
object IdentifierManager {
    private var providerClass: Class<*>? = null
    private var providerInstance: Any? = null
    private var getOAIDMethod: Method? = null
    private var oaid: String = ""

    init {
        try {
            providerClass = Class.forName("com.android.id.impl.IdProviderImpl")
            providerInstance = providerClass?.newInstance()
            getOAIDMethod = providerClass?.getMethod("getOAID", Context::class.java)
        } catch (e: Exception) {
            XmpLog.e("IdentifierManager", "reflect exception!", e)
        }
    }

    private fun invokeGetOaid(context: Context, method: Method?): String {
        if (providerInstance != null && method != null) {
            try {
                val invoke = method.invoke(providerInstance, context)
                if (invoke != null) {
                    // A result that is not a String throws ClassCastException, which the catch
                    // logs before the method returns the empty string.
                    return invoke as String
                }
            } catch (e: Exception) {
                XmpLog.e("IdentifierManager", "invoke exception!", e)
            }
        }
        return ""
    }

    fun getOAID(context: Context): String {
        if (oaid.isEmpty()) {
            oaid = invokeGetOaid(context, getOAIDMethod)
        }
        return oaid
    }

    fun isSupported(): Boolean = providerClass != null && providerInstance != null
}
