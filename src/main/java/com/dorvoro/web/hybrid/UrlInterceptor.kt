package com.dorvoro.web.hybrid

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Rewrites each URL that the SDK's web container opens, interceptors in the order registered;
 * one interceptor of a class at a time (a later one replaces it).
 */
abstract class UrlInterceptor {

    abstract fun intercept(url: String): String

    companion object {
        private val interceptors = CopyOnWriteArrayList<UrlInterceptor>()

        @JvmStatic
        fun register(interceptor: UrlInterceptor) {
            interceptors.removeAll { it.javaClass == interceptor.javaClass }
            interceptors.add(interceptor)
        }

        @JvmStatic
        fun process(url: String): String = interceptors.fold(url) { current, interceptor -> interceptor.intercept(current) }
    }
}
