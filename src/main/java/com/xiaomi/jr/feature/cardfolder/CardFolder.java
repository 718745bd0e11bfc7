/*
 * Lets a hybrid web page ask for a card's details by URL and get back the card's secret key.
 * getCardDetail builds request parameters from the page context and enqueues an asynchronous call.
 * It returns an empty response at once, and the real answer reaches the page later through
 * FeatureResponder from the callback. The callback decrypts the key with the key held in the same
 * parameters object, so the request and the decryption must come from one create call.
 */
package com.xiaomi.jr.feature.cardfolder;

import com.google.gson.annotations.SerializedName;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;

import cardapi.CardRequestFactory;
import cardapi.CardService;

import com.xiaomi.jr.http.model.ApiResponse;

import crypto.CipherUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Feature("CardFolder")
public class CardFolder extends BaseFeature {

    /**
     * Reply shape sent back to the page; Gson writes the field under the name
     * "encryptedSecretKey", and the callback stores the decrypted value in it.
     */
    private static class CardDetail {
        @SerializedName("encryptedSecretKey")
        String encryptedSecretKey;
    }

    @Action(paramClazz = String.class)
    public HybridResponse getCardDetail(final HybridContext<String> context) {
        AppMethodBeat.enter(9265);
        String url = context.getData();
        // The signed-in user's card session: its token for the request and its key for the card.
        final CardRequestFactory.CardRequestParams key = CardRequestFactory.create(FeatureResponder.getContext(context));
        // The page's URL goes into the request unchanged, next to the request part of the
        // parameters; enqueue runs the call asynchronously, so the callback fires after this
        // method has returned.
        CardService.getInstance().getCardDetail(key.request, url).enqueue(
                new Callback<ApiResponse<carddata.CardDetail>>() {

                    @Override
                    public void onResponse(Call<ApiResponse<carddata.CardDetail>> call, Response<ApiResponse<carddata.CardDetail>> response) {
                        AppMethodBeat.enter(9219);
                        ApiResponse<carddata.CardDetail> resp = response.body();
                        // A null body or an unsuccessful ApiResponse gets the same generic message
                        // as an outright network failure, so the page cannot tell the two apart.
                        if (resp != null && resp.isSuccess()) {
                            carddata.CardDetail data = resp.getData();
                            com.xiaomi.jr.feature.cardfolder.CardFolder.CardDetail cardDetail = new com.xiaomi.jr.feature.cardfolder.CardFolder.CardDetail();
                            // the secret key is returned encrypted and decrypted with the locally held key
                            cardDetail.encryptedSecretKey = CipherUtil.decrypt(data.encryptedSecretKey, key.key);
                            FeatureResponder.respond(context, new HybridResponse(cardDetail));
                        } else {
                            FeatureResponder.respond(context, new HybridResponse(200, "network is not available"));
                        }
                        AppMethodBeat.exit(9219);
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<carddata.CardDetail>> call, Throwable throwable) {
                        AppMethodBeat.enter(9228);
                        FeatureResponder.respond(context, new HybridResponse(200, "network is not available"));
                        AppMethodBeat.exit(9228);
                    }
                }
        );
        // EMPTY only acknowledges the call; each branch of the callback responds exactly once.
        HybridResponse result = HybridResponse.EMPTY;
        AppMethodBeat.exit(9265);
        return result;
    }
}
