/*
 * Declares Retrofit form-encoded POST calls for the payment-code flow: creating a code, querying
 * its context, sending an SMS captcha, paying by captcha or by password, and querying the trade
 * result. Each method returns an unexecuted Call, which the caller must run.
 */
package com.norlatix.codepay.api;

import com.norlatix.codepay.data.DoPayResult;
import com.norlatix.codepay.data.PayCode;
import com.norlatix.codepay.data.PayResult;
import com.norlatix.codepay.data.TradeResult;
import com.norlatix.common.http.NorlatixResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CodePayApi {

    @FormUrlEncoded
    @POST("api/payment/code/v3/create")
    Call<PayCode> getPayCode(@Field("oaid") String oaid, @Field("codePayUuid") String codePayUuid);

    @FormUrlEncoded
    @POST("api/payment/code/context/query")
    Call<PayResult> queryPayResult(@Field("authCode") String authCode, @Field("oaid") String oaid,
                                   @Field("codePayUuid") String codePayUuid);

    /**
     * Takes the same processId field that the doPay calls send.
     */
    @FormUrlEncoded
    @POST("api/captcha/sms/send")
    Call<NorlatixResponse> sendSmsCaptcha(@Field("processId") String processId);


    @FormUrlEncoded
    @POST("api/codePay/code/doPay")
    Call<DoPayResult> doPayBySmsCaptcha(@Field("processId") String processId,
                                        @Field("smsCaptcha") String smsCaptcha);

    /**
     * Shares the doPay path with doPayBySmsCaptcha but sends password fields instead of a captcha;
     * the int and boolean fields are form-encoded as their text, such as "true" or "false".
     */
    @FormUrlEncoded
    @POST("api/codePay/code/doPay")
    Call<DoPayResult> doPayByPassword(@Field("processId") String processId,

                                      @Field("authCode") String authCode,
                                      @Field("payTypeId") int payTypeId,
                                      @Field("tradeId") String tradeId,
                                      @Field("validateType") int validateType,
                                      @Field("payPass") String payPass,
                                      @Field("encrypted") boolean encrypted);


    /**
     * Looks up a trade by the same tradeId field that doPayByPassword sends.
     */
    @FormUrlEncoded
    @POST("api/codePay/code/query/result")
    Call<TradeResult> queryTradeResult(@Field("tradeId") String tradeId);
}
