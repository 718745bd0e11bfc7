/*
 * Retrofit endpoints against a caller-supplied URL: a GET that fetches agreement update info and a
 * POST that confirms the agreement and carries no response data.
 */
package com.xiaomi.jr.agreement.api;

import app.agreement.AgreementUpdateInfo;

import com.xiaomi.jr.http.model.ApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MifiAgreementApi {
    @GET
    Call<ApiResponse<AgreementUpdateInfo>> getAgreementUpdateInfo(@Url String host);

    @POST
    Call<ApiResponse<Void>> postAgreementConfirm(@Url String host);
}
