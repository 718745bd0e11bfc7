/*
 * Retrofit declarations for three form-encoded POST endpoints under /eid, each sending the
 * Client-control:noEncrypt header. Every field is passed as a plain String.
 */
package com.norlatix.idnfc.api;

import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.idnfc.data.ProcessData;
import com.norlatix.idnfc.data.YunDecodeData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface NfcApi {

    /**
     * Takes processId, reqId and pass, and returns the body as YunDecodeData.
     */
    @Headers("Client-control:noEncrypt")
    @FormUrlEncoded
    @POST("/eid/yunDecoderSDK")
    Call<YunDecodeData> yunDecoder(@Field("processId") String processId,
                                   @Field("reqId") String reqId,
                                   @Field("pass") String pass);

    /**
     * Takes logId, carrierSn and timeStamp, and returns the body as ProcessData.
     */
    @Headers("Client-control:noEncrypt")
    @FormUrlEncoded
    @POST("/eid/queryPermissionSDK")
    Call<ProcessData> getProcessId(@Field("logId") String logId,
                                   @Field("carrierSn") String carrierSn,
                                   @Field("timeStamp") String timeStamp);

    /**
     * Posts one data field and reads back only the common NorlatixResponse.
     */
    @Headers("Client-control:noEncrypt")
    @FormUrlEncoded
    @POST("/eid/dotSDK")
    Call<NorlatixResponse> doDot(@Field("data") String data);

}
