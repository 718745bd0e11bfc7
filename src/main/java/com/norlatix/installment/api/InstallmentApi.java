/*
 * Declares the Retrofit form-POST endpoints of the installment flow: agreement lookup, reporting
 * the chosen pay type and term, retain info, and order creation. Each method only builds a Call,
 * so nothing is sent until the caller executes or enqueues it. All four requests carry the same
 * processId field, which ties them to one installment process. The other three calls are annotated
 * with JSONConverter.
 */
package com.norlatix.installment.api;

import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.installment.data.InstallmentAgreement;
import com.norlatix.installment.data.InstallmentOrderInfo;
import com.norlatix.installment.data.RetainInfo;
import com.xiaomi.jr.http.JSONConverter;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Internal api for installment.
 */
public interface InstallmentApi {
    /**
     * Asks for agreements for one bank card binding and a given installment count. installNum goes
     * into the form body as the decimal text of the int.
     */
    @FormUrlEncoded
    @JSONConverter
    @POST("api/credit/installment/agreements")
    Call<InstallmentAgreement> fetchAgreement(
            @Field("processId") String processId,
            @Field("bankId") String bankId,
            @Field("bindId") String bindId,
            @Field("installNum") int installNum);

    /**
     * Reports the chosen pay type and term. Unlike the other calls, this one has no JSONConverter
     * and its result is read as a plain NorlatixResponse.
     */
    @FormUrlEncoded
    @POST("api/credit/installment/upload")
    Call<NorlatixResponse> uploadInstallment(
            @Field("payType") String payType,
            @Field("term") int term,
            @Field("processId") String processId,
            @Field("bankId") String bankId,
            @Field("bindId") String bindId,
            @Field("couponId") String couponId);

    /**
     * Needs only the process id. The server answers with the retain info for that process.
     */
    @FormUrlEncoded
    @JSONConverter
    @POST("api/credit/installment/queryRetainInfo")
    Call<RetainInfo> queryRetainInfo(@Field("processId") String processId);

    /**
     * Creates the installment order. The annotation order differs from the other calls, but
     * Retrofit does not depend on it. supportIncreaseAmt is sent as the text "true" or "false".
     */
    @JSONConverter
    @FormUrlEncoded
    @POST("api/credit/installment/create")
    Call<InstallmentOrderInfo> createInstallmentOrder(@Field("processId") String processId,
                                                      @Field("order") String order,
                                                      @Field("ip") String ip,
                                                      @Field("mac") String mac,
                                                      @Field("supportIncreaseAmt") boolean supportIncreaseAmt);
}
