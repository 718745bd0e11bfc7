/*
 * Retrofit endpoint that posts a por string as a form-encoded field to a caller-supplied URL and
 * expects an ApiResponse without data.
 */
package com.xiaomi.jr.antifraud;

import com.xiaomi.jr.http.model.ApiResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AntiFraudApi {
    @FormUrlEncoded
    @POST
    Call<ApiResponse<Void>> reportPorData(@Url String url, @Field("por") String porString);
}
