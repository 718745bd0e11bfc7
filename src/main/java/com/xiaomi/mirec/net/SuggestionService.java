/*
 * Declares one GET that fetches hot search suggestions as a ModeBase list of SuggestionItem,
 * taking size and offset as query values.
 */
package com.xiaomi.mirec.net;

import com.xiaomi.mirec.model.ModeBase;
import com.xiaomi.mirec.model.SuggestionItem;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SuggestionService {

    @GET("api/v1/search/hot")
    Observable<ModeBase<List<SuggestionItem>>> getSuggestion(@Query(value = "size") int size,
                                                      @Query(value = "offse") int offset);

}
