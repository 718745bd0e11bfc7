/*
 * Adapts the Xiaomi passport XiaomiAccountManager to the app's IAccountProvider interface. The
 * manager is fetched once from the context in init, and the account, token and add-account calls
 * all go through it. Token requests come back wrapped in ServiceTokenFutureImpl. Invalidation
 * first rebuilds a library ServiceTokenResult from the app's IServiceTokenResult and then waits
 * for the outcome. isUseSystem inspects the manager's adapter by reflection.
 */
package com.dorvoro.support.account

import android.accounts.Account
import android.accounts.AccountManagerCallback
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils

import com.xiaomi.passport.accountmanager.XiaomiAccountManager
import com.xiaomi.passport.servicetoken.ServiceTokenResult
import com.dorvoro.account.IAccountProvider
import com.dorvoro.account.IServiceTokenFuture
import com.dorvoro.account.IServiceTokenResult
import com.dorvoro.common.utils.XmpLog

import java.util.concurrent.TimeUnit

/**
 * Class: AccountProviderImpl
 */
open class AccountProviderImpl(context: Context) : IAccountProvider {
    private val mAccountManager: XiaomiAccountManager
    /**
     * Copies each field of the app-side result into the library builder; the error code arrives as
     * a name and is mapped back to the enum.
     */
    private fun convert(iServiceTokenResult: IServiceTokenResult): ServiceTokenResult {
        return ServiceTokenResult.Builder(iServiceTokenResult.sid)
            .serviceToken(iServiceTokenResult.serviceToken)
            .security(iServiceTokenResult.security)
            .errorMessage(iServiceTokenResult.errorMessage)
            .errorCode(
                getErrorCodeByName(
                    iServiceTokenResult.errorCodeName ?: ""
                )
            )
            .errorStackTrace(iServiceTokenResult.errorStackTrace)
            .intent(iServiceTokenResult.intent)
            .slh(iServiceTokenResult.slh)
            .ph(iServiceTokenResult.ph)
            .cUserId(iServiceTokenResult.cUserId)
            .userId(iServiceTokenResult.userId)
            .peeked(
                iServiceTokenResult.isPeeked
            )
            .build()
    }

    /**
     * Scans the enum constants and compares names exactly; an unknown name falls back to
     * ERROR_NONE rather than throwing, unlike Enum.valueOf.
     */
    private fun getErrorCodeByName(name: String): ServiceTokenResult.ErrorCode {
        for (errorCode in ServiceTokenResult.ErrorCode.values()) {
            if (TextUtils.equals(errorCode.name, name)) {
                return errorCode
            }
        }
        return ServiceTokenResult.ErrorCode.ERROR_NONE
    }

    override val account: Account
        get() = mAccountManager.xiaomiAccount

    override fun getServiceToken(
        context: Context,
        serviceId: String
    ): IServiceTokenFuture {
        // The library future is wrapped so that callers receive IServiceTokenResult values,
        // converted only when they call get.
        return ServiceTokenFutureImpl(
            mAccountManager.getServiceToken(
                account, serviceId, null
            )
        )
    }

    override val isUseSystem: Boolean
        get() {
            try {
                // Reads the private mXiaomiAccountAdapter field; if the field is absent,
                // getDeclaredField throws NoSuchFieldException, which is caught below, so the
                // result is false.
                val xiaomiAccountAdapterField =
                    XiaomiAccountManager::class.java.getDeclaredField("mXiaomiAccountAdapter")
                    ?: return false
                xiaomiAccountAdapterField.isAccessible = true
                val currentAccountManagerName =
                    "com.xiaomi.passport.accountmanager.OwnAppXiaomiAccountManager"
                // True only when the adapter instance is of a class other than
                // OwnAppXiaomiAccountManager.
                return currentAccountManagerName != xiaomiAccountAdapterField[mAccountManager].javaClass.name
            } catch (e: Exception) {
                // Any reflection failure is logged and reported as false.
                XmpLog.d(TAG, e.message.toString(), e)
            }
            return false
        }

    override fun invalidateServiceToken(serviceTokenResult: IServiceTokenResult) {
        XmpLog.d(TAG, "invalidate serviceToken : " + serviceTokenResult.sid)
        try {
            // Converts back to the library type, then blocks for up to 30 seconds; the result is
            // only logged, not returned to the caller.
            val fakeFuture = mAccountManager.invalidateServiceToken(convert(serviceTokenResult))
            val fakeResult = fakeFuture.get(30, TimeUnit.SECONDS)
            if (fakeResult != null) {
                // Logs only whether the token fields are empty, never their values.
                XmpLog.d(TAG,
                    ("fakeResult.security is null : " + (TextUtils.isEmpty(fakeResult.security))
                            + " ; serviceToken is null : " + (TextUtils.isEmpty(fakeResult.serviceToken)))
                )
            }
        } catch (e: Exception) {
            // Timeouts and other exceptions end here after logging, so the method returns normally
            // either way.
            XmpLog.d(TAG, "invalidate serviceToken failed : " + e.message, e)
        }
    }

    override fun addAccount(
        sid: String?,
        options: Bundle?,
        callback: AccountManagerCallback<Bundle>?,
        handler: Handler?
    ) {
        // Delegates unchanged; any outcome reaches the caller only through callback, on handler if
        // one is given.
        mAccountManager.addXiaomiAccount(sid, options, callback, handler)
    }

    companion object {
        private val TAG = AccountProviderImpl::class.java.simpleName
    }

    init {
        // Every other member uses this instance, so construction needs a usable Context.
        mAccountManager = XiaomiAccountManager[context]
    }
}
