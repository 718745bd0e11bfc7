package com.dorvoro.register.function

import android.content.Context

/**
 * UnionPay helper registered by the e-bank channel: the bank apps that can pay directly.
 */
interface IUPayUtil {
    @Throws(InterruptedException::class)
    fun getDirectApps(context: Context): List<String>?
}
