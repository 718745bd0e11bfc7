/*
 * Retrofit service that GETs a PosPayResponse from a full URL given per call; queryNa differs from
 * query only by omitting the needLogin header.
 */
package com.dorvoro.channel.pos

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface PosPayApi {

    /**
     * 指定url查询
     */
    @GET
    @Headers("Client-control:needLogin", "Client-control:skipAll")
    suspend fun query(@Url url: String): PosPayResponse?

    /**
     * 指定url查询，不要求登录
     */
    @GET
    @Headers("Client-control:skipAll")
    suspend fun queryNa(@Url url: String): PosPayResponse?

}
