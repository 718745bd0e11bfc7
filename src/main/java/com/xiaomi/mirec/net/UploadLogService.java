package com.xiaomi.mirec.net;

import io.reactivex.k_2;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every map entry is sent as a form field. The leading slashes resolve paths from the host root of
 * the base URL, not from its path.
 */
public interface UploadLogService {

    @FormUrlEncoded
    @POST("/log/uploadlog")
    k_2<String> uploadError(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/log/uploadlogbrief")
    k_2<String> uploadInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/log/uploadmobilexception")
    k_2<String> uploadException(@FieldMap Map<String, String> map);

}
