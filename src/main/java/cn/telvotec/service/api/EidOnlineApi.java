package cn.telvotec.service.api;

import cn.telvotec.service.data.EidOnlineData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The eID service's requests for other apps: whether an app may use the eID, and the eID's
 * digital id (a QR code) for the element's serial.
 */
public interface EidOnlineApi {

    @Headers("Client-control:noEncrypt")
    @FormUrlEncoded
    @POST("/eid/queryAccessSDK")
    Call<EidOnlineData> queryAccessSDK(@Field("requestId") String requestId,
                                       @Field("appName") String appName);

    @Headers("Client-control:noEncrypt")
    @FormUrlEncoded
    @POST("/eid/queryPermissionSDK")
    Call<EidOnlineData> getQrCode(@Field("logId") String requestId,
                                  @Field("carrierSn") String carrierSn,
                                  @Field("timeStamp") String timeStamp);
}
