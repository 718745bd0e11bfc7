/*
 * Retrofit call that posts the process id and charge amount as form fields to api/charge/create,
 * with the reply parsed into RechargeCreateDate through the JSONConverter annotation.
 */
package com.norlatix.recharge.api;

import com.norlatix.recharge.data.RechargeCreateDate;
import com.xiaomi.jr.http.JSONConverter;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RechargeApi {
    @FormUrlEncoded
    @JSONConverter
    @POST("api/charge/create")
    Call<RechargeCreateDate> createRecharge(
            @Field("processId") String processId,
            @Field("chargeAmount") long chargeAmount);
}
