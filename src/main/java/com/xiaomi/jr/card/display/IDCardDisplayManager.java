/*
 * Fetches an ID card's detail from the card service and opens the display screen for it. showCard
 * builds a request session, enqueues an asynchronous detail call, and on a successful body copies
 * the returned fields into a CardSummary typed as an ID card, decrypts it with the session's key
 * and starts CardDisplayActivity through the deeplink helper. The listener is told once per call
 * whether the request succeeds, returns an unsuccessful body or fails outright, so a caller can
 * end its waiting state on any outcome.
 */
package com.xiaomi.jr.card.display;

import android.content.Context;
import android.content.Intent;

import com.xiaomi.jr.card.model.CardSummary;
import com.xiaomi.jr.deeplink.DeeplinkUtils;

import cardapi.CardRequestFactory;
import cardapi.CardService;
import carddata.CardDetail;
import com.xiaomi.jr.http.model.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class IDCardDisplayManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private final static IDCardDisplayManager instance = new IDCardDisplayManager();

    public static IDCardDisplayManager getInstance() {
        return instance;
    }

    private IDCardDisplayManager() {
    }

    public void showCard(final Context context, String credentialId, final OnDisplayCompleteListener listener) {
        // The same session supplies both the request and the key used to decrypt the reply, so the
        // two must come from one create call.
        final CardRequestFactory.CardRequestParams session = CardRequestFactory.create(context);

        CardService.getInstance().getCardDetail(session.request, credentialId).enqueue(
                new Callback<ApiResponse<CardDetail>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<CardDetail>> call,
                                           Response<ApiResponse<CardDetail>> response) {
                        ApiResponse<CardDetail> body = response.body();
                        // A null body or one not marked successful opens nothing, but still falls
                        // through to the listener below.
                        if (body != null && body.isSuccess()) {
                            CardDetail cardDetail = body.getData();

                            CardSummary credential = new CardSummary();
                            credential.credentialType = "id_card";
                            credential.credentialId = cardDetail.credentialId;
                            credential.encryptedCommentInfo = cardDetail.encryptedCommentInfo;
                            credential.encryptedSecretKey = cardDetail.encryptedSecretKey;
                            credential.imageIdList = cardDetail.imageIdList;
                            // Decryption runs before the intent is built, so the activity receives
                            // the card already decrypted with this session's key.
                            credential.decrypt(session.key);

                            Intent intent = new Intent(context, CardDisplayActivity.class);
                            intent.putExtra("key_card_info", credential);
                            DeeplinkUtils.startActivity(context, intent);
                        }

                        // Runs after the activity start on success and also on an unsuccessful
                        // body; the listener may be null.
                        if (listener != null) {
                            listener.onDisplayComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<CardDetail>> call,
                                          Throwable throwable) {
                        // Network or conversion failures end here and only notify the listener; no
                        // screen is opened.
                        if (listener != null) {
                            listener.onDisplayComplete();
                        }
                    }
                });

    }

    public interface OnDisplayCompleteListener {
        void onDisplayComplete();
    }
}
