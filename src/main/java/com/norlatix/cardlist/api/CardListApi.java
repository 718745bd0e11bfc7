/*
 * Declares the Retrofit endpoints for the card list. One POST fetches the card list, and one
 * form-encoded POST fetches the bank services for a single card. Both responses are converted by
 * the JSONConverter-marked converter.
 */
package com.norlatix.cardlist.api;

import com.norlatix.cardlist.data.BankServiceResult;
import com.norlatix.cardlist.data.CardListResult;
import com.xiaomi.jr.http.JSONConverter;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CardListApi {

    @POST("api/bankcard/list/fast/v2")
    @JSONConverter
    Call<CardListResult> fetchCardList();

    /**
     * The four form fields come from the matching CardInfo getters in
     * OperationView.requestBankService.
     */
    @POST("api/bankcard/service")
    @FormUrlEncoded
    @JSONConverter
    Call<BankServiceResult> loadBankService(@Field("cardType") int cardType,
                                            @Field("bankName") String bankName,
                                            @Field("tailNo") String tailNo,
                                            @Field("extra") String extra);
}
