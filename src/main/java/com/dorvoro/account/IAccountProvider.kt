package com.dorvoro.account

import android.accounts.Account
import android.accounts.AccountManagerCallback
import android.os.Bundle
import android.os.Handler
import android.content.Context

/**
 * The host app's account system, as the SDK uses it: the signed-in account and its service
 * tokens.
 */
interface IAccountProvider {
    val account: Account?

    val isUseSystem: Boolean

    fun getServiceToken(context: Context, serviceId: String): IServiceTokenFuture

    fun invalidateServiceToken(serviceTokenResult: IServiceTokenResult)

    fun addAccount(sid: String?, options: Bundle?, callback: AccountManagerCallback<Bundle>?, handler: Handler?)
}
