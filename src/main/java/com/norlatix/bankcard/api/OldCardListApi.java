/*
 * Retrofit declarations of three form-encoded POST endpoints for bank cards. They list bound cards
 * by a cplc value, load services for a card given its type, bank name and tail number, and unbind
 * a card by process and bind id. Each returns a Call that the caller must enqueue or execute.
 */
package com.norlatix.bankcard.api;

import com.norlatix.bankcard.data.BankServiceInfo;
import com.norlatix.bankcard.data.BoundBankCardInfo;
import com.norlatix.common.http.NorlatixResponse;
import com.xiaomi.jr.http.JSONConverter;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OldCardListApi {
    @JSONConverter
    @FormUrlEncoded
    @POST("api/bankcard/list/fast")
    Call<BoundBankCardInfo> fetchBoundBankCard(@Field("cplc") String cplcNum);

    @JSONConverter
    @FormUrlEncoded
    @POST(
            "api/bankcard/service"
    )
    retrofit2.Call<BankServiceInfo> loadBankService(@Field("cardType") int cardType, @Field("bankName") String bankName, @Field("tailNo") String tailNo);

    @FormUrlEncoded
    @POST("api/bankcard/unbind")
    retrofit2.Call<NorlatixResponse> unbindBankCard(@Field("processId")String processId, @Field("bindId")String bindId);
}
