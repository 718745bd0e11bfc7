/*
 * Retrofit interface for the app server; each method returns an RxJava Observable that makes the
 * call when subscribed. GET methods send arguments as query parameters and FormUrlEncoded POSTs
 * send them as form fields. Collections such as favourite items, doc ids and row keys go as single
 * strings the caller encodes. Most answers are wrapped in ModeBase, the atlas detail in
 * NewsModeBase, and the two video feeds in a Retrofit Response.
 */
package com.xiaomi.mirec.net;

import com.google.gson.JsonObject;
import com.xiaomi.mirec.model.AtlasDataModel;
import com.xiaomi.mirec.model.ChannelData;
import com.xiaomi.mirec.model.ItemModel;
import com.xiaomi.mirec.model.ModeBase;
import com.xiaomi.mirec.model.NewsModeBase;
import com.xiaomi.mirec.model.NormalNewsItems;
import com.xiaomi.mirec.model.VideoItems;
import com.xiaomi.mirec.model.read_history.ReadHistoryDataModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's own server: configuration, channels, favourites, read history, search suggestions,
 * reports, and the video and atlas feeds. A {@link ModeBase} status of 200 means success.
 */
public interface CommonService {

    @GET("api/v1/config/online_task")
    Observable<ModeBase<List<Integer>>> getOnlineTaskConfig();

    @GET("api/v1/config/info")
    Observable<ModeBase<JsonObject>> getConfigInfo();

    @GET("api/v1/config/sign_award")
    Observable<ModeBase<List<Integer>>> getSignAward();

    /**
     * The answer is the raw JSON object text of the device configuration.
     */
    @GET("api/v1/config/device")
    Observable<String> getDeviceConfig(@Query("type") String type);

    @GET("api/v1/config/items")
    Observable<ModeBase<List<ItemModel>>> getItems();

    /**
     * Returns the channel list and version kept on the server, the same pair that uploadChannel
     * sends.
     */
    @GET("api/v1/channel/custom")
    Observable<ModeBase<ChannelData>> getCustomChannel();

    /**
     * The form body carries the whole channel list as one JSON string plus its version number.
     */
    @FormUrlEncoded
    @POST("api/v1/channel/upload")
    Observable<ModeBase<String>> uploadChannel(@Field("channels") String channelsJson, @Field("version") int version);

    @FormUrlEncoded
    @POST("api/v1/eid/upload")
    Observable<ModeBase<String>> uploadEid(@Field("data") String json);

    /**
     * Favourite items travel as one JSON string in the data field.
     */
    @FormUrlEncoded
    @POST("api/v1/favorite/add")
    Observable<ModeBase<String>> addFavorite(@Field("data") String itemsJson);

    /**
     * Removes one favourite by doc id; deleteCollectList removes several for one device in one
     * call.
     */
    @FormUrlEncoded
    @POST("api/v1/favorite/del")
    Observable<ModeBase<String>> delFavorite(@Field("docId") String docId);

    /**
     * docIds is a single form string; how the ids are joined is up to the caller.
     */
    @FormUrlEncoded
    @POST("api/v1/favorite/delete_list")
    Observable<ModeBase<String>> deleteCollectList(@Field("deviceId") String deviceId, @Field("docIds") String docIds);

    /**
     * Sends the whole document as JSON text together with its id and time.
     */
    @FormUrlEncoded
    @POST("api/v1/history/add")
    Observable<ModeBase<String>> addReadHistory(@Field("docId") String docId, @Field("time") long time, @Field("doc") String docJson);

    /**
     * Paged by offset; the answer carries hasMore for the next page.
     */
    @GET("api/v1/history/list")
    Observable<ModeBase<ReadHistoryDataModel>> getReadHistoryList(@Query("imei") String imeiMd5, @Query("offset") int offset);

    /**
     * rowKeys is one string built from the keys of ReadHistoryModel entries.
     */
    @FormUrlEncoded
    @POST("api/v1/history/delete")
    Observable<ModeBase<String>> deleteReadHistoryList(@Field("imei") String imeiMd5, @Field("rowKeys") String rowKeys);

    /**
     * POST with no form fields or query parameters.
     */
    @POST("api/v1/history/clear")
    Observable<ModeBase<String>> clearReadHistoryList();

    /**
     * Suggestions come back as plain strings, not SuggestionItem objects.
     */
    @GET("api/v1/search/sug")
    Observable<ModeBase<List<String>>> getSugList(@Query("keyword") String keyword);

    @FormUrlEncoded
    @POST("api/v1/report")
    Observable<ModeBase<String>> report(@Field("docId") String docId, @Field("url") String url, @Field("title") String title);

    /**
     * type fills the path, so one method serves several detail kinds, e.g. type "atlas" requests
     * api/v1/atlas/detail.
     */
    @GET("api/v1/{type}/detail")
    Observable<NewsModeBase<List<AtlasDataModel>>> requestAtlasDetail(@Path("type") String type, @Query("docId") String docId,
                                                                      @Query("parameters") String parameters);

    /**
     * Wrapped in Response, so an HTTP error code arrives as a value with its headers, not as an
     * error in the Observable.
     */
    @GET("api/v1/video/feed")
    Observable<Response<NewsModeBase<List<NormalNewsItems>>>> requestVideoFeed(@Query("offset") int offset,
                                                                              @Query("parameters") String parameters,
                                                                              @Query("channel") String channel,
                                                                              @Query("session_actions") String session);

    /**
     * Same Response wrapping as requestVideoFeed, but with no offset or channel.
     */
    @GET("api/v1/video/rec")
    Observable<Response<NewsModeBase<List<VideoItems>>>> requestVideoRecFeed(@Query("parameters") String parameters,
                                                                           @Query("session_actions") String session);
}
