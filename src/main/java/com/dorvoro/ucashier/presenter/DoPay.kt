/*
 * Sends a pay request for a trade through UCashierApi and hands the outcome to the presenter's
 * handlers. The API instance comes from ApiManager's shared cache or is created for the current
 * host. The request's BaseResponse, or the ErrorInfo built from a caught exception, is wrapped in
 * a Callback. That Callback then runs the success, error and finally handlers, each built with the
 * same presenter. DoPayFinishHandler runs last.
 */
package com.dorvoro.ucashier.presenter

import com.selrerio.apm.trace.core.AppMethodBeat
import com.norlatix.network.ApiManager
import com.norlatix.network.Callback
import com.norlatix.network.internal.ApiClientHolder
import com.norlatix.network.internal.BaseResponse
import com.norlatix.network.internal.ErrorInfo
import com.dorvoro.common.utils.Client
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.ucashier.data.UCashierConstants
import com.dorvoro.ucashier.network.UCashierApi
import kotlinx.coroutines.l0_2
import kotlinx.coroutines.withContext

private suspend fun doPay(
    userId: String,
    chargeType: Int,
    tradeId: String,
    payType: Int,
    deviceId: String,
    bindId: String?,
    ebankEnAbbr: String,
    payFee: Long,
    aliFqNum: String,
    xmFqNum: String,
    couponId: String,
    creditCardFqNum: String,
    creditCardFqBank: String,
    isAutoSplit: String,
    callback: UCashierPresenter
) {
    AppMethodBeat.i(33286)
    val host = UCashierConstants.getHost()
    val applicationContext = Client.getApplicationContext()
    // Any Exception from the cache lookup, client creation or request is caught and wrapped as
    // ErrorInfo, so the handler chain below still runs.
    val result: Callback<BaseResponse> = try {
        // api instances are cached per host; create and cache one when missing
        val cacheKey = host + UCashierApi::class.java.canonicalName
        val api: UCashierApi
        // If the key holds an object that is not a UCashierApi, it is replaced by a newly created
        // instance.
        if (ApiManager.sApiCache.containsKey(cacheKey) && ApiManager.sApiCache[cacheKey] is UCashierApi) {
            api = ApiManager.sApiCache[cacheKey] as UCashierApi
        } else {
            api = ApiClientHolder.Companion.getClient(applicationContext, host).create(UCashierApi::class.java)
            ApiManager.sApiCache[cacheKey] = api
        }
        val params = DoPayApiCall(
            api,
            userId,
            chargeType,
            tradeId,
            payType,
            deviceId,
            bindId,
            ebankEnAbbr,
            payFee,
            aliFqNum,
            xmFqNum,
            couponId,
            creditCardFqNum,
            creditCardFqBank,
            isAutoSplit
        )
        // The DoPayApiCall block performs the request inside withContext. Its BaseResponse becomes
        // the successful Callback.
        val response: BaseResponse = withContext(l0_2.b(), params)
        Callback(response)
    } catch (e: Exception) {
        XmpLog.d(
            "ApiManager",
            "call api error: ${e.message}", e
        )
        val info = ErrorInfo(e)
        Callback(info)
    }

    result
        .handleSuccess(DoPaySuccessHandler(callback))
        .handleError(DoPayErrorHandler(callback))
        .onFinally(DoPayFinallyHandler(callback))

    // This runs only after the handler chain has been attached, in the context returned by
    // l0_2.b().
    withContext(l0_2.b(), DoPayFinishHandler())
    AppMethodBeat.o(33286)
}
