package com.dorvoro.counter.api

import com.dorvoro.counter.data.PayResponse
import com.dorvoro.counter.data.TradeStatusResponse
import com.norlatix.network.internal.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The wallet counter's trade: pay it with the fields of the chosen pay type (password, SMS code,
 * CVV...), then poll its status at the charge query URL that the order carries.
 */
interface CounterApi {
    @FormUrlEncoded
    @Headers("Client-control:needLogin;needEncrypt;needDeviceId")
    @POST("api/trade/pay")
    suspend fun doTrade(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): PayResponse

    @GET
    @Headers("Client-control:needLogin")
    suspend fun queryTradeStatus(@Url url: String): TradeStatusResponse

    @FormUrlEncoded
    @Headers("Client-control:needLogin;needEncrypt;needDeviceId")
    @POST("api/captcha/sms/send")
    suspend fun sendSmsCaptcha(@Field("processId") processId: String): BaseResponse
}
