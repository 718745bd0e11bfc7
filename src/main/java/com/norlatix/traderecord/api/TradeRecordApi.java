/*
 * Retrofit service interface declaring four POST endpoints for trade records: a list filtered by
 * an arbitrary field map, one record's detail, the list of trade types, and revoking a transfer.
 */
package com.norlatix.traderecord.api;

import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.traderecord.data.TradeRecord;
import com.norlatix.traderecord.data.TradeRecordDetail;
import com.norlatix.traderecord.data.TradeType;
import com.xiaomi.jr.http.JSONConverter;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TradeRecordApi {
    @JSONConverter
    @FormUrlEncoded
    @POST("api/trans/record/v2/detail")
    Call<TradeRecordDetail> geTradeRecordDetail(@Field("tradeId") String tradeId, @Field("tradeType") String tradeType);

    /**
     * Map entries are sent as form fields exactly as given; this interface does not fix the keys.
     */
    @JSONConverter
    @FormUrlEncoded
    @POST("api/trans/record/v2/list")
    Call<TradeRecord> getTradeRecord(@FieldMap Map<String, Object> map);

    @JSONConverter
    @POST("api/trans/record/type/list")
    Call<TradeType> getTradeType();

    @FormUrlEncoded
    @POST("api/transfer/revoke")
    Call<NorlatixResponse> revokeOrder(@Field("tradeId") String tradeId, @Field("tradeType") String tradeType);
}
