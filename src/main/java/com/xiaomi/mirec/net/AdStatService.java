/*
 * Retrofit call that posts an ad tracking payload as the form fields value, ts and nonce to
 * /track/js/v1.0.
 */
package com.xiaomi.mirec.net;

import com.google.gson.JsonObject;
import com.xiaomi.mirec.model.ModeBase;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdStatService {
    @FormUrlEncoded
    @POST("/track/js/v1.0")
    Observable<ModeBase<JsonObject>> trackAd(@Field("value") String value, @Field("ts") long ts, @Field("nonce") String nonce);
}
