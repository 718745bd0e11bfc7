/*
 * Declares a Retrofit call that form-posts one text field named data to the relative path
 * v1/app/net and expects a response with no value payload.
 */
package com.xiaomi.jr.http.netopt;

import model.MiFiResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DiagnosisApi {
    @POST("v1/app/net")
    @FormUrlEncoded
    Call<MiFiResponse<Void>> reportNetworkDiagnosis(@Field("data") String str);
}
