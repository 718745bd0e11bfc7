package com.norlatix.operation.api;

import com.norlatix.common.http.NorlatixResponse;
import com.xiaomi.jr.http.JSONConverter;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Sends processId and entrance as form fields and reads the reply as a NorlatixResponse.
 */
public interface Api {
    @JSONConverter
    @FormUrlEncoded
    @POST("/api/pwdFreePayment/open")
    public Call<NorlatixResponse> pwdFreePayment(@Field("processId") String processId,
                                              @Field("entrance") String entrance);
}
