/*
 * Runs the card-folder actions against CardService and reports progress to a Listener. The actions
 * are setting or clearing a card as the favourite (default) card, deleting a card, and checking a
 * card before opening it for editing. Every request is asynchronous. The public entry points may
 * first show a confirmation dialog or make a pre-check request. The favourite and delete requests
 * call onWillHandle(type) before they are enqueued and onDidHandle(type, success) in their
 * callbacks, with type 0 for favourite and 2 for delete. After either succeeds, two local
 * broadcasts tell other screens to reload. The host activity is held weakly, and most steps
 * re-read it and stop when it is gone.
 */
package com.xiaomi.jr.card.list;

import cardapi.CardService;
import cardapi.CardRequestFactory;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import carddata.CardDetail;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.app.Activity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.card.R;
import com.xiaomi.jr.card.add.CardAdditionActivity;
import com.xiaomi.jr.card.detect.IDCardDetectManager;
import com.xiaomi.jr.card.model.CardSummary;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.dialog.ConfirmDialogHelper;

import app.cardfolder.CardFolderStat;

import com.xiaomi.jr.http.model.ApiResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.EmptyCheckUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardFolderListOperations {

    /**
     * Weak reference, so pending network callbacks do not keep the activity reachable; each use
     * re-reads it.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Screen name passed to CardFolderStat.trackException with every failure report; also returned
     * by getTag.
     */
    private String tag;
    /**
     * Told before and after the favourite and delete requests only; the edit pre-check and the
     * list check never notify it.
     */
    private Listener listener;

    public CardFolderListOperations(Activity activity, Listener listener, String tag) {
        AppMethodBeat.x(41934);
        activityRef = new WeakReference<>(activity);
        this.listener = listener;
        this.tag = tag;
        AppMethodBeat.B(41934);
    }

    /**
     * Asks the user to confirm replacing the current favourite; confirming reaches toggleFavorite
     * through onFavDialogClick. Nothing is shown once the activity has been collected.
     */
    private void showAddToFavDialog(final CardSummary card) {
        AppMethodBeat.x(42004);
        Context context = activityRef.get();
        if (context == null) {
            AppMethodBeat.B(42004);
            return;
        }
        ConfirmDialogHelper.showConfirmDialog(context,
                null,
                context.getString(R.string.card_folder_add_to_fav_dialog_message),
                false,
                true,
                context.getString(R.string.card_folder_add_to_fav_dialog_ok),
                context.getString(R.string.card_folder_add_to_fav_dialog_cancel),
                (dialog, which) -> onFavDialogClick(card, dialog, which),
                null,
                "card_folder_list_options_add_to_fav_dialog");
        AppMethodBeat.B(42004);
    }

    /**
     * Maps an error kind to toast text: 0 is card not found, 1 is network error, any other value
     * is the undefined-error text. It is skipped when the activity is no longer available, so late
     * callbacks show nothing.
     */
    private void showErrorToast(int message) {
        AppMethodBeat.x(42034);
        Activity context = activityRef.get();
        if (!ActivityChecker.isActivityAvailable(context)) {
            AppMethodBeat.B(42034);
            return;
        }

        int resId;
        switch (message) {
            case 0:
                resId = R.string.card_folder_card_not_found;
                break;
            case 1:
                resId = R.string.card_folder_network_error;
                break;
            default:
                resId = R.string.card_folder_undefined_error;
                break;
        }

        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        AppMethodBeat.B(42034);
    }

    /**
     * Fetches the card detail only to learn whether editing may proceed; the returned data is
     * never read. The CheckResult receives (false, false, 0) on transport failure. A missing or
     * unsuccessful body gives (true, false, code), where code is the server code, or 0 when there
     * is no body. Success gives (true, true, 0).
     */
    private void fetchCardDetail(CardSummary card, CheckResult checkResult) {
        AppMethodBeat.x(41963);
        String userId = CardRequestFactory.create(activityRef.get()).request;
        CardService.getInstance().getCardDetail(userId, card.credentialId).enqueue(new Callback<ApiResponse<CardDetail>>() {
            @Override
            public void onFailure(Call<ApiResponse<CardDetail>> call, Throwable t) {
                AppMethodBeat.x(41785);
                checkResult.onFinish(false, false, 0);
                AppMethodBeat.B(41785);
            }

            @Override
            public void onResponse(Call<ApiResponse<CardDetail>> call, Response<ApiResponse<CardDetail>> response) {
                AppMethodBeat.x(41776);
                ApiResponse<CardDetail> responseValue = response.body();
                if (responseValue == null || !responseValue.isSuccess()) {
                    checkResult.onFinish(true, false, responseValue != null ? responseValue.getCode() : 0);
                    AppMethodBeat.B(41776);
                    return;
                }

                checkResult.onFinish(true, true, 0);
                AppMethodBeat.B(41776);
            }

        });
        AppMethodBeat.B(41963);
    }

    /**
     * Deletes the card on the server between listener.onWillHandle(2) and onDidHandle(2, ...).
     * Failures are tracked as deleteCardFailedReason and shown as a toast. Success sends the
     * reload and refresh broadcasts.
     */
    private void deleteCard(CardSummary card) {
        AppMethodBeat.x(42055);

        Activity activity = activityRef.get();
        if (!ActivityChecker.isActivityAvailable(activity)) {
            AppMethodBeat.B(42055);
            return;
        }

        listener.onWillHandle(2);

        CardService.getInstance().deleteCard(card.credentialId)
                .enqueue(new Callback<ApiResponse<Boolean>>() {
                    @Override
                    public void onFailure(
                            Call<ApiResponse<Boolean>> call, Throwable t) {
                        AppMethodBeat.x(41903);
                        CardFolderStat.trackException(tag,
                                "deleteCardFailedReason",
                                t.getMessage());
                        listener.onDidHandle(2, false);
                        // A transport failure is always reported as a network error (kind 1).
                        showErrorToast(1);
                        AppMethodBeat.B(41903);
                    }

                    @Override
                    public void onResponse(Call<ApiResponse<Boolean>> call,
                                           Response<ApiResponse<Boolean>> response) {
                        AppMethodBeat.x(41893);
                        // The screen may have closed while the request was in flight. In that case
                        // this returns without telling the listener or showing anything.
                        Activity activity = activityRef.get();
                        if (!ActivityChecker.isActivityAvailable(activity)) {
                            AppMethodBeat.B(41893);
                            return;
                        }

                        ApiResponse<Boolean> responseValue = response.body();
                        if (responseValue == null || !responseValue.isSuccess()) {
                            CardFolderStat.trackException(tag,
                                    "deleteCardFailedReason",
                                    responseValue != null ? responseValue.getMessage() : null);
                            listener.onDidHandle(2, false);
                            // Server code 202 shows card not found; any other failure, including a
                            // missing body, shows the generic error.
                            if (responseValue != null && responseValue.getCode() == 202) {
                                showErrorToast(0);
                            } else {
                                showErrorToast(2);
                            }
                            AppMethodBeat.B(41893);
                            return;
                        }

                        // The listener is told before the broadcasts go out.
                        listener.onDidHandle(2, true);
                        notifyCardChanged(activity);
                        AppMethodBeat.B(41893);
                    }
                });
        AppMethodBeat.B(42055);
    }

    /**
     * Returns true at the first card with defaultCredential set; a null or empty list gives false.
     */
    private boolean hasDefaultCard(ArrayList<CardSummary> cards) {
        AppMethodBeat.x(42045);
        if (cards != null) {
            for (CardSummary card : cards) {
                if (card.defaultCredential) {
                    AppMethodBeat.B(42045);
                    return true;
                }
            }
        }
        AppMethodBeat.B(42045);
        return false;
    }

    /**
     * Click callback of the delete dialog: it starts the deletion, then passes the click to the
     * analytics helper.
     */
    @SensorsDataInstrumented
    private void onDeleteDialogClick(CardSummary card,
                                     DialogInterface dialog,
                                     int which) {
        AppMethodBeat.x(42121);
        deleteCard(card);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.B(42121);
    }

    /**
     * Turns the detail pre-check into the edit flow. A failed request shows the network toast. An
     * unsuccessful response shows card not found for code 202 and the generic error otherwise.
     * Only a successful check opens an editor.
     */
    private void handleEditResult(CardSummary card,
                                  boolean success,
                                  boolean checked,
                                  int code) {
        AppMethodBeat.x(42117);
        Activity activity = activityRef.get();
        if (!ActivityChecker.isActivityAvailable(activity)) {
            AppMethodBeat.B(42117);
            return;
        }

        if (!success) {
            showErrorToast(1);
            AppMethodBeat.B(42117);
            return;
        }

        if (!checked) {
            if (code == 202) {
                showErrorToast(0);
            } else {
                showErrorToast(2);
            }
            AppMethodBeat.B(42117);
            return;
        }

        // ID cards go through the ID-card detection flow. Every other card opens
        // CardAdditionActivity in EDIT_OTHER mode, with the card as an extra, started for a
        // result.
        if (card.isIdCard()) {
            startCardDetect(activity, card);
        } else {
            Intent intent = new Intent(activity, CardAdditionActivity.class);
            intent.putExtra("key_card_info", card);
            intent.putExtra("key_card_type", CardAdditionActivity.InfoType.EDIT_OTHER);
            DeeplinkUtils.startActivityForResult(activity, intent, 4096);
        }
        AppMethodBeat.B(42117);
    }

    /**
     * Click callback of the add-to-favourite dialog: it toggles the favourite, then passes the
     * click to the analytics helper.
     */
    @SensorsDataInstrumented
    private void onFavDialogClick(CardSummary card,
                                  DialogInterface dialog,
                                  int which) {
        AppMethodBeat.x(42090);
        toggleFavorite(card);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.B(42090);
    }

    /**
     * Completion of the server list check in changeFavState. If the list could not be loaded,
     * nothing happens: no toast and no listener call. Otherwise it confirms when a favourite
     * already exists, or toggles directly.
     */
    private void handleFavCheckResult(CardSummary card,
                                      boolean failed,
                                      boolean hasFav) {
        AppMethodBeat.x(42099);
        if (failed) {
            AppMethodBeat.B(42099);
            return;
        }

        if (hasFav) {
            showAddToFavDialog(card);
        } else {
            toggleFavorite(card);
        }
        AppMethodBeat.B(42099);
    }

    /**
     * Sends the Flutter reload broadcast first, then the list refresh. Both go through
     * LocalBroadcastManager, so only receivers in this app process get them.
     */
    private void notifyCardChanged(Context context) {
        AppMethodBeat.x(42059);
        sendReloadBroadcast(context);
        sendRefreshBroadcast(context);
        AppMethodBeat.B(42059);
    }

    private void sendRefreshBroadcast(Context context) {
        AppMethodBeat.x(42076);
        Intent intent = new Intent("com.xiaomi.jr.card.list.CARD_FOLDER_LIST_REFRESH");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        AppMethodBeat.B(42076);
    }

    /**
     * Flips the favourite state on the server: a favourite card is cleared, any other card is set.
     * The request is wrapped in listener type 0. Errors use the same toast mapping as deleteCard
     * and are tracked as updateFavFailedReason.
     */
    private void toggleFavorite(CardSummary card) {
        AppMethodBeat.x(42019);
        Activity activity = activityRef.get();
        if (activity == null) {
            AppMethodBeat.B(42019);
            return;
        }

        // The new value is only sent to the server; the card object itself is not modified here.
        boolean value = !card.defaultCredential;

        listener.onWillHandle(0);

        CardService.getInstance().setDefaultCard(
                card.credentialId, value).enqueue(new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
                AppMethodBeat.x(41836);
                CardFolderStat.trackException(tag,
                        "updateFavFailedReason",
                        t.getMessage());
                listener.onDidHandle(0, false);
                showErrorToast(1);
                AppMethodBeat.B(41836);
            }

            @Override
            public void onResponse(Call<ApiResponse<Boolean>> call,
                                   Response<ApiResponse<Boolean>> response) {
                AppMethodBeat.x(41828);
                Activity activity = activityRef.get();
                if (!ActivityChecker.isActivityAvailable(activity)) {
                    AppMethodBeat.B(41828);
                    return;
                }

                ApiResponse<Boolean> responseValue = response.body();
                if (responseValue == null || !responseValue.isSuccess()) {
                    CardFolderStat.trackException(tag,
                            "updateFavFailedReason",
                            responseValue != null ? responseValue.getMessage() : null);
                    listener.onDidHandle(0, false);
                    if (responseValue != null && responseValue.getCode() == 202) {
                        showErrorToast(0);
                    } else {
                        showErrorToast(2);
                    }
                    AppMethodBeat.B(41828);
                    return;
                }

                listener.onDidHandle(0, true);
                notifyCardChanged(activity);
                Toast.makeText(activity,
                        R.string.card_folder_add_to_fav_success,
                        Toast.LENGTH_SHORT).show();
                AppMethodBeat.B(41828);
            }
        });
        AppMethodBeat.B(42019);
    }

    /**
     * Starts ID-card detection on channel "wallet". The card's credentialId is added as
     * key_card_id, or left out when card is null.
     */
    public void startCardDetect(Activity context, CardSummary card) {
        AppMethodBeat.x(42086);
        Intent intent = new Intent();
        if (card != null) {
            intent.putExtra("key_card_id", card.credentialId);
        }
        intent.putExtra("card_channel", "wallet");
        IDCardDetectManager.getInstance().startIDCardDetect(context, intent);
        AppMethodBeat.B(42086);
    }

    /**
     * Entry point for the favourite control. Clearing a favourite goes straight to toggleFavorite.
     * Setting one first checks whether any card is already default and shows the confirmation
     * dialog if so. For example, with [A default, B], tapping B shows the dialog; with [A, B] and
     * no default, B is toggled at once.
     */
    public void changeFavState(CardSummary card, ArrayList<CardSummary> cards) {
        AppMethodBeat.x(41987);
        if (card.defaultCredential) {
            toggleFavorite(card);
            AppMethodBeat.B(41987);
            return;
        }

        // A null or empty list is treated as unknown rather than as no favourite, so the server
        // list is fetched instead.
        if (cards == null || cards.isEmpty()) {
            fetchCardList((failed, hasFav) -> {
                handleFavCheckResult(card, failed, hasFav);
            });
            AppMethodBeat.B(41987);
            return;
        }

        if (hasDefaultCard(cards)) {
            showAddToFavDialog(card);
        } else {
            toggleFavorite(card);
        }
        AppMethodBeat.B(41987);
    }

    public void confirmDeleteCard(CardSummary card) {
        AppMethodBeat.x(41949);
        Activity activity = activityRef.get();
        if (!ActivityChecker.isActivityAvailable(activity)) {
            AppMethodBeat.B(41949);
            return;
        }

        // As in the favourite dialog, the click listener goes in the slot that pairs with the ok
        // label, here the second label; the cancel label comes first and has no listener.
        ConfirmDialogHelper.showConfirmDialog(activity,
                null,
                activity.getString(R.string.card_folder_delete_dialog_title),
                false,
                true,
                activity.getString(R.string.card_folder_delete_dialog_cancel),
                activity.getString(R.string.card_folder_delete_dialog_ok),
                null,
                (dialog, which) -> onDeleteDialogClick(card, dialog, which),
                "card_folder_list_options_delete_card_dialog");
        AppMethodBeat.B(41949);
    }

    /**
     * Runs the detail pre-check first, so the editor only opens after the server answers with a
     * successful response.
     */
    public void editCard(CardSummary card) {
        AppMethodBeat.x(41955);
        fetchCardDetail(card, (success, checked, code) -> {
            handleEditResult(card, success, checked, code);
        });
        AppMethodBeat.B(41955);
    }

    /**
     * Loads the user's cards only to learn whether any card is default. A transport failure, or a
     * missing or unsuccessful body, reports (true, false). Success reports (false,
     * hasDefaultCard(data)).
     */
    void fetchCardList(GetCardListCompletion completion) {
        AppMethodBeat.x(42039);
        String userId = CardRequestFactory.create(activityRef.get()).request;
        CardService.getInstance().getCardList(userId).enqueue(new Callback<ApiResponse<List<CardSummary>>>() {
            @Override
            public void onFailure(
                    Call<ApiResponse<List<CardSummary>>> call, Throwable t) {
                AppMethodBeat.x(41857);
                completion.onCall(true, false);
                AppMethodBeat.B(41857);
            }

            @Override
            public void onResponse(
                    Call<ApiResponse<List<CardSummary>>> call,
                    Response<ApiResponse<List<CardSummary>>> response) {
                AppMethodBeat.x(41852);
                ApiResponse<List<CardSummary>> responseValue = response.body();
                if (responseValue == null || !responseValue.isSuccess()) {
                    completion.onCall(true, false);
                    AppMethodBeat.B(41852);
                    return;
                }

                ArrayList<CardSummary> cards =
                        (ArrayList<CardSummary>) responseValue.getData();
                boolean result = hasDefaultCard(cards);
                completion.onCall(false, result);
                AppMethodBeat.B(41852);
            }
        });
        AppMethodBeat.B(42039);
    }

    /**
     * Overridable hook; here it sends the Flutter reload without extra data.
     */
    protected void sendReloadBroadcast(Context context) {
        AppMethodBeat.x(42061);

        sendFlutterReload(context, null);
        AppMethodBeat.B(42061);
    }

    /**
     * Attaches the map under "data" only when it is non-empty, so a null or empty map sends a bare
     * intent.
     */
    protected void sendFlutterReload(Context context, HashMap<String, Object> data) {
        AppMethodBeat.x(42070);
        Intent intent = new Intent("com.xiaomi.jr.card_folder.reload_flutter");
        if (EmptyCheckUtils.isMapNotEmpty(data)) {
            intent.putExtra("data", data);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        AppMethodBeat.B(42070);
    }

    public String getTag() {
        return tag;
    }

    /**
     * The type is 0 for favourite and 2 for delete. onDidHandle follows every onWillHandle, except
     * when the activity is unavailable at response time.
     */
    public interface Listener {
        void onDidHandle(int type, boolean success);

        void onWillHandle(int type);
    }

    /**
     * failed is true for any load error, and hasDefault is then always false.
     */
    interface GetCardListCompletion {
        void onCall(boolean failed, boolean hasDefault);
    }

    /**
     * requestSuccess is false on transport failure. authSuccess is true only when the server
     * reported success. authCode is the server code on an unsuccessful body, otherwise 0.
     */
    interface CheckResult {
        void onFinish(boolean requestSuccess, boolean authSuccess, int authCode);
    }
}
