/*
 * Declares three form-encoded POSTs that send a string map as form fields and return the body as a
 * String; the leading slashes resolve the paths from the host root.
 */
package com.xiaomi.mirec.net;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UploadLogService {

    @FormUrlEncoded
    @POST("/log/uploadlog")
    Observable<String> uploadError(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/log/uploadlogbrief")
    Observable<String> uploadInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/log/uploadmobilexception")
    Observable<String> uploadException(@FieldMap Map<String, String> map);

}
