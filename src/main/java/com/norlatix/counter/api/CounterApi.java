/*
 * Declares the Retrofit endpoints the payment counter calls, each a form-encoded POST whose form
 * fields are named by their annotations. The query methods send a processId plus one or two
 * identifiers and return a typed response. The pay, withdraw, recharge and transfer calls take a
 * free field map and all return TradeResponse. No method runs a request: each only builds a Call
 * that the caller must execute or enqueue.
 */
package com.norlatix.counter.api;

import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.counter.data.CounterOrderInfo;
import com.norlatix.counter.data.IncreaseDialogInfo;
import com.norlatix.counter.model.ResultPromotion;
import com.norlatix.counter.model.UserRetentionInfo;
import com.xiaomi.jr.http.JSONConverter;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CounterApi {

    @FormUrlEncoded
    @POST("api/trade/queryRetainInfo")
    Call<UserRetentionInfo> queryUserRetentionInfo(@Field("processId") String processId);

    @JSONConverter
    @POST("api/v4/trade/create")
    @FormUrlEncoded
    Call<CounterOrderInfo> createTradeOrder(@Field("processId") String processId,
                                    @Field("order") String orderInfo,
                                    @Field("tradeVersion") int version,
                                    @Field("fingerBindId") String fingerBindId,
                                    @Field("ip") String ip,
                                    @Field("mac") String mac);
    @JSONConverter
    @POST("api/v4/trade/qrpay")
    @FormUrlEncoded
    Call<CounterOrderInfo> createQrTradeOrder(@Field("processId") String processId,
                                              @Field("qrPayUrl") String qrPayUrl,
                                                @Field("tradeVersion") int version,
                                                @Field("ip") String ip,
                                                @Field("mac") String mac);


    @JSONConverter
    @POST("api/trade/pay/query")
    @FormUrlEncoded
    Call<TradeStatus> queryTradeStatus(@Field("processId") String processId,@Field("tradeId") String tradeId, @Field("fingerBindId") String fingerBindId, @Field("preSwitch") Boolean preSwitch);

    @JSONConverter
    @POST("/api/pwdFreePayment/open")
    @FormUrlEncoded
    Call<NorlatixResponse> pwdFreePayment(@Field("processId") String processId, @Field("entrance") String entrance);

    @POST("api/trade/pay")
    @FormUrlEncoded
    Call<TradeResponse> doTradePay(@FieldMap Map<String, Object> data);

    @POST("api/withdraw/pay")
    @FormUrlEncoded
    Call<TradeResponse> doWithdraw(@FieldMap Map<String, Object> data);

    @JSONConverter
    @POST("api/trade/activity/entry")
    @FormUrlEncoded
    Call<ResultPromotion> queryPromotion(@Field("processId") String processId);

    @JSONConverter
    @POST("api/trade/pay/queryRetain")
    @FormUrlEncoded
    Call<IncreaseDialogInfo> queryPayRetain(@Field("processId") String processId,
                                            @Field("tradeId") String tradeId);

    @JSONConverter
    @POST("api/mijin/term/apply")
    @FormUrlEncoded
    Call<QueryTermInfo> queryTermInfo(@Field("processId") String processId,
                                      @Field("term") int term);

    @FormUrlEncoded
    @POST("api/charge/pay")
    Call<TradeResponse> doRecharge(@FieldMap Map<String, Object> data);

    @JSONConverter
    @POST("api/charge/pay/query")
    @FormUrlEncoded
    Call<ChargeStatus> queryChargeStatus(@Field("processId") String processId,
                                         @Field("chargeId") String chargeId);

    @JSONConverter
    @POST("api/transfer/query")
    @FormUrlEncoded
    Call<TransferStatus> queryTransferStatus(@Field("processId") String processId,
                                             @Field("transferId") String transferId);

    @POST("api/transfer/pay")
    @FormUrlEncoded
    Call<TradeResponse> doTransfer(@FieldMap Map<String, Object> data);

}
