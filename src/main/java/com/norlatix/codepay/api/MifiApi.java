/*
 * Declares two Retrofit GET calls whose bodies arrive wrapped in ApiResponse: one fetches
 * installment entry data, the other the request data for a bank-card chooser page.
 */
package com.norlatix.codepay.api;

import com.xiaomi.jr.http.model.ApiResponse;

import app.payment.InstallmentEntry;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * norlatix 之外的其它 api
 */
public interface MifiApi {
    /**
     * Endpoints outside norlatix; every body arrives wrapped in ApiResponse.
     */
    @GET("v1/consumptionLoan/category/v1")
    Call<ApiResponse<InstallmentEntry>> getInstallmentEntry();

    /**
     * Query values are appended to the URL; Retrofit omits a null returnUrl or extraInfo, while
     * skipChooseCard is always sent as an int.
     */
    @GET("v1/mipay/chooseBankCard/h5")
    Call<ApiResponse<String>> getChooseBankcardRequestData(@Query("returnUrl") String returnUrl,
                                                           @Query("skipChooseCard") int skipChooseCard,
                                                           @Query("extraInfo") String extraInfo);
}
