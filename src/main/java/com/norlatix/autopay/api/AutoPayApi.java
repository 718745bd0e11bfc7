/*
 * Declares the Retrofit service for the partner auto-pay flow: four form-encoded POST calls, each
 * carrying the process id that ties them to one payment session, with JSON replies turned into the
 * response types of the data package. Listing and choosing cards use partner endpoints, while the
 * SMS and CVV2 checks share one risk endpoint and differ only in the form fields they send.
 */
package com.norlatix.autopay.api;

import com.norlatix.autopay.data.BankCardListData;
import com.norlatix.autopay.data.CheckRiskData;
import com.norlatix.autopay.data.ChooseCardData;
import com.xiaomi.jr.http.JSONConverter;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AutoPayApi {
    @JSONConverter
    @POST("api/risk/check")
    @FormUrlEncoded
    Call<CheckRiskData> checkSms(@Field("processId") String processId,
                                 @Field("smsCaptcha") String smsCaptcha);

    @JSONConverter
    @POST("api/risk/check")
    @FormUrlEncoded
    Call<CheckRiskData> checkRisk(@Field("processId") String processId,
                                  @Field("cvv2") String cvv2,
                                  @Field("validYear") String validYear,
                                  @Field("validMonth") String validMonth);

    @JSONConverter
    @POST("api/partner/bankcard/list")
    @FormUrlEncoded
    Call<BankCardListData> getBankCardList(@Field("processId") String processId,
                                           @Field("requestData") String requestData,
                                           @Field("isSupportCvv2") boolean isSupportCvv2);

    @JSONConverter
    @POST("api/partner/bankcard/choose")
    @FormUrlEncoded
    Call<ChooseCardData> chooseCard(@Field("processId") String processId,
                                    @Field("bindId") String bindId);
}
