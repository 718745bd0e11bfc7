/*
 * Saves cookies from responses through the cache and persistor handed to PersistentCookieJar, but
 * sends none: loadForRequest always returns an empty list.
 */
package com.norlatix.network.data

import android.content.Context
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.CookieCache
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * 默认实现，保存传进来的Cookies，但请求时不加载任何Cookie
 */
class DefaultCookieJar : PersistentCookieJar {
    /**
     * Keeps cookies in a SetCookieCache in memory and persists them to SharedPreferences for the
     * given context.
     */
    constructor(context: Context) : super(SetCookieCache(), SharedPrefsCookiePersistor(context))
    constructor(cache: CookieCache, persistor: CookiePersistor) : super(cache, persistor)
    /**
     * Ignores the URL and any stored cookies, so no request carries a cookie.
     */
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        return ArrayList()
    }
}
