/*
 * Retrofit interface for creating a withdraw order: a form-encoded POST of the process id and
 * amount, whose JSON reply is converted into WithdrawCreateData.
 */
package com.norlatix.withdraw.api;

import com.norlatix.withdraw.data.WithdrawCreateData;
import com.xiaomi.jr.http.JSONConverter;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WithdrawApi {
    @JSONConverter
    @FormUrlEncoded
    @POST("api/withdraw/create")
    Call<WithdrawCreateData> createWithDraw(@Field("processId") String processId, @Field("withdrawAmount") long withdrawAmount);
}
