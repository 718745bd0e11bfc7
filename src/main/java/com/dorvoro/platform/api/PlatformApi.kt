package com.dorvoro.platform.api

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The user's pay password and identity within a process: check or set the password (the fields
 * that PlatformUtils.encodePayPass fills), and read the identity the process has on file.
 */
interface PlatformApi {
    @FormUrlEncoded
    @Headers("Client-control:needLogin;needEncrypt;needDeviceId")
    @POST("api/password/check")
    suspend fun checkPassword(
        @Field("processId") processId: String,
        @FieldMap params: MutableMap<String, Any>
    ): CheckPwdResponse

    @FormUrlEncoded
    @Headers("Client-control:needLogin;needEncrypt;needDeviceId")
    @POST("api/password/set")
    suspend fun setPassword(
        @Field("processId") processId: String,
        @FieldMap params: MutableMap<String, Any>
    ): SetPwdResponse

    @FormUrlEncoded
    @Headers("Client-control:needLogin;needEncrypt;needDeviceId")
    @POST("api/identity/check")
    suspend fun checkIdentity(@Field("processId") processId: String): CheckIdentityResponse
}
