package com.xiaomi.mirec.net;

import io.reactivex.k_2;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The leading slash resolves the path from the host root, dropping any path in the base URL.
 */
public interface StatService {

    @FormUrlEncoded
    @POST("/stayTime/record")
    k_2<String> statPageTime(@Field("append") String append);

}
