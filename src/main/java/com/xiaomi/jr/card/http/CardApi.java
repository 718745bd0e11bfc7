/*
 * Retrofit interface for the HTTP endpoints that manage a user's stored credential cards: listing,
 * fetching one, adding, editing, deleting, marking as default, and OCR parsing of front and back
 * images, plus one module CTA query. Every method returns a Retrofit Call wrapping an ApiResponse,
 * which the caller must execute or enqueue. The int constants are result codes, with ERR_SUCCESS
 * as zero. Most calls send a token in the X-Mifi-Token header, but setDefaultCard, deleteCard and
 * queryModuleCTAInfo do not.
 */
package com.xiaomi.jr.card.http;

import carddata.CardDetail;
import carddata.ModuleCtaInfo;

import com.xiaomi.jr.card.model.CardSummary;

import com.xiaomi.jr.http.model.ApiResponse;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface CardApi {
    /**
     * Card type values; addCard and editCard take the type as a free String part, so these are not
     * enforced.
     */
    String TYPE_ID_CARD = "id_card";
    String TYPE_OTHER_CARD = "other";

    int ERR_SUCCESS = 0;

    int ERR_NOT_LOGIN = 101;
    int ERR_NOT_CURRENT_USER = 102;

    int ERR_PARAM_INVALID = 200;
    int ERR_FILE_TOO_LARGE = 201;
    int ERR_CARD_NOT_EXIST = 202;

    int ERR_INTERNAL_ERROR = 300;
    int ERR_UPDATE_FAILED = 301;

    int ERR_FDS_UPLOAD_FAILED = 401;
    int ERR_FDS_DOWNLOAD_FAILED = 402;

    int ERR_EXTERNAL_CALL_FAILED = 501;

    int ERR_AES_ENCRYPT_FAILED = 601;
    int ERR_AES_DECRYPT_FAILED = 602;

    int ERR_OCR_INTERNAL_ERROR = 4000001;
    int ERR_OCR_PARAM_INVALID = 4000004;

    int ERR_OCR_FRONT_FORMAT_INVALID = 8000001;
    int ERR_OCR_BACK_FORMAT_INVALID = 8000002;
    int ERR_OCR_FRONT_NOT_GENUINE = 8000003;
    int ERR_OCR_BACK_NOT_GENUINE = 8000004;
    int ERR_OCR_CARD_EXPIRED = 8000005;

    int ERR_IDENTITY_INFO_EMPTY = 701;

    /**
     * idList is one form field, so several ids must already be joined into a single string; status
     * is sent as its text form, true or false.
     */
    @FormUrlEncoded
    @POST("cf/app/credential/updateDefault")
    Call<ApiResponse<Boolean>> setDefaultCard(@Field("idList") String idList, @Field("status") boolean status);

    /**
     * The annotations give no part names, so front and back must be built with their own form
     * names and media types.
     */
    @Multipart
    @POST("cf/app/credential/parseCredential")
    Call<ApiResponse<String>> getOCR(@Header("X-Mifi-Token") String token, @Part MultipartBody.Part front, @Part MultipartBody.Part back);

    @GET("cf/app/credential/list")
    Call<ApiResponse<List<CardSummary>>> getCardList(@Header("X-Mifi-Token") String token);

    @GET("cf/app/credential/get")
    Call<ApiResponse<CardDetail>> getCardDetail(@Header("X-Mifi-Token") String token,@Query("id") String id);

    @GET("cf/app/credential/delete")
    Call<ApiResponse<Boolean>> deleteCard(@Query("id") String id);

    /**
     * The img list has no part name either, so each element must carry its own name when built.
     */
    @Multipart
    @POST("cf/app/credential/add")
    Call<ApiResponse<CardSummary>> addCard(@Header("X-Mifi-Token") String token,@Part("commentInfo") String commentInfo,
                                           @Part List<MultipartBody.Part> img,@Part("credentialType") String type,@Part("channel") String channel,@Part("authStatus") int authStatus);

    /**
     * Same multipart layout as addCard, plus the card id and without authStatus.
     */
    @Multipart
    @POST("cf/app/credential/edit")
    Call<ApiResponse<CardSummary>> editCard(@Header("X-Mifi-Token") String token,@Part("id") String id, @Part("commentInfo") String commentInfo,
                                            @Part List<MultipartBody.Part> img, @Part("credentialType") String type, @Part("channel") String channel);

    @GET("jr/api/v2/queryModuleCTAInfo")
    Call<ApiResponse<ModuleCtaInfo>> queryModuleCTAInfo(@Query("appId") int appId, @Query("pageId") int pageId, @Query("moduleType")String moduleType);
}
