/*
 * Retrofit service with two form-encoded POSTs: getDeviceId sends each map entry as a field and
 * parses a DeviceResponse, while startProcess sends a single processType field.
 */
package com.xiaomi.jr.norlatix.common.http;

import java.util.Map;

import net.welrolor.DeviceResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NorlatixApi {

    @FormUrlEncoded
    @POST("api/device")
    Call<DeviceResponse> getDeviceId(@FieldMap() Map<String, String> params);

    @POST("api/process/start")
    @FormUrlEncoded
    Call<Object> startProcess(@Field("processType") String processType);

}
