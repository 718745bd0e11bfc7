package com.dorvoro.platform.cashier.network

import com.dorvoro.platform.cashier.data.KeyResponse
import com.dorvoro.platform.cashier.data.PayRecordsResponse
import com.dorvoro.platform.cashier.data.UCashierCommonConstants
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Pay records of a trade (split payments, wire transfers): the server's public key first, then the
 * records, encrypted with a one-time AES key that is sent RSA-encrypted with that public key.
 * The Na forms are for callers without a signed-in user.
 */
internal interface UCashierCommonApi {
    @GET(UCashierCommonConstants.URL_GET_KEY)
    @Headers("Client-control:needLogin")
    suspend fun getKey(): KeyResponse

    @GET(UCashierCommonConstants.URL_GET_KEY)
    suspend fun getKeyNa(): KeyResponse

    @POST(UCashierCommonConstants.URL_QUERY_PAY_RECORDS)
    @Headers("Client-control:needLogin")
    @FormUrlEncoded
    suspend fun queryPayRecords(
        @Field(UCashierCommonConstants.KEY_QUERY_TYPE) type: String,
        @Field(UCashierCommonConstants.KEY_ASYM_KEY_ID) keyId: String,
        @Field(UCashierCommonConstants.KEY_ENCODED_KEY) encKey: String,
        @Field(UCashierCommonConstants.KEY_TRADE_ID) tradeId: String
    ): PayRecordsResponse

    @POST(UCashierCommonConstants.URL_QUERY_PAY_RECORDS)
    @FormUrlEncoded
    suspend fun queryPayRecordsNa(
        @Field(UCashierCommonConstants.KEY_QUERY_TYPE) type: String,
        @Field(UCashierCommonConstants.KEY_ASYM_KEY_ID) keyId: String,
        @Field(UCashierCommonConstants.KEY_ENCODED_KEY) encKey: String,
        @Field(UCashierCommonConstants.KEY_TRADE_ID) tradeId: String
    ): PayRecordsResponse
}
