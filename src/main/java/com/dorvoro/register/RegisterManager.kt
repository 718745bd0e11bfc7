/*
 * Keeps process-wide, replaceable references to an image loader, a UPay utility and an account
 * provider, all reached through get(). get() reads a weak reference and builds a new manager when
 * it is empty. It also keeps a strong reference, so the instance is not collected. Registering an
 * account provider also hands it to AccountManager.
 */
package com.dorvoro.register

import accountcore.AccountManager
import com.dorvoro.account.IAccountProvider
import com.dorvoro.register.function.IUPayUtil
import com.dorvoro.register.function.ImageLoader
import java.lang.ref.WeakReference

class RegisterManager private constructor() {

    private var mImageLoader: ImageLoader? = null

    private var mUPayUtil: IUPayUtil? = null

    private var mAccountProvider: IAccountProvider? = null

    /**
     * Clears only the image loader and the UPay utility. The account provider stays set here and
     * in AccountManager.
     */
    fun release() {
        mImageLoader = null
        mUPayUtil = null
    }

    fun getImageLoader() = mImageLoader

    fun getUPayUtil() = mUPayUtil


    fun registerImageLoader(imageLoader: ImageLoader?) {
        mImageLoader = imageLoader
    }

    fun unRegisterImageLoader() {
        mImageLoader = null
    }

    fun registerUPayUtil(uPayUtil: IUPayUtil?) {
        mUPayUtil = uPayUtil
    }

    fun registerAccountProvider(accountProvider: IAccountProvider?) {
        mAccountProvider = accountProvider
        AccountManager.accountProvider = accountProvider
    }

    /**
     * Clears only the local field. AccountManager keeps the provider it was given.
     */
    fun unRegisterAccountProvider() {
        mAccountProvider = null
    }

    companion object {
        /**
         * Held weakly; [sManager] keeps the manager alive for the life of the process.
         */
        private var sManagerReference: WeakReference<RegisterManager>? = null

        private var sManager: RegisterManager? = null

        /**
         * Returns the shared instance, creating it on first use.
         */
        fun get(): RegisterManager {
            val manager = sManagerReference?.get()
            return if (manager == null) {
                RegisterManager().apply {
                    sManagerReference = WeakReference(this)
                    sManager = this
                }
            } else {
                sManagerReference!!.get()!!
            }
        }
    }
}
