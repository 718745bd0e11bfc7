/*
 * Declares a Retrofit service for a cashier trade flow: form-encoded POSTs create a trade, run a
 * trial pricing of a chosen pay type and fee, and submit a payment, while GETs fetch a trade
 * result from a URL given at call time. Each operation comes in two forms. The plain one sends a
 * userId field and the "Client-control:needLogin" header. The "Na" one omits both. Relative paths
 * such as "api/v5/trade/pay" resolve against the base URL of whichever Retrofit instance builds
 * the service. A result query's URL may be absolute and then replaces that base.
 */
package com.dorvoro.ucashier.network

import com.dorvoro.ucashier.data.PayResponse
import com.dorvoro.ucashier.data.QueryTradeResponse
import com.dorvoro.ucashier.data.TradeInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Every method is a suspend function that returns the parsed body. For such methods Retrofit
 * throws an HttpException on a non-2xx reply rather than returning a value. The Int and Long
 * fields such as payType, chargeType and payFee are sent in their decimal string form. Because the
 * parameters are non-null, an empty string still goes out as an empty field. Only the logged-in
 * pay sends isAutoSplit. queryTradeResult repeats the Client-control name, so the request carries
 * both needLogin and skipAll, while queryTradeResultNa carries skipAll alone.
 */
interface UCashierApi {

    /**
     * param 1: userId
     * param 2: order
     * param 3: supportPayTypes
     */
    @POST("api/v5/trade/create")
    @Headers("Client-control:needLogin")
    @FormUrlEncoded
    suspend fun createTrade(@Field("userId") userId: String,
                            @Field("order") order: String,
                            @Field("supportPayTypes") supportPayTypes: String): TradeInfo


    /**
     * param 1: order
     * param 2: supportPayTypes
     */
    @POST("api/v5/trade/create")
    @FormUrlEncoded
    suspend fun createTradeNa(@Field("order") order: String,
                              @Field("supportPayTypes") supportPayTypes: String): TradeInfo

    /**
     * param 1: userId
     * param 2: order
     * param 3: supportPayTypes
     * param 4: payType
     * param 5: chargeType
     * param 6: payFee
     */
    @Headers("Client-control:needLogin")
    @POST("api/v5/trade/trial")
    @FormUrlEncoded
    suspend fun trialTrade(@Field("userId") userId: String,
                           @Field("order") order: String,
                           @Field("supportPayTypes") supportPayTypes: String,
                           @Field("payType") payType: Int,
                           @Field("chargeType") chargeType: Int,
                           @Field("payFee") payFee: Long): TradeInfo


    /**
     * param 1: order
     * param 2: supportPayTypes
     * param 3: payType
     * param 4: chargeType
     * param 5: payFee
     */
    @POST("api/v5/trade/trial")
    @FormUrlEncoded
    suspend fun trialTradeNa(@Field("order") order: String,
                             @Field("supportPayTypes") supportPayTypes: String,
                             @Field("payType") payType: Int,
                             @Field("chargeType") chargeType: Int,
                             @Field("payFee") payFee: Long): TradeInfo

    /**
     * param 1: userId
     * param 2: chargeType
     * param 3: alipayVersionName
     * param 4: tradeId
     * param 5: payType
     * param 6: deviceId
     * param 7: bindId
     * param 8: ebankEnAbbr
     * param 9: payFee
     * param 10: alipayFqNum
     * param 11: xiaomiFqNum
     * param 12: couponId
     * param 13: creditCardFqNum
     * param 14: creditCardBank
     * param 15: isAutoSplit
     */
    @POST("api/v5/trade/pay")
    @FormUrlEncoded
    @Headers("Client-control:needLogin")
    suspend fun pay(@Field("userId") userId: String,
                    @Field("chargeType") chargeType: Int,
                    @Field("alipayVersion") alipayVersionName: String,
                    @Field("tradeId") tradeId: String,
                    @Field("payType") payType: Int,
                    @Field("deviceId") deviceId: String,
                    @Field("bindId") bindId: String,
                    @Field("ebankEnAbbr") ebankEnAbbr: String,
                    @Field("payFee") payFee: Long,
                    @Field("alipayFqNum") aliFqNum: String,
                    @Field("xiaomiFqNum") xmFqNum: String,
                    @Field("couponId") couponId: String,
                    @Field("creditCardFqNum") creditCardFqNum: String,
                    @Field("creditCardBank") installmentPayBank: String,
                    @Field("isAutoSplit") isAutoSplit: String
    ): PayResponse

    /**
     * param 1: chargeType
     * param 2: alipayVersionName
     * param 3: tradeId
     * param 4: payType
     * param 5: deviceId
     * param 6: bindId
     * param 7: ebankEnAbbr
     * param 8: payFee
     * param 9: alipayFqNum
     * param 10: xiaomiFqNum
     * param 11: couponId
     * param 12: creditCardFqNum
     * param 13: creditCardBank
     */
    @POST("api/v5/trade/pay")
    @FormUrlEncoded
    suspend fun payNa(@Field("chargeType") chargeType: Int,
                      @Field("alipayVersion") alipayVersionName: String,
                      @Field("tradeId") tradeId: String,
                      @Field("payType") payType: Int,
                      @Field("deviceId") deviceId: String,
                      @Field("bindId") bindId: String,
                      @Field("ebankEnAbbr") ebankEnAbbr: String,
                      @Field("payFee") payFee: Long,
                      @Field("alipayFqNum") aliFqNum: String,
                      @Field("xiaomiFqNum") xmFqNum: String,
                      @Field("couponId") couponId: String,
                      @Field("creditCardFqNum") creditCardFqNum: String,
                      @Field("creditCardBank") installmentPayBank: String
    ): PayResponse

    /**
     * param 1: url
     */
    @GET
    @Headers("Client-control:needLogin", "Client-control:skipAll")
    suspend fun queryTradeResult(@Url url: String): QueryTradeResponse

    /**
     * param 1: url
     */
    @GET
    @Headers("Client-control:skipAll")
    suspend fun queryTradeResultNa(@Url url: String): QueryTradeResponse
}
