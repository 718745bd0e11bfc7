/*
 * Declares the Retrofit calls for recommendation reporting. Session and feedback are form-encoded
 * POSTs with one field each, click history is a GET with five query parameters, and every call
 * returns the reply body as a String.
 */
package com.xiaomi.mirec.net;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RecommendService {
    /**
     * @param s 上报的数据
     */
    @FormUrlEncoded
    @POST("action/session")
    Observable<String> sendSession(@Field("session_actions") String s);

    @FormUrlEncoded
    @POST("user_action/add")
    Observable<String> sendFeedBack(@Field("data") String s);

    @GET("history/add")
    Observable<String> sendClickHistory(@Query("id") String id, @Query("appname") String appname,
                                 @Query("data") String data, @Query("historyKeepNum") int historyKeepNum,
                                 @Query("historyType") String historyType);

}
